package com.MinoNor.clonecamera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.ArrayList;

/**
 * State shared by the capture, select and clone screens, and the helpers they call.
 */
public class Utils {
    public static int cnt, h, w, position;
    public static ArrayList<Bitmap> cmr_bits = new ArrayList<>();
    public static boolean isback;
    public static Bitmap bm1, tmpBitmap, realBitmap;
    public static Bitmap cutbit1, cutbit2, cutbit3, cutbit4, cutbit5;
    public static Bitmap effect_bitmap;

    /**
     * Returns a width x height bitmap holding the source scaled to fit, aspect kept and centred;
     * the margins stay transparent.
     */
    public static Bitmap BITMAP_RESIZER(Bitmap bitmap, int newWidth, int newHeight) {
        Bitmap scaledBitmap = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.ARGB_8888);
        float ratio = Math.min((float) newWidth / bitmap.getWidth(), (float) newHeight / bitmap.getHeight());
        int scaledWidth = Math.round(bitmap.getWidth() * ratio);
        int scaledHeight = Math.round(bitmap.getHeight() * ratio);
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, scaledWidth), Math.max(1, scaledHeight), true);
        Canvas canvas = new Canvas(scaledBitmap);
        canvas.drawBitmap(scaled, (newWidth - scaledWidth) / 2f, (newHeight - scaledHeight) / 2f, new Paint(Paint.FILTER_BITMAP_FLAG));
        return scaledBitmap;
    }

    public static boolean isOnline(Context context) {
        return com.MinoNor.clonecamera.ImageEditing.Utils.Utils.isInternetConnected(context);
    }
}
