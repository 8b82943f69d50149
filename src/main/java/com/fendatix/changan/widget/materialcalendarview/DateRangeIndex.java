package com.fendatix.changan.widget.materialcalendarview;

/**
 * Represents a range of dates
 */
interface DateRangeIndex {

    int getCount();

    CalendarDay getItem(int position);

    /**
     * Returns the position of the given day, so getItem can give that day back.
     */
    int indexOf(CalendarDay day);

}
