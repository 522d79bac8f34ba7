package com.aries.software.dmv.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * String values stored by key in the app's preferences.
 */
public class DataStore {
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("data_store", Context.MODE_PRIVATE);
    }

    public static void save(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    /**
     * Returns "" when nothing is stored under the key.
     */
    public static String get(Context context, String key) {
        return prefs(context).getString(key, "");
    }
}
