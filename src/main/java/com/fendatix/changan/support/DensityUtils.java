/*
 * Converts using the display metrics of the given context, rounding to the nearest whole pixel.
 */
package com.fendatix.changan.support;

import android.content.Context;

/**
 * dp、sp 与 px 的换算
 */
public class DensityUtils {

    public static int dp2px(Context context, float dpVal) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Example: 10 dp at density 2.75 is 27.5; adding 0.5 and truncating gives 28.
        return (int) (dpVal * scale + 0.5f);
    }

    public static int sp2px(Context context, float spVal) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spVal * fontScale + 0.5f);
    }
}
