package com.fendatix.common.utils.java;

import com.fendatix.changan.support.DateTimeHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Date and time helpers.
 */
public class DateTimeUtils {

    /**
     * Unit of getDiff.
     */
    public enum TIME_UNIT {
        SECONDS(1000L),
        MINS(60 * 1000L),
        HOURS(60 * 60 * 1000L),
        DAYS(24 * 60 * 60 * 1000L);

        private final long millis;

        TIME_UNIT(long millis) {
            this.millis = millis;
        }
    }

    /**
     * Patterns getDateTime tries, longest first.
     */
    private static final String[] DATE_TIME_PATTERNS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};

    /**
     * date in the SimpleDateFormat pattern, e.g. "yyyy-MM-dd HH:mm".
     */
    public static String formatDate(Date date, String pattern) {
        return new SimpleDateFormat(pattern).format(date);
    }

    /**
     * Parses "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm" or "yyyy-MM-dd"; null for anything else.
     */
    public static Date getDateTime(String dateTime) {
        for (String pattern : DATE_TIME_PATTERNS) {
            SimpleDateFormat format = new SimpleDateFormat(pattern);
            format.setLenient(false);
            try {
                return format.parse(dateTime);
            } catch (ParseException e) {
                // next pattern
            }
        }
        return null;
    }

    /**
     * Minute of the hour, 0..59.
     */
    public static int getMinute(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.MINUTE);
    }

    public static int getCurrentHourBy24() {
        return Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
    }

    /**
     * end minus begin in whole units (truncated toward zero); negative when end is before begin.
     */
    public static long getDiff(Date begin, Date end, TIME_UNIT unit) {
        return (end.getTime() - begin.getTime()) / unit.millis;
    }

    public static long getDiff(Calendar begin, Calendar end, TIME_UNIT unit) {
        return getDiff(begin.getTime(), end.getTime(), unit);
    }

    /**
     * Now, with seconds cleared and the minute rounded up to the next multiple of minuteStep
     * (14:03 gives 14:10 for a step of 10; 14:10 stays).
     */
    public static Calendar getFormatCalendar(int minuteStep) {
        return getFormatCalendar(0, minuteStep);
    }

    /**
     * Now plus laterMinutes, with seconds cleared and the minute rounded up to the next multiple
     * of minuteStep.
     */
    public static Calendar getFormatCalendar(int laterMinutes, int minuteStep) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MINUTE, laterMinutes);
        boolean hasSeconds = calendar.get(Calendar.SECOND) > 0 || calendar.get(Calendar.MILLISECOND) > 0;
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        int minute = calendar.get(Calendar.MINUTE);
        if (minute % minuteStep != 0 || hasSeconds) {
            calendar.add(Calendar.MINUTE, minuteStep - minute % minuteStep);
        }
        return calendar;
    }

    /**
     * The span between the two dates in words, e.g. "1天1小时30分钟".
     */
    public static String getTimeDesc(Date begin, Date end) {
        return DateTimeHelper.getTimeDesc(begin, end);
    }
}
