/*
 * Converts dp to whole pixels using the screen density.
 */
package com.fendatix.common.utils.android;

import android.content.Context;

/**
 * Unit conversion.
 */
public class DimensUtils {

    public static int dp2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // 3 dp at density 2.75 is 8.25 px; plus 0.5 is 8.75, truncated to 8.
        return (int) (dp * density + 0.5f);
    }
}
