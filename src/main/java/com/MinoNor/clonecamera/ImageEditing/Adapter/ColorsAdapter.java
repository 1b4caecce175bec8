/*
 * Binds one row_color row per colour string and paints the row's view with it. A tap goes to the
 * listener set through setClickListener with the row's adapter position, and is ignored while no
 * listener is set. ShadowAdapter reuses all of this for its own list.
 */
package com.MinoNor.clonecamera.ImageEditing.Adapter;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.MinoNor.clonecamera.R;

import java.util.ArrayList;

/**
 * The colour swatches ("#RRGGBB" strings).
 */
public class ColorsAdapter extends RecyclerView.Adapter<ColorsAdapter.ViewHolder> {

    private Activity activity;
    private ArrayList<String> colors;
    /**
     * Shared with ShadowAdapter, which sets it through this same setter.
     */
    private ColorsItemClickListener clickListener;

    public ColorsAdapter(Activity activity, ArrayList<String> colors) {
        this.activity = activity;
        this.colors = colors;
    }

    public void setClickListener(ColorsItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(activity.getLayoutInflater().inflate(R.layout.row_color, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot read, so every
        // entry must be in a form it accepts, such as "#RRGGBB".
        holder.viewColor.setBackgroundColor(Color.parseColor(colors.get(position)));
    }

    @Override
    public int getItemCount() {
        return colors.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        View viewColor;

        ViewHolder(View itemView) {
            super(itemView);
            viewColor = itemView.findViewById(R.id.view_color);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (clickListener != null) {
                // The position may be RecyclerView.NO_POSITION while the data is changing.
                clickListener.onItemClick(v, getAdapterPosition());
            }
        }
    }

    public interface ColorsItemClickListener {
        void onItemClick(View view, int position);
    }
}
