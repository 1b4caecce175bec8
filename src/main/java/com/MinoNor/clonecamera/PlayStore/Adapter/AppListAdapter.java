/*
 * Binds a list of feed entries to recycled rows. Each holder is inflated from one row layout and
 * keeps its three views. Each bind writes the entry's name and rating and asks the shared image
 * loader to fetch its icon URL into the row. The adapter keeps the list it is given, not a copy,
 * so the count and the rows follow that list.
 */
package com.MinoNor.clonecamera.PlayStore.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.MinoNor.clonecamera.PlayStore.Model.AppList;
import com.MinoNor.clonecamera.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;

/**
 * Rows of feed entries (icon, name, rating) for the home list, the exit screen's rows and the list
 * screen. Icons are fetched from their URLs by the image loader; the placeholder shows until then.
 */
public class AppListAdapter extends RecyclerView.Adapter<AppListAdapter.ViewHolder> {
    private Context context;
    private ArrayList<AppList> appLists;
    /**
     * A process-wide singleton, shared with anything else in the app that uses the loader.
     */
    private ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Memory caching lets a row scrolled back into view show its icon without another download.
     */
    private DisplayImageOptions options = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.app_icon_placeholder)
            .showImageOnFail(R.drawable.app_icon_placeholder)
            .cacheInMemory(true)
            .build();

    public AppListAdapter(Context context, ArrayList<AppList> appLists) {
        this.context = context;
        this.appLists = appLists;
        // The singleton takes one configuration, so init runs only when nothing has set it up yet;
        // a second adapter reuses the first configuration.
        if (!imageLoader.isInited()) {
            imageLoader.init(ImageLoaderConfiguration.createDefault(context));
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.app_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        AppList appList = appLists.get(position);
        holder.txt_name.setText(appList.getName());
        holder.txt_rate.setText(appList.getRate());
        // An icon that fails to load leaves the placeholder showing.
        imageLoader.displayImage(appList.getIcon(), holder.img_icon, options);
    }

    @Override
    public int getItemCount() {
        return appLists.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img_icon;
        TextView txt_name, txt_rate;

        ViewHolder(View itemView) {
            super(itemView);
            img_icon = itemView.findViewById(R.id.img_icon);
            txt_name = itemView.findViewById(R.id.txt_name);
            txt_rate = itemView.findViewById(R.id.txt_rate);
        }
    }
}
