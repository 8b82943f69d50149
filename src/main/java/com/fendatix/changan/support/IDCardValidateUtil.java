/*
 * Checks format, birth date and, for 18-digit numbers, the weighted checksum; the date rule in
 * isDate applies to both lengths.
 */
package com.fendatix.changan.support;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 居民身份证号码校验：15 位（旧号）或 18 位（含出生日期与末位校验码）
 */
public class IDCardValidateUtil {

    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    public static boolean iDCardValidate(String idCard) throws ParseException {
        if (TextUtils.isEmpty(idCard)) return false;
        // Uppercasing lets a lowercase x pass as the check character.
        String id = idCard.trim().toUpperCase(Locale.US);
        if (id.length() == 15) {
            if (!id.matches("\\d{15}")) return false;
            // The 15-digit form stores a two-digit year at positions 6 to 11, so 19 is prefixed to
            // make yyyyMMdd.
            return isDate("19" + id.substring(6, 12));
        }
        if (id.length() != 18 || !id.matches("\\d{17}[0-9X]")) return false;
        if (!isDate(id.substring(6, 14))) return false;
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * WEIGHTS[i];
        }
        // Example: a weighted sum of 167 gives 167 % 11 = 2, so the last character must be
        // CHECK_CODES[2], X.
        return CHECK_CODES[sum % 11] == id.charAt(17);
    }

    /**
     * yyyyMMdd 是一个真实存在且不晚于今天的日期
     */
    private static boolean isDate(String yyyyMMdd) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        // Non-lenient parsing rejects a day such as 30 February instead of rolling it into March.
        format.setLenient(false);
        try {
            Date date = format.parse(yyyyMMdd);
            return !date.after(new Date()) && Integer.parseInt(yyyyMMdd.substring(0, 4)) >= 1900;
        } catch (ParseException e) {
            return false;
        }
    }
}
