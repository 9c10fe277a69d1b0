/*
 * Each call fetches the default preferences afresh from the context, so these helpers share no
 * cached state.
 */
package com.prisatix.ec1;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Reads and writes ints in the app's default shared preferences.
 */
public class SharedPreferencesUtils {

    public static int getIntPref(String key, Context context, int defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(key, defaultValue);
    }

    public static void setIntPref(int value, Context context, String key) {
        // apply() updates memory at once and writes to disk later; note value comes first and key
        // last here.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(key, value).apply();
    }
}
