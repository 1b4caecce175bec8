/*
 * Static helpers for the editing screens, with no state of their own. They hold a table of effect
 * thumbnail drawables, check the active network, load a bitmap from the app's assets, send a
 * media-scanner broadcast for one file, and read and write booleans in the default shared
 * preferences. getPref and setPref use the same preference file, so a key written by one is read
 * back by the other.
 */
package com.MinoNor.clonecamera.ImageEditing.Utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.preference.PreferenceManager;

import com.MinoNor.clonecamera.R;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class Utils {

    /**
     * Twenty-one thumbnail drawables in order, indices 0 to 20.
     */
    public static int[] effect_thumb = {
            R.drawable.effect_0, R.drawable.effect_1, R.drawable.effect_2, R.drawable.effect_3,
            R.drawable.effect_4, R.drawable.effect_5, R.drawable.effect_6, R.drawable.effect_7,
            R.drawable.effect_8, R.drawable.effect_9, R.drawable.effect_10, R.drawable.effect_11,
            R.drawable.effect_12, R.drawable.effect_13, R.drawable.effect_14, R.drawable.effect_15,
            R.drawable.effect_16, R.drawable.effect_17, R.drawable.effect_18, R.drawable.effect_19,
            R.drawable.effect_20};

    /**
     * The one check of the connection; the other "online" helpers call this.
     */
    public static boolean isInternetConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No connectivity service or no active network both count as offline, so the method
        // returns false instead of failing.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static Bitmap getBitmapFromAsset(Context context, String filePath) {
        try {
            InputStream in = context.getAssets().open(filePath);
            try {
                // Also returns null when the bytes cannot be decoded as an image; the finally
                // closes the stream whether decoding returns or throws.
                return BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            // A missing or unreadable asset is logged and reported as null, so callers must check
            // the result.
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Tells the media store that the file was written or removed, so the gallery shows it as it is.
     */
    public static void refreshdeleteGallery(Context context, File file) {
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
    }

    public static boolean getPref(Context context, String key, boolean defValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, defValue);
    }

    public static void setPref(Context context, String key, boolean value) {
        // apply() updates the in-memory preferences at once and writes the file in the background,
        // so a getPref straight after already sees the value.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, value).apply();
    }
}
