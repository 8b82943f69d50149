package com.fendatix.changan.widget.materialcalendarview;

import android.support.annotation.NonNull;

/**
 * date选择监听
 */
public interface OnDateSelectedListener {

    /**
     * 是否监听date选择
     */
    boolean onDateSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date, boolean selected);

}
