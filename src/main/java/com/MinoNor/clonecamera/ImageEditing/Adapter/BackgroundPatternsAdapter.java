/*
 * Binds one row_texture row per asset path and loads each texture through the shared ImageLoader.
 * A tap on a row goes to the listener set through setClickListener, with the row's adapter
 * position; the caller maps that position back into its own textures list. With no listener set,
 * taps are ignored.
 */
package com.MinoNor.clonecamera.ImageEditing.Adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.MinoNor.clonecamera.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * The text textures: asset paths shown through the image loader.
 */
public class BackgroundPatternsAdapter extends RecyclerView.Adapter<BackgroundPatternsAdapter.ViewHolder> {

    private Activity activity;
    private ArrayList<String> textures;
    private ImageLoader imageLoader;
    /**
     * Optional listener; it stays null until setClickListener is called.
     */
    private BackgroundPatternsItemClickListener clickListener;

    public BackgroundPatternsAdapter(Activity activity, ArrayList<String> textures, ImageLoader imageLoader) {
        this.activity = activity;
        this.textures = textures;
        this.imageLoader = imageLoader;
    }

    public void setClickListener(BackgroundPatternsItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(activity.getLayoutInflater().inflate(R.layout.row_texture, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        imageLoader.displayImage("assets://" + textures.get(position), holder.imgTexture);
    }

    @Override
    public int getItemCount() {
        return textures.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView imgTexture;

        ViewHolder(View itemView) {
            super(itemView);
            imgTexture = itemView.findViewById(R.id.img_texture);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (clickListener != null) {
                // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while the adapter's data
                // is changing, and that value is passed on as is.
                clickListener.onItemClick(v, getAdapterPosition());
            }
        }
    }

    public interface BackgroundPatternsItemClickListener {
        void onItemClick(View view, int position);
    }
}
