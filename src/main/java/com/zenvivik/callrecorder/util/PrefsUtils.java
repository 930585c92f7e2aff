package com.zenvivik.callrecorder.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * <p>Helper class to read shared preferences</p>
 * @see PreferenceManager#getDefaultSharedPreferences(android.content.Context)
 */
public class PrefsUtils {

    static final String TAG = "PrefsUtils";
    static final boolean DEBUG = false;

    /**
     * <p>Gets the {@link SharedPreferences} instance that points to the default
     * file that is used by the preference framework in the given context.</p>
     * @param context the context
     * @return the shared preference object
     */
    public static SharedPreferences getPrefInstance(Context context) {
        // Every getter reads the app's default preferences file, the one used by the preference
        // framework. This differs from PrefsHelper, which takes a file name.
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * <p>Retrieve a String value from the shared preferences.</p>
     * @param context the Context
     * @param key the key for which we want the value
     * @param defaultValue the default value if the key does not exist
     * @return the value that correspond to the key
     */
    public static String getValue(Context context, String key, String defaultValue) {
        // The overloads differ only in the type of defaultValue, so the literal passed selects the
        // getter. For example, 0 reads an int, 0L reads a long and 0f reads a float.
        return getPrefInstance(context).getString(key, defaultValue);
    }

    /**
     * <p>Retrieve a boolean value from the shared preferences.</p>
     * @param context the Context
     * @param key the key for which we want the value
     * @param defaultValue the default value if the key does not exist
     * @return the value that correspond to the key
     */
    public static boolean getValue(Context context, String key, boolean defaultValue) {
        return getPrefInstance(context).getBoolean(key, defaultValue);
    }

    /**
     * <p>Retrieve a int value from the shared preferences.</p>
     * @param context the Context
     * @param key the key for which we want the value
     * @param defaultValue the default value if the key does not exist
     * @return the value that correspond to the key
     */
    public static int getValue(Context context, String key, int defaultValue) {
        // Like the other typed getters, this throws ClassCastException if the key holds a value of
        // another type.
        return getPrefInstance(context).getInt(key, defaultValue);
    }

    /**
     * <p>Retrieve a long value from the shared preferences.</p>
     * @param context the Context
     * @param key the key for which we want the value
     * @param defaultValue the default value if the key does not exist
     * @return the value that correspond to the key
     */
    public static long getValue(Context context, String key, long defaultValue) {
        return getPrefInstance(context).getLong(key, defaultValue);
    }

    /**
     * <p>Retrieve a float value from the shared preferences.</p>
     * @param context the Context
     * @param key the key for which we want the value
     * @param defaultValue the default value if the key does not exist
     * @return the value that correspond to the key
     */
    public static float getValue(Context context, String key, float defaultValue) {
        return getPrefInstance(context).getFloat(key, defaultValue);
    }

}
