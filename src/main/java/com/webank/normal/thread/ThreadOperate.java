package com.webank.normal.thread;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs work on the UI thread, or on one background thread with the result handed back on the UI
 * thread.
 */
public class ThreadOperate {

    private static final Handler UI_HANDLER = new Handler(Looper.getMainLooper());
    private static final ExecutorService SUB_THREAD = Executors.newSingleThreadExecutor();

    public interface UiThreadCallback<T> {
        void callback(T result);
    }

    /**
     * Runs at once when called on the UI thread, otherwise posts to it.
     */
    public static void runOnUiThread(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            UI_HANDLER.post(task);
        }
    }

    /**
     * Calls task on the background thread; its result (null if it threw) goes to callback on the
     * UI thread.
     */
    public static <T> void runOnSubThread(final Callable<T> task, final UiThreadCallback<T> callback) {
        SUB_THREAD.execute(new Runnable() {
            @Override
            public void run() {
                T result = null;
                try {
                    result = task.call();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final T value = result;
                UI_HANDLER.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.callback(value);
                    }
                });
            }
        });
    }
}
