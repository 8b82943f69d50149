package com.fendatix.changan.widget.materialcalendarview;

/**
 * Interface definition for a callback to be invoked when the view pager changes to a new month
 */
public interface OnMonthChangedListener {

  /**
   * Called when the view pager changes to a new month
   *
   * @param widget the MaterialCalendarView who's page changed
   * @param date   containing year and month
   */
  void onMonthChanged(MaterialCalendarView widget, CalendarDay date);

}
