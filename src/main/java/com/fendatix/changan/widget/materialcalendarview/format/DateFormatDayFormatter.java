/*
 * Turns a CalendarDay into text by formatting its Date with the held DateFormat.
 */
package com.fendatix.changan.widget.materialcalendarview.format;

import android.support.annotation.NonNull;

import com.fendatix.changan.widget.materialcalendarview.CalendarDay;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Formats a day with a DateFormat, by default the day of month ("d").
 */
public class DateFormatDayFormatter implements DayFormatter {

    private final DateFormat dateFormat;

    public DateFormatDayFormatter() {
        // Pattern d gives the day of month without a leading zero, for example 5 rather than 05.
        this.dateFormat = new SimpleDateFormat("d", Locale.getDefault());
    }

    public DateFormatDayFormatter(@NonNull DateFormat format) {
        this.dateFormat = format;
    }

    @Override
    @NonNull
    public String format(@NonNull CalendarDay day) {
        return dateFormat.format(day.getDate());
    }
}
