package com.fendatix.changan.widget.materialcalendarview;

import android.support.annotation.NonNull;

import java.util.List;

/**
 * 范围选择
 */
public interface OnRangeSelectedListener {

    /**
     * 范围选择监听
     */
    void onRangeSelected(@NonNull MaterialCalendarView widget, @NonNull List<CalendarDay> dates);


}
