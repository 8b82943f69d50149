/*
 * Drops every call in release builds because BuildConfig.DEBUG is then false; only Log.e is
 * wrapped.
 */
package com.fendatix.changan.support;

import android.util.Log;

import com.fendatix.changan.BuildConfig;

/**
 * 蓝牙通讯日志，仅调试包输出
 */
public class BleLog {

    public static void e(String tag, String msg) {
        if (BuildConfig.DEBUG) {
            Log.e(tag, msg);
        }
    }
}
