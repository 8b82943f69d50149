/*
 * Converts dp to whole pixels using the display density.
 */
package com.fendatix.changan.widget.materialcalendarview.utils;

import android.content.Context;
import android.util.TypedValue;

/**
 * Unit conversion for the calendar cells.
 */
public class ScreenUtils {

    public static int dpToPx(int dp, Context context) {
        // The cast truncates: 13 dp at density 1.75 is 22.75, which gives 22.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }
}
