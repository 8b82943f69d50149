package com.fendatix.changan.widget.materialcalendarview.format;

import com.fendatix.changan.widget.materialcalendarview.CalendarDay;

/**
 * Interface to define a format strategy for TitleView
 */
public interface TitleFormatter {

    /**
     * Format a {@linkplain CalendarDay} into a title
     *
     * @param day CalendarDay to format
     * @return title for the TitleChanger.
     */
    CharSequence format(CalendarDay day);
}
