/*
 * Wraps a whole string in a new SpannableString with one span over its full length: either a text
 * colour, or a font size given in px, in dp, or as a multiple of the current size.
 */
package com.fendatix.changan.support;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;

/**
 * 给整段文字设置颜色或字号的 SpannableString 帮助类
 */
public class SpannalbeStringUtils {

    /**
     * The span runs from 0 to the string's length with SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted
     * later at either end of the returned string does not take on the style.
     */
    public static SpannableString setTextColor(String text, int color) {
        SpannableString ss = new SpannableString(text);
        ss.setSpan(new ForegroundColorSpan(color), 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    /**
     * 字号，单位 px
     */
    public static SpannableString setTextSizePx(String text, int px) {
        // The int argument selects this px overload. setTextSizePx(s, 2) gives a fixed 2 px size,
        // while setTextSizePx(s, 2f) picks the float overload and doubles the size.
        SpannableString ss = new SpannableString(text);
        ss.setSpan(new AbsoluteSizeSpan(px), 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    /**
     * 字号，相对当前字号的倍数（例如 2f 为两倍）
     */
    public static SpannableString setTextSizePx(String text, float proportion) {
        SpannableString ss = new SpannableString(text);
        ss.setSpan(new RelativeSizeSpan(proportion), 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    /**
     * 字号，单位 dp
     */
    public static SpannableString setTextSizeDp(String text, int dp) {
        SpannableString ss = new SpannableString(text);
        // The true flag makes AbsoluteSizeSpan read the value as dp, so the size is scaled by the
        // screen density when drawn.
        ss.setSpan(new AbsoluteSizeSpan(dp, true), 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }
}
