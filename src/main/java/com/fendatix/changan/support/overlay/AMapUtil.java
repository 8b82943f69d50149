/*
 * Formats route durations and distances as short Chinese display strings. Both methods use integer
 * division, so values are truncated, not rounded.
 */
package com.fendatix.changan.support.overlay;

import java.text.DecimalFormat;

/**
 * 路线规划结果的时间、距离显示
 */
public class AMapUtil {

    /**
     * 秒数转为"x小时y分钟"、"y分钟"或"z秒"
     */
    public static String getFriendlyTime(int second) {
        // The test is strictly greater than: exactly 3600 s falls to the minute branch and shows
        // 60分钟, while 3700 s gives 1小时1分钟.
        if (second > 3600) {
            int hour = second / 3600;
            int minute = (second % 3600) / 60;
            return hour + "小时" + minute + "分钟";
        }
        if (second >= 60) {
            return second / 60 + "分钟";
        }
        return second + "秒";
    }

    /**
     * 米数转为易读的距离：10 公里以上取整公里，1 公里以上保留一位小数，
     * 100 米以上按 50 米取整，其余按 10 米取整（最少 10 米）
     */
    public static String getFriendlyLength(int lenMeter) {
        if (lenMeter > 10000) {
            return lenMeter / 1000 + "公里";
        }
        if (lenMeter > 1000) {
            return new DecimalFormat("##0.0").format(lenMeter / 1000f) + "公里";
        }
        if (lenMeter > 100) {
            // Example: 237 m gives 237/50*50 = 200米.
            return lenMeter / 50 * 50 + "米";
        }
        int dis = lenMeter / 10 * 10;
        // Any value that truncates to 0, such as 0, 7 or -5, is shown as 10米.
        if (dis == 0) {
            dis = 10;
        }
        return dis + "米";
    }
}
