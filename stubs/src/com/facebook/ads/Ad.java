/*
 * Stand-in for the Facebook Audience Network SDK, which cannot be had here: an ad loads at once
 * with no content, its listener hears onAdLoaded on the main thread, and show() shows nothing.
 */
package com.facebook.ads;

public interface Ad {
    void loadAd();
}
