/*
 * Two side-by-side wheels pick a year and a month. initSelected fills both wheels around a given
 * CalendarDay and selects its year and month. After that, each wheel's endSelect callback
 * overwrites mYear or mMonth when a scroll settles, and the getters hand those items out. Until
 * initSelected runs, both getters return null.
 */
package com.fendatix.changan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.fendatix.changan.bean.ItemDataObject;
import com.fendatix.changan.widget.materialcalendarview.CalendarDay;

import java.util.ArrayList;

/**
 * 年、月两列滚轮。年的 itemValue 为四位年份；月的 itemValue 与 CalendarDay 一致，从 0 开始（"0" 为一月）
 */
public class TimePickerForYearAndMonth extends LinearLayout {

    /**
     * 可选年份：给定日期的年份往前 1 年到往后 3 年
     */
    private static final int YEARS_BEFORE = 1;
    private static final int YEARS_AFTER = 3;

    private final WheelView mWheelYear;
    private final WheelView mWheelMonth;
    /**
     * Set only by initSelected and by the endSelect listeners. The selecting callbacks during
     * scrolling are ignored, so the value changes only once the wheel comes to rest.
     */
    private WheelView.ItemObject mYear;
    private WheelView.ItemObject mMonth;

    public TimePickerForYearAndMonth(Context context) {
        this(context, null);
    }

    public TimePickerForYearAndMonth(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        mWheelYear = new WheelView(context);
        mWheelMonth = new WheelView(context);
        addView(mWheelYear, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(mWheelMonth, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mWheelYear.setOnSelectListener(new WheelView.OnSelectListener() {
            @Override
            public void selecting(int id, WheelView.ItemObject item) {
            }

            @Override
            public void endSelect(int id, WheelView.ItemObject item) {
                mYear = item;
            }
        });
        mWheelMonth.setOnSelectListener(new WheelView.OnSelectListener() {
            @Override
            public void selecting(int id, WheelView.ItemObject item) {
            }

            @Override
            public void endSelect(int id, WheelView.ItemObject item) {
                mMonth = item;
            }
        });
    }

    /**
     * 选中 calendarDay 的年月
     */
    public void initSelected(CalendarDay calendarDay) {
        int year = calendarDay.getYear();
        ArrayList<ItemDataObject> years = new ArrayList<>();
        // For year Y this makes Y-1 to Y+3, five entries, so index YEARS_BEFORE (1) is Y itself.
        for (int i = year - YEARS_BEFORE; i <= year + YEARS_AFTER; i++) {
            ItemDataObject item = new ItemDataObject();
            item.itemValue = String.valueOf(i);
            item.itemText = i + "年";
            years.add(item);
        }
        mWheelYear.setData(years);
        // setDefault does not invoke the listener, so mYear is set by hand from the same index.
        mWheelYear.setDefault(YEARS_BEFORE);
        mYear = mWheelYear.getItemList().get(YEARS_BEFORE);

        ArrayList<ItemDataObject> months = new ArrayList<>();
        // itemValue is zero-based like CalendarDay.getMonth, so index i is both the wheel position
        // and the month value, while the label shows i + 1.
        for (int i = 0; i < 12; i++) {
            ItemDataObject item = new ItemDataObject();
            item.itemValue = String.valueOf(i);
            item.itemText = (i + 1) + "月";
            months.add(item);
        }
        mWheelMonth.setData(months);
        // The month of calendarDay doubles as the wheel index, because the list holds the months 0
        // to 11 in order.
        mWheelMonth.setDefault(calendarDay.getMonth());
        mMonth = mWheelMonth.getItemList().get(calendarDay.getMonth());
    }

    public WheelView.ItemObject getmYear() {
        return mYear;
    }

    public WheelView.ItemObject getmMonth() {
        return mMonth;
    }
}
