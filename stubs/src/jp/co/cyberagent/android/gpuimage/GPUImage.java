/*
 * Stand-in for GPUImage's GPUImage (jp.co.cyberagent.android:gpuimage): 1.4.0 renders through
 * OpenGL ES 2.0, which the host lacks, so this one applies the filter to each pixel on the CPU.
 * Only the members the app calls.
 */
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;

public class GPUImage {

    private Bitmap image;
    private GPUImageLookupFilter filter;

    public GPUImage(Context context) {
    }

    public void setImage(Bitmap bitmap) {
        image = bitmap;
    }

    public void setFilter(GPUImageLookupFilter filter) {
        this.filter = filter;
    }

    /** A new bitmap of the image's size with the filter applied; the image itself is left as it is. */
    public Bitmap getBitmapWithFilterApplied() {
        int w = image.getWidth(), h = image.getHeight();
        int[] pixels = new int[w * h];
        image.getPixels(pixels, 0, w, 0, 0, w, h);
        if (filter != null) {
            filter.apply(pixels);
        }
        return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
    }
}
