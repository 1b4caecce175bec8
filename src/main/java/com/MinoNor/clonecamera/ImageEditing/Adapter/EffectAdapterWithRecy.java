/*
 * Binds one row_effect row per drawable resource id and loads each thumbnail through the shared
 * ImageLoader. The rows set no click listener; tapping is left to ItemClickSupport on the
 * RecyclerView, and the tapped position is the index into the same effects list.
 */
package com.MinoNor.clonecamera.ImageEditing.Adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.MinoNor.clonecamera.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * The filter thumbnails (drawable ids), loaded through the image loader; taps are handled by the
 * caller's ItemClickSupport.
 */
public class EffectAdapterWithRecy extends RecyclerView.Adapter<EffectAdapterWithRecy.ViewHolder> {

    private ArrayList<Integer> effects;
    private ImageLoader imageLoader;

    public EffectAdapterWithRecy(ArrayList<Integer> effects, ImageLoader imageLoader) {
        this.effects = effects;
        this.imageLoader = imageLoader;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_effect, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        imageLoader.displayImage("drawable://" + effects.get(position), holder.imgEffect);
    }

    @Override
    public int getItemCount() {
        return effects.size();
    }

    /**
     * Static because it uses nothing from the adapter, unlike the holders in the other adapters
     * that read the click listener.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgEffect;

        ViewHolder(View itemView) {
            super(itemView);
            imgEffect = itemView.findViewById(R.id.img_effect);
        }
    }
}
