/*
 * Three equal-width WheelViews in a row for year, month and day, with the current choice of each
 * held in mYear, mMonth and mDay. initSelected or initEndSelected must run first. init fills the
 * year and month wheels and calls setDayData, which rebuilds the day wheel to the length of the
 * chosen month and selects a day in range. When the year or month wheel stops, its item is stored,
 * the days are rebuilt keeping the chosen day where it still exists, and the matching listener is
 * notified.
 */
package com.fendatix.changan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.fendatix.changan.bean.ItemDataObject;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * 年、月、日三列滚轮的日期选择（证件日期）。itemValue 为 "yyyy"、"MM"、"dd"，可直接拼成 yyyy-MM-dd
 */
public class TimePickerForYear extends LinearLayout {

    /**
     * initSelected 可选的年份：今年往前 60 年到今年；initEndSelected：今年往前 10 年到往后 30 年
     */
    private static final int START_YEARS_BEFORE = 60;
    private static final int END_YEARS_BEFORE = 10;
    private static final int END_YEARS_AFTER = 30;

    private final WheelView mWheelYear;
    private final WheelView mWheelMonth;
    private final WheelView mWheelDay;
    /**
     * The stored items' itemValue is a zero-padded number, for example "03" for a month, which the
     * callbacks and setDayData parse back to int.
     */
    private WheelView.ItemObject mYear;
    private WheelView.ItemObject mMonth;
    private WheelView.ItemObject mDay;

    private onYearChangeListener yearChangeListener;
    private onMonthChangeListener monthChangeListener;

    public interface onYearChangeListener {
        void onYearChange();
    }

    public interface onMonthChangeListener {
        void onMonthChange();
    }

    public TimePickerForYear(Context context) {
        this(context, null);
    }

    public TimePickerForYear(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        mWheelYear = new WheelView(context);
        mWheelMonth = new WheelView(context);
        mWheelDay = new WheelView(context);
        addView(mWheelYear, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(mWheelMonth, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(mWheelDay, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        // The wheels are created here rather than inflated, so the listeners are registered once
        // in the constructor.
        mWheelYear.setOnSelectListener(new WheelView.OnSelectListener() {
            @Override
            public void selecting(int id, WheelView.ItemObject item) {
            }

            @Override
            public void endSelect(int id, WheelView.ItemObject item) {
                mYear = item;
                // 先按新的年月重建"日"，让监听器读到的年月日总是一个存在的日期（如 2 月没有 31 日）
                setDayData(Integer.parseInt(mDay.itemValue));
                if (yearChangeListener != null) {
                    yearChangeListener.onYearChange();
                }
            }
        });
        mWheelMonth.setOnSelectListener(new WheelView.OnSelectListener() {
            @Override
            public void selecting(int id, WheelView.ItemObject item) {
            }

            @Override
            public void endSelect(int id, WheelView.ItemObject item) {
                mMonth = item;
                // Same order as the year wheel: rebuild the days first, then notify, so the
                // listener reads a valid day.
                setDayData(Integer.parseInt(mDay.itemValue));
                if (monthChangeListener != null) {
                    monthChangeListener.onMonthChange();
                }
            }
        });
        mWheelDay.setOnSelectListener(new WheelView.OnSelectListener() {
            @Override
            public void selecting(int id, WheelView.ItemObject item) {
            }

            @Override
            public void endSelect(int id, WheelView.ItemObject item) {
                // A day change only stores the item. No listener is notified.
                mDay = item;
            }
        });
    }

    /**
     * 起始日期：年份为今年往前 60 年到今年，选中 calendar 的日期
     */
    public void initSelected(Calendar calendar) {
        // The year range depends on the device's current year, not on the given calendar.
        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        init(calendar, thisYear - START_YEARS_BEFORE, thisYear);
    }

    /**
     * 截止日期：年份为今年往前 10 年到往后 30 年，选中 calendar 的日期
     */
    public void initEndSelected(Calendar calendar) {
        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        init(calendar, thisYear - END_YEARS_BEFORE, thisYear + END_YEARS_AFTER);
    }

    private void init(Calendar calendar, int fromYear, int toYear) {
        // A calendar year outside the range is clamped to the nearest end. For example, a year 5
        // past thisYear in the 60-year range selects thisYear, at index 60.
        int year = Math.max(fromYear, Math.min(toYear, calendar.get(Calendar.YEAR)));
        mWheelYear.setData(getData(fromYear, toYear, "0000", "年"));
        // setDefault takes an index, so year - fromYear turns the year into its position in the
        // list.
        mWheelYear.setDefault(year - fromYear);
        mYear = mWheelYear.getItemList().get(year - fromYear);

        mWheelMonth.setData(getData(1, 12, "00", "月"));
        // Calendar.MONTH is 0-based, and the list holds 1..12, so MONTH serves directly as the
        // index: MONTH 0 selects "01".
        mWheelMonth.setDefault(calendar.get(Calendar.MONTH));
        mMonth = mWheelMonth.getItemList().get(calendar.get(Calendar.MONTH));

        // mYear and mMonth are set just above because setDayData reads both.
        setDayData(calendar.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * 年或月变化后重建"日"一列：天数按当前选中的年月计算，原来选中的日超出时选最后一天。
     * calendar 仅在尚未选过日时提供日。
     */
    public void updateDay(Calendar calendar) {
        // The calendar is used only while no day is stored. After that, the stored day is kept and
        // clamped to the new month.
        int day = mDay == null ? calendar.get(Calendar.DAY_OF_MONTH) : Integer.parseInt(mDay.itemValue);
        setDayData(day);
    }

    private void setDayData(int day) {
        Calendar month = Calendar.getInstance();
        // Clearing first leaves only year, month and day 1 set, so getActualMaximum counts the
        // days of that month alone. A February gives 28, or 29 in a leap year.
        month.clear();
        // itemValue months run 1..12, while Calendar months are 0-based, hence the -1.
        month.set(Integer.parseInt(mYear.itemValue), Integer.parseInt(mMonth.itemValue) - 1, 1);
        int maxDay = month.getActualMaximum(Calendar.DAY_OF_MONTH);
        // Clamps into the month. A chosen 31 becomes 30 in a 30-day month, and 0 or less becomes
        // 1.
        int selectDay = Math.max(1, Math.min(maxDay, day));
        mWheelDay.setData(getData(1, maxDay, "00", "日"));
        mWheelDay.setDefault(selectDay - 1);
        // mDay is taken from the new list so it stays in step with the rebuilt wheel.
        mDay = mWheelDay.getItemList().get(selectDay - 1);
    }

    private ArrayList<ItemDataObject> getData(int from, int to, String pattern, String unit) {
        // The pattern zero-pads the number: "00" turns 3 into "03", and "0000" gives four digits.
        // The unit is appended only to the display text.
        DecimalFormat format = new DecimalFormat(pattern);
        ArrayList<ItemDataObject> list = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            ItemDataObject item = new ItemDataObject();
            item.isCanSelected = true;
            item.itemValue = format.format(i);
            item.itemText = item.itemValue + unit;
            list.add(item);
        }
        return list;
    }

    public void setonYearChangeListener(onYearChangeListener l) {
        yearChangeListener = l;
    }

    public void setonMonthChangeListener(onMonthChangeListener l) {
        monthChangeListener = l;
    }

    /**
     * The getters return the stored items, which are null until an init method has run.
     */
    public WheelView.ItemObject getmYear() {
        return mYear;
    }

    public WheelView.ItemObject getmMonth() {
        return mMonth;
    }

    public WheelView.ItemObject getmDay() {
        return mDay;
    }
}
