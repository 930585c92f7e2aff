/*
 * Reads and writes int and String values in a named private preferences file chosen on each call.
 */
package com.zenvivik.callrecorder.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsHelper {
   /**
    * Every method reassigns this to the file named in that call, so it only ever points to the
    * last file used.
    */
   private static SharedPreferences sp;

    public static void putIntValue(Context ctx, String spName, String spKey,
                                int spValue) {
        sp = ctx.getSharedPreferences(spName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(spKey, spValue);
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // following get already sees the new value.
        editor.apply();
    }

    public static int getIntValue(Context ctx, String spName, String spKey,
                               int defaultValue) {
        sp = ctx.getSharedPreferences(spName, Context.MODE_PRIVATE);
        // A key stored as another type throws ClassCastException rather than returning
        // defaultValue.
        return sp.getInt(spKey, defaultValue);
    }

    public static void putStringValue(Context ctx, String spName, String spKey,
                               String spValue) {
        sp = ctx.getSharedPreferences(spName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(spKey, spValue);
        editor.apply();
    }

    public static String getStringValue(Context ctx, String spName, String spKey,
                                  String defaultValue) {
        sp = ctx.getSharedPreferences(spName, Context.MODE_PRIVATE);
        return sp.getString(spKey, defaultValue);
    }
}
