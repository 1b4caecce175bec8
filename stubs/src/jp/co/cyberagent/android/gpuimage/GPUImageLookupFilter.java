/*
 * Stand-in for GPUImage's GPUImageLookupFilter: 1.4.0 needs OpenGL ES 2.0, which the host lacks,
 * so GPUImage's stand-in calls apply() to map pixels on the CPU. The table is 512x512: 8x8 tiles
 * of 64 levels, the blue level picks the tile (row by row), red the column and green the row in it;
 * levels between two entries are interpolated. Alpha is kept.
 */
package jp.co.cyberagent.android.gpuimage;

import android.graphics.Bitmap;
import android.graphics.Color;

public class GPUImageLookupFilter {

    private int[] table;

    public GPUImageLookupFilter() {
    }

    public void setBitmap(Bitmap bitmap) {
        table = new int[512 * 512];
        bitmap.getPixels(table, 0, 512, 0, 0, 512, 512);
    }

    void apply(int[] pixels) {
        float[] level = new float[3];
        float[] out = new float[3];
        int[] l = new int[3];
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            level[0] = Color.red(p) * 63f / 255f;
            level[1] = Color.green(p) * 63f / 255f;
            level[2] = Color.blue(p) * 63f / 255f;
            out[0] = out[1] = out[2] = 0;
            for (int corner = 0; corner < 8; corner++) {
                float weight = 1;
                for (int c = 0; c < 3; c++) {
                    int low = (int) level[c];
                    boolean up = (corner >> c & 1) == 1;
                    l[c] = up ? Math.min(low + 1, 63) : low;
                    weight *= up ? level[c] - low : 1 - (level[c] - low);
                }
                if (weight == 0) {
                    continue;
                }
                int t = table[((l[2] / 8) * 64 + l[1]) * 512 + (l[2] % 8) * 64 + l[0]];
                out[0] += weight * Color.red(t);
                out[1] += weight * Color.green(t);
                out[2] += weight * Color.blue(t);
            }
            pixels[i] = Color.argb(Color.alpha(p), Math.round(out[0]), Math.round(out[1]), Math.round(out[2]));
        }
    }
}
