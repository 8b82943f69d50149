package com.fendatix.common.utils.java;

import java.util.UUID;

/**
 * String helpers.
 */
public class StringUtils {

    /**
     * A random id of 32 hex digits.
     */
    public static String getUUID() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * True when text holds at least one digit; false for null.
     */
    public static boolean isContainNumber(String text) {
        if (text == null) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            if (Character.isDigit(text.charAt(i))) {
                return true;
            }
        }
        return false;
    }
}
