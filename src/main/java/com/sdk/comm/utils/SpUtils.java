/*
 * Wraps the private sdk_preferences file. getInstance builds a new wrapper on each call, yet all
 * wrappers share one SharedPreferences, which Android keeps per name per process.
 */
package com.sdk.comm.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's preferences store over SharedPreferences. AdPreferences.INSTANCE.getInstance() is the
 * same store.
 */
public final class SpUtils {
    private final SharedPreferences preferences;

    private SpUtils(Context context) {
        // Going through the application context keeps no Activity referenced by the store.
        preferences = context.getApplicationContext().getSharedPreferences("sdk_preferences", Context.MODE_PRIVATE);
    }

    public static SpUtils getInstance(Context context) {
        return new SpUtils(context);
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public void putString(String key, String value) {
        // apply() updates memory at once and writes the file in the background, returning no
        // result.
        preferences.edit().putString(key, value).apply();
    }

    public long getLong(String key, long defValue) {
        return preferences.getLong(key, defValue);
    }

    public void putLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }
}
