package com.fendatix.common.utils.java;

/**
 * Integer parsing.
 */
public class IntegerUtils {

    /**
     * value as an int: a Number's intValue, or a String such as "107" parsed; defaultValue for null
     * or anything unparsable.
     */
    public static int getInteger(Object value, int defaultValue) {
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        if (value != null) {
            try {
                return Integer.parseInt(value.toString().trim());
            } catch (NumberFormatException e) {
                return defaultValue;
            }
        }
        return defaultValue;
    }
}
