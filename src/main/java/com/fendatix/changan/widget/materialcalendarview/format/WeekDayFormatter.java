package com.fendatix.changan.widget.materialcalendarview.format;

import com.fendatix.changan.widget.materialcalendarview.CalendarUtils;

/**
 * Defines how to display the names of the week headers
 */
public interface WeekDayFormatter {

    /**
     * Default formatter, based on a calendar instance
     */
    WeekDayFormatter DEFAULT = new CalendarWeekDayFormatter(CalendarUtils.getInstance());

    /**
     * Format a weekday
     *
     * @param dayOfWeek Calendar.* constant
     * @return label for that day
     */
    CharSequence format(int dayOfWeek);
}
