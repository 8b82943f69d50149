/*
 * Logs a BLE failure and shows it to the user as a short toast. messageOf picks the text by
 * testing the exception's class. handleException shows the toast directly when it is already on
 * the main looper, and otherwise posts it to a Handler bound to that looper.
 */
package com.github.ixreno.blelibrary.exception.handler;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.github.ixreno.blelibrary.exception.CharacteristicNotFoundException;
import com.github.ixreno.blelibrary.exception.InitiatedException;
import com.github.ixreno.blelibrary.exception.OtherException;
import com.github.ixreno.blelibrary.exception.RxBleException;
import com.github.ixreno.blelibrary.exception.ServiceNotFoundException;
import com.github.ixreno.blelibrary.exception.TimeoutException;

/**
 * Tells the user what went wrong with a BLE operation: logs the exception and shows a short toast
 * chosen by its type (on the main thread, whatever thread reports it).
 */
public class RxDefaultBleExceptionHandler {
    private static final String TAG = "RxBleExceptionHandler";

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public RxDefaultBleExceptionHandler(Context context) {
        // Keeping the application context means a handler built from an activity does not keep
        // that activity referenced.
        this.context = context.getApplicationContext();
    }

    public void handleException(RxBleException exception) {
        // String.valueOf accepts null, so a null exception is logged as "null" here instead of
        // throwing.
        Log.e(TAG, String.valueOf(exception));
        final String msg = messageOf(exception);
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        } else {
            mainHandler.post(() -> Toast.makeText(context, msg, Toast.LENGTH_SHORT).show());
        }
    }

    private static String messageOf(RxBleException exception) {
        // The type tests run top to bottom, so an exception that matches several of these types
        // gets the text of the first match.
        if (exception instanceof TimeoutException) {
            return "蓝牙操作超时，请靠近车辆后重试";
        } else if (exception instanceof InitiatedException) {
            return "蓝牙未连接，请重新连接车辆蓝牙";
        } else if (exception instanceof ServiceNotFoundException) {
            return "未找到车辆蓝牙服务";
        } else if (exception instanceof CharacteristicNotFoundException) {
            return "未找到车辆蓝牙特征";
        } else if (exception instanceof OtherException) {
            return "蓝牙操作失败：" + exception.getDescription();
        }
        // A null exception fails every instanceof test and reaches this line, so it gets the bare
        // failure text. Any other subtype gets its description appended.
        return exception == null ? "蓝牙操作失败" : "蓝牙操作失败：" + exception.getDescription();
    }
}
