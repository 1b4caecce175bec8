/*
 * Lists the files in the static Gallery_GridActivity.listFile, so that array must be set before
 * the grid asks for a count. Each cell is a square ImageView of THUMB pixels, and a recycled view
 * is reused when the grid gives one. Each bind decodes the file twice: first for its size only,
 * then subsampled so the thumbnail costs far less memory than the full image.
 */
package com.MinoNor.clonecamera;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

/**
 * Thumbnails of Gallery_GridActivity.listFile for the album grid.
 */
public class Gallery_Adapter extends BaseAdapter {
    /**
     * Cell side in pixels, and also the target size for subsampling.
     */
    static final int THUMB = 200;
    Context context;

    public Gallery_Adapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return Gallery_GridActivity.listFile.length;
    }

    @Override
    public Object getItem(int position) {
        return Gallery_GridActivity.listFile[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell already has its size, scale type and padding set, so only its image is
        // replaced.
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            imageView = new ImageView(context);
            imageView.setLayoutParams(new AbsListView.LayoutParams(THUMB, THUMB));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setPadding(4, 4, 4, 4);
        }
        String path = Gallery_GridActivity.listFile[position].getAbsolutePath();
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This pass reads only outWidth and outHeight without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // Divides the shorter side by THUMB. For example, 3000x4000 gives 3000 / 200 = 15, which
        // the decoder rounds down to the power of two 8, giving 375x500. Images shorter than 200
        // px give 0, which is raised to 1 so they decode at full size.
        options.inSampleSize = Math.max(1, Math.min(options.outWidth, options.outHeight) / THUMB);
        options.inJustDecodeBounds = false;
        imageView.setImageBitmap(BitmapFactory.decodeFile(path, options));
        return imageView;
    }
}
