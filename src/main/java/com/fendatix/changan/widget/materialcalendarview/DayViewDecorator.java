package com.fendatix.changan.widget.materialcalendarview;

/**
 * Allows decorating days
 */
public interface DayViewDecorator {

    /**
     * Determine if this decorator should be used for the given day.
     *
     * @param day day to possibly decorate
     * @return true if this decorator wants to decorate, false otherwise
     */
    boolean shouldDecorate(CalendarDay day);

    /**
     * Set the appearance of the given day.
     *
     * @param view View to decorate
     */
    void decorate(DayViewFacade view);

}
