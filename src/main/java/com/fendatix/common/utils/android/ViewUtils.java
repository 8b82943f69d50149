package com.fendatix.common.utils.android;

import android.os.SystemClock;

/**
 * View helpers.
 */
public class ViewUtils {

    /**
     * Clicks closer together than this count as one repeated click.
     */
    private static final long MIN_CLICK_INTERVAL = 1000;

    private static long lastClickTime;

    /**
     * True when the previous call was less than a second ago. Every call counts as a click.
     */
    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        boolean fast = lastClickTime != 0 && now - lastClickTime < MIN_CLICK_INTERVAL;
        lastClickTime = now;
        return fast;
    }
}
