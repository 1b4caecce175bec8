// Stand-in for the device camera library (com.otaliastudios.cameraview 1.x): decodes a JPEG no larger
// than the given bounds and hands the bitmap over on the main thread.
package com.otaliastudios.cameraview;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

public class CameraUtils {
    public interface BitmapCallback {
        void onBitmapReady(Bitmap bitmap);
    }

    public static void decodeBitmap(byte[] source, int maxWidth, int maxHeight, final BitmapCallback callback) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(source, 0, source.length, opts);
        int sample = 1;
        while (opts.outWidth / sample > maxWidth || opts.outHeight / sample > maxHeight) sample *= 2;
        opts.inJustDecodeBounds = false;
        opts.inSampleSize = sample;
        final Bitmap bitmap = BitmapFactory.decodeByteArray(source, 0, source.length, opts);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onBitmapReady(bitmap);
            }
        });
    }
}
