/*
 * Whole-string regex checks; null or empty input is rejected before matching.
 */
package com.fendatix.changan.support;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * 手机号、邮箱格式校验
 */
public class SomeNumberUtil {

    /**
     * 手机号：1 开头的 11 位数字，第二位 3-9
     */
    public static boolean isMobileNO(String mobiles) {
        if (TextUtils.isEmpty(mobiles)) return false;
        return Pattern.matches("^1[3-9]\\d{9}$", mobiles);
    }

    public static boolean isEmail(String email) {
        if (TextUtils.isEmpty(email)) return false;
        return Pattern.matches("^[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$", email);
    }
}
