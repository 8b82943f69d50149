package com.fendatix.common.utils.android;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast shortcuts.
 */
public class ToastUtils {

    /**
     * duration is Toast.LENGTH_SHORT or Toast.LENGTH_LONG.
     */
    public static void showToast(Context context, String msg, int duration) {
        Toast.makeText(context, msg, duration).show();
    }
}
