/*
 * Stores three single values, a help-screen string, a vibrate flag and a capture count, each in
 * its own private preference file through static getters and setters. Setters use commit(), which
 * writes synchronously on the calling thread, so a getter called right afterwards returns the new
 * value.
 */
package com.MinoNor.clonecamera.SharePref;

import android.content.Context;
import android.content.SharedPreferences;

public class DAO {
    public static String MY_PREFS_NAME = "MY_PREFS_NAME";

    public static String MY_PREFS_NAME_Vibrate = "MY_PREFS_NAME_Vibrate";

    public static String MY_PREFS_NAME_CAPTURE_COUNT = "MY_PREFS_NAME_CAPTURE_COUNT";

    public static void setHelpScreen(Context context, String str_value) {

        SharedPreferences.Editor editor = context.getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE).edit();
        editor.putString("help_count", str_value);
        editor.commit();
    }

    public static String getHelpScreen(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE);
        return prefs.getString("help_count", "On");
    }



    public static void setVibrate(Context context, boolean value) {

        SharedPreferences.Editor editor = context.getSharedPreferences(MY_PREFS_NAME_Vibrate, Context.MODE_PRIVATE).edit();
        // This uses the same key as the help-screen value but a different file, so the two values
        // never overwrite each other.
        editor.putBoolean("help_count", value);
        editor.commit();
    }


    public static boolean getVibrate(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(MY_PREFS_NAME_Vibrate, Context.MODE_PRIVATE);
        return prefs.getBoolean("help_count", false);
    }


    public static void setCapture(Context context, int value) {

        SharedPreferences.Editor editor = context.getSharedPreferences(MY_PREFS_NAME_CAPTURE_COUNT, Context.MODE_PRIVATE).edit();
        editor.putInt("count", value);
        editor.commit();
    }

    public static int getCapture(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(MY_PREFS_NAME_CAPTURE_COUNT, Context.MODE_PRIVATE);
        // Returns 2 until setCapture has stored a value; the help screen likewise defaults to "On"
        // and vibrate to false.
        return prefs.getInt("count", 2);
    }

}
