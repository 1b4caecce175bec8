/*
 * Binds one row_font row per font asset path, setting the row's text in that typeface. A tap goes
 * to the listener set through setClickListener with the row's adapter position; with no listener,
 * taps are ignored.
 */
package com.MinoNor.clonecamera.ImageEditing.Adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.MinoNor.clonecamera.R;

import java.util.ArrayList;

/**
 * The fonts (asset paths), each row a sample written in its font.
 */
public class FontsAdpater extends RecyclerView.Adapter<FontsAdpater.ViewHolder> {

    private Activity activity;
    private ArrayList<String> fonts;
    private FontItemClickListener clickListener;

    public FontsAdpater(Activity activity, ArrayList<String> fonts) {
        this.activity = activity;
        this.fonts = fonts;
    }

    public void setClickListener(FontItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(activity.getLayoutInflater().inflate(R.layout.row_font, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // A new Typeface is read from the assets on every bind, including rebinding a row that
        // scrolls back into view.
        holder.txtFont.setTypeface(Typeface.createFromAsset(activity.getAssets(), fonts.get(position)));
    }

    @Override
    public int getItemCount() {
        return fonts.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView txtFont;

        ViewHolder(View itemView) {
            super(itemView);
            txtFont = itemView.findViewById(R.id.txt_font);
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

    public interface FontItemClickListener {
        void onItemClick(View view, int position);
    }
}
