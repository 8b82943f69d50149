/*
 * Sends debug messages to logcat.
 */
package com.fendatix.common.utils.android;

import android.util.Log;

/**
 * Logcat shortcuts.
 */
public class LogUtils {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
