package com.fendatix.common.utils.java;

import android.content.Context;
import android.preference.PreferenceManager;

import com.google.gson.Gson;

/**
 * Objects kept as JSON in the default shared preferences.
 */
public class PreferenceUtils {

    public static void putObject(Context context, String key, Object value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString(key, new Gson().toJson(value))
                .apply();
    }

    /**
     * Null when nothing is stored under key.
     */
    public static <T> T getObject(Context context, String key, Class<T> clazz) {
        String json = PreferenceManager.getDefaultSharedPreferences(context).getString(key, null);
        if (json == null) {
            return null;
        }
        return new Gson().fromJson(json, clazz);
    }
}
