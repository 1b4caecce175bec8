package com.MinoNor.clonecamera.PlayStore.Model;

/**
 * One entry of the promotion feed: the app's name, its store link, its icon URL and a rating text.
 */
public class AppList {
    private String name, link, icon, rate;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }
}
