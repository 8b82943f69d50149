/*
 * Turns a span of time into a day/hour/minute text, leaving out any unit whose value is zero. One
 * overload measures the gap between two instants, another takes a length in seconds, and
 * isAvoidTime tests the current hour against a window.
 */
package com.fendatix.changan.support;

import com.fendatix.common.utils.java.DateTimeUtils;

import java.util.Calendar;
import java.util.Date;

/**
 * description：
 * 时间日期帮助类
 */
public class DateTimeHelper {

    /**
     * 获取两个时间点之间的差，以文字的方式进行体现
     */
    public static String getTimeDesc(Calendar begin, Calendar end) {
        // Calls getTime on both arguments directly, so begin and end must be non-null here.
        return getTimeDesc(begin.getTime(), end.getTime());
    }

    public static String getTimeDesc(Date begin, Date end) {
        if (begin == null) return null;
        // Swaps the two dates so the difference comes out the same whichever order they are passed
        // in.
        if (begin.after(end)) {
            Date temp = begin;
            begin = end;
            end = temp;
        }
        long mins = DateTimeUtils.getDiff(begin, end, DateTimeUtils.TIME_UNIT.MINS);
        // Worked cases: 59 gives "59分钟", 120 gives "2小时", and 150 gives "2小时30分钟".
        if (mins < 60) {
            return mins + "分钟";
        } else if (mins < 1440) {
            if (mins % 60 == 0) {
                return mins / 60 + "小时";
            } else {
                return mins / 60 + "小时" + mins % 60 + "分钟";
            }
        }
        // Worked cases from 1440 minutes up: 2880 gives "2天", 1500 gives "1天1小时", and 1505 gives
        // "1天1小时5分钟".
        if (mins % 1440 == 0) {
            return mins / 1440 + "天";
        } else if (mins / 60 > 0 && mins % 60 == 0) {
            return mins / 1440 + "天" + mins % 1440 / 60 + "小时";
        } else if (mins / 60 > 0 && mins % 60 != 0) {
            return mins / 1440 + "天" + mins % 1440 / 60 + "小时" + mins % 60 + "分钟";
        }
        return mins / 1440 + "天" + mins % 60 + "分钟";
    }

    public static String getTimeDesc(long duration) {
        // Takes the duration in seconds and drops any leftover seconds, so 90 becomes 1 minute. It
        // then uses the same ladder as the Date overload.
        long mins = duration / 60;
        if (mins < 60) {
            return mins + "分钟";
        } else if (mins < 1440) {
            if (mins % 60 == 0) {
                return mins / 60 + "小时";
            } else {
                return mins / 60 + "小时" + mins % 60 + "分钟";
            }
        }
        if (mins % 1440 == 0) {
            return mins / 1440 + "天";
        } else if (mins / 60 > 0 && mins % 60 == 0) {
            return mins / 1440 + "天" + mins % 1440 / 60 + "小时";
        } else if (mins / 60 > 0 && mins % 60 != 0) {
            return mins / 1440 + "天" + mins % 1440 / 60 + "小时" + mins % 60 + "分钟";
        }
        return mins / 1440 + "天" + mins % 60 + "分钟";
    }

    /**
     * 是否避开时间
     */
    public static boolean isAvoidTime(int ImposeStartTime, int ImposeEndTime) {
        int currentHourBy24 = DateTimeUtils.getCurrentHourBy24();
        // The window is inclusive. With start 8 and end 20, hours 7 and 21 return true, while
        // hours 8 and 20 return false.
        if (currentHourBy24 < ImposeStartTime || currentHourBy24 > ImposeEndTime) {
            return true;
        }

        return false;
    }


}
