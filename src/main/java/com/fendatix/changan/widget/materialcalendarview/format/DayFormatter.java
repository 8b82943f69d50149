package com.fendatix.changan.widget.materialcalendarview.format;

import android.support.annotation.NonNull;

import com.fendatix.changan.widget.materialcalendarview.CalendarDay;

/**
 * Interface to define a format to a DayView
 */
public interface DayFormatter {

    /**
     * Default implementation
     */
    DayFormatter DEFAULT = new DateFormatDayFormatter();

    /**
     * Format a {@linkplain CalendarDay} into a label shown on screen inside the label of the DayView
     *
     * @param day CalendarDay to format
     * @return output of formatter
     */
    @NonNull String format(@NonNull CalendarDay day);
}
