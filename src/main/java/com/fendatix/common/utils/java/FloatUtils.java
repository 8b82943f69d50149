package com.fendatix.common.utils.java;

import android.content.Context;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Money and distance rounding.
 */
public class FloatUtils {

    /**
     * value rounded half up to two decimals, e.g. 12.345 gives 12.35.
     */
    public static float formatFloat(double value) {
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).floatValue();
    }

    /**
     * value rounded half up to two decimals, which also removes sum drift such as
     * 0.30000000000000004.
     */
    public static double getTwoDouble(Context context, double value) {
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }
}
