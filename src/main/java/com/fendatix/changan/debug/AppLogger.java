/*
 * Wraps android.util.Log so that messages are written only in debug builds, each under one shared
 * tag and prefixed with the calling class and method. Every public level method first checks
 * BuildConfig.DEBUG, which means release builds skip both the log call and the stack walk. Each of
 * them then calls buildMessage directly, because buildMessage locates the caller by a fixed stack
 * depth.
 */
package com.fendatix.changan.debug;

import android.util.Log;

import com.fendatix.changan.BuildConfig;

/**
 * 日志打印类
 * -v 显示的内容明细，详细。
 * -d 调试内容，调试开发过程中。
 * -i info 信息。
 * -w warning 警告。
 * -e error 报错。
 */

public class AppLogger {
    /**
     * A single tag for every level, so one logcat filter on it shows all output from this class.
     */
    protected static final String TAG = "changan_log";

    private AppLogger() {
    }

    public static void v(String msg) {
        if (BuildConfig.DEBUG) {
            Log.v(TAG, buildMessage(msg));
        }
    }

    public static void v(String msg, Throwable thr) {
        if (BuildConfig.DEBUG) {
            Log.v(TAG, buildMessage(msg), thr);
        }
    }

    public static void d(String msg) {
        if (BuildConfig.DEBUG) {
            Log.d(TAG, buildMessage(msg));
        }
    }

    public static void d(String msg, Throwable thr) {
        if (BuildConfig.DEBUG) {
            Log.d(TAG, buildMessage(msg), thr);
        }
    }

    public static void i(String msg) {
        if (BuildConfig.DEBUG) {
            Log.i(TAG, buildMessage(msg));
        }
    }

    public static void i(String msg, Throwable thr) {
        if (BuildConfig.DEBUG) {
            Log.i(TAG, buildMessage(msg), thr);
        }
    }

    public static void e(String msg) {
        if (BuildConfig.DEBUG) {
            Log.e(TAG, buildMessage(msg));
        }
    }

    public static void w(String msg) {
        if (BuildConfig.DEBUG) {
            Log.w(TAG, buildMessage(msg));
        }
    }

    public static void w(String msg, Throwable thr) {
        if (BuildConfig.DEBUG) {
            Log.w(TAG, buildMessage(msg), thr);
        }
    }

    /**
     * Logs only the throwable's stack trace, with the caller prefix as its message.
     */
    public static void w(Throwable thr) {
        if (BuildConfig.DEBUG) {
            Log.w(TAG, buildMessage(""), thr);
        }
    }

    public static void e(String msg, Throwable thr) {
        if (BuildConfig.DEBUG) {
            Log.e(TAG, buildMessage(msg), thr);
        }
    }

    /**
     * 在消息前加上调用者的类名和方法名
     */
    protected static String buildMessage(String msg) {
        // Frame 0 is buildMessage, frame 1 is the public level method and frame 2 is whoever
        // called that method. For example, d("x") called from SomeActivity.onCreate yields the
        // fully qualified SomeActivity.onCreate(): x. Calling buildMessage through one more helper
        // would shift the index and name the wrong caller.
        StackTraceElement caller = new Throwable().fillInStackTrace().getStackTrace()[2];

        return caller.getClassName() + "." + caller.getMethodName() + "(): " + msg;
    }
}
