/*
 * Turns a Calendar day-of-week constant into its short name by setting that field on the one held
 * Calendar and reading back its display name.
 */
package com.fendatix.changan.widget.materialcalendarview.format;

import java.util.Calendar;
import java.util.Locale;

/**
 * Names the days of the week by Calendar.getDisplayName, short form, default locale.
 */
public class CalendarWeekDayFormatter implements WeekDayFormatter {

    private final Calendar calendar;

    public CalendarWeekDayFormatter(Calendar calendar) {
        // Reading a field makes the Calendar compute its fields before format starts setting them.
        calendar.get(Calendar.DAY_OF_WEEK);
        this.calendar = calendar;
    }

    @Override
    public CharSequence format(int dayOfWeek) {
        calendar.set(Calendar.DAY_OF_WEEK, dayOfWeek);
        return calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault());
    }
}
