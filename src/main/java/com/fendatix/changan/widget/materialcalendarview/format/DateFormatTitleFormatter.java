package com.fendatix.changan.widget.materialcalendarview.format;

import com.fendatix.changan.widget.materialcalendarview.CalendarDay;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Represent a date as a String with a DateFormat format.
 */
public class DateFormatTitleFormatter implements TitleFormatter {

    private final DateFormat dateFormat;

    /**
     * Use "yyyy MM" as the title
     */
    public DateFormatTitleFormatter() {
        // The pattern is fixed to the default locale at construction, so later locale changes do
        // not affect it.
        this.dateFormat = new SimpleDateFormat("yyyy MM", Locale.getDefault());
    }

    public DateFormatTitleFormatter(DateFormat dateFormat) {
        this.dateFormat = dateFormat;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public CharSequence format(CalendarDay day) {
        // SimpleDateFormat is not thread-safe, and this one instance is shared by every call.
        return this.dateFormat.format(day.getDate());
    }
}
