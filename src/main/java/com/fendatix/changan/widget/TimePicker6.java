/*
 * Three-wheel picker for a day, an hour and a minute, each backed by a WheelView list of
 * ItemDataObject built here. After inflation, initSelected builds the day list from today up to
 * mMaxDay days or the mMaxTime date, a 24-hour list and a minute list stepped by mDur, then
 * preselects the wheels from a given Calendar. Scrolling the day wheel rebuilds the hour list and
 * resets the hour to its first entry; the list starts at the hour of the initSelected Calendar
 * when that same day is chosen. At the end of each scroll the chosen item is stored and the
 * optional onDateChangeListener is notified. initSelected must run before the user scrolls the day
 * wheel, since that listener reads curCalendar.
 */
package com.fendatix.changan.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.fendatix.changan.R;
import com.fendatix.changan.bean.ItemDataObject;
import com.fendatix.changan.debug.AppLogger;
import com.fendatix.changan.widget.WheelView.ItemObject;
import com.fendatix.common.utils.java.DateTimeUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * 日期时间选择器，样式6
 */
public class TimePicker6 extends LinearLayout {
    private WheelView mWheelDate;
    private WheelView mWheelHour;
    //天
    private ItemObject mDate;
    //小时
    private ItemObject mHour;

    private WheelView mWheelMin;
    private ItemObject mMin;

    /**
     * Calendar passed to the last initSelected or initFarSelected call; the day listener compares
     * the chosen day with it to decide where the hour list starts.
     */
    Calendar curCalendar;
    /**
     * Minute step in minutes; getMinData makes 60 / mDur entries, so 20 gives 00, 20 and 40. It
     * must be positive.
     */
    private int mDur = 20;
    /**
     * Last day offered by the day wheel, compared by yyyy-MM-dd only. If it is still null when
     * initSelected runs, it becomes now plus mMaxDay - 1 days.
     */
    private Calendar mMaxTime = null;

    /**
     * Upper bound on the number of day entries; with 1, only today is offered.
     */
    private int mMaxDay = 1;

    public void setMaxTime(Calendar cal){
        mMaxTime = cal;
    }

    public Calendar getmMaxTime() {
        return mMaxTime;
    }

    public void setmMaxTime(Calendar mMaxTime) {
        this.mMaxTime = mMaxTime;
    }

    public int getmMaxDay() {
        return mMaxDay;
    }

    public void setmMaxDay(int mMaxDay) {
        this.mMaxDay = mMaxDay;
    }


    public WheelView getmWheelDate() {
        return mWheelDate;
    }

    public void setmWheelDate(WheelView mWheelDate) {
        this.mWheelDate = mWheelDate;
    }

    public WheelView getmWheelHour() {
        return mWheelHour;
    }

    public void setmWheelHour(WheelView mWheelHour) {
        this.mWheelHour = mWheelHour;
    }

    public ItemObject getmDate() {
        return mDate;
    }

    public void setmDate(ItemObject mDate) {
        this.mDate = mDate;
    }

    public ItemObject getmHour() {
        return mHour;
    }

    public void setmHour(ItemObject mHour) {
        this.mHour = mHour;
    }

    public WheelView getmWheelMin() {
        return mWheelMin;
    }

    public void setmWheelMin(WheelView mWheelMin) {
        this.mWheelMin = mWheelMin;
    }

    public ItemObject getmMin() {
        return mMin;
    }

    public void setmMin(ItemObject mMin) {
        this.mMin = mMin;
    }

    public TimePicker6(Context context) {
        this(context, null);
    }

    public TimePicker6(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressLint("InflateParams")
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Inflates the layout only while no date wheel is held, so a repeated call from setDur
        // finds the existing wheels again instead of adding a second copy, and just re-registers
        // the listeners.
        if (mWheelDate == null) {
            LayoutInflater.from(getContext()).inflate(R.layout.time_picker_center, this);
        }
        mWheelDate = (WheelView) findViewById(R.id.app_date);
        mWheelHour = (WheelView) findViewById(R.id.wvHour);
        mWheelMin = (WheelView) findViewById(R.id.app_min);

        mWheelDate.setOnSelectListener(new WheelView.OnSelectListener() {
            @Override
            public void endSelect(int id, ItemObject item) {
                // When the chosen day has the same yyyy-MM-dd as curCalendar, the hour list runs
                // from curCalendar's hour to 23, e.g. 14 gives 14 to 23; any other day gets all 24
                // hours. curCalendar must be non-null here.
                setmDate(item);
                //当天切换日期的时候，时间显示从当前时刻开始
                if (DateTimeUtils.formatDate(curCalendar.getTime(), "yyyy-MM-dd").equals(getmDate().itemValue)) {
                    if (curCalendar.get(Calendar.HOUR_OF_DAY) > 40) {
                        setMonthData(curCalendar.get(Calendar.HOUR_OF_DAY), 24);
                    } else {
                        setMonthData(curCalendar.get(Calendar.HOUR_OF_DAY), 24);
                    }
                } else {
                    setMonthData(0, 24);
                }
                //日期设置后，小时更新时，回到初始态
                getmWheelHour().setDefault(0);
                setmHour(getmWheelHour().getItemList().get(0));

                if (dateChangeListener != null) {
                    dateChangeListener.onDateChange();
                }
            }

            @Override
            public void selecting(int id, ItemObject item) {
            }
        });

        mWheelHour.setOnSelectListener(new WheelView.OnSelectListener() {

            @Override
            public void selecting(int id, ItemObject item) {
            }

            @Override
            public void endSelect(int id, ItemObject item) {
                setmHour(item);
                if (dateChangeListener != null) {
                    dateChangeListener.onDateChange();
                }
            }
        });

        mWheelMin.setOnSelectListener(new WheelView.OnSelectListener() {

            @Override
            public void selecting(int id, ItemObject item) {
            }

            @Override
            public void endSelect(int id, ItemObject item) {
                setmMin(item);
                if (dateChangeListener != null) {
                    dateChangeListener.onDateChange();
                }
            }
        });
    }

    /**
     * 重定义日历控件时，使用此方法初始化加载
     *
     * @param current 初始化显示时间
     */
    public void initSelected(Calendar current) {
        curCalendar = current;
        // The default for mMaxTime is taken only while it is null; changing mMaxDay later leaves
        // an earlier mMaxTime in place.
        if (mMaxTime == null) {
            Calendar cal = Calendar.getInstance();
            cal.add(Calendar.DAY_OF_MONTH, mMaxDay - 1);
            mMaxTime = cal;
        }


        // Lists are set before any setDefault or getItemList lookup, because the indices are
        // searched in the new data.
        mWheelDate.setData(getYearData());
        mWheelHour.setData(getMonthData(current));
        mWheelMin.setData(getMinData());

        getmWheelDate().setDefault(getDateIndex(current));
        getmWheelHour().setDefault(getHourIndex(current));
        // The minute index is the current minute divided by the step, clamped to the last entry:
        // minute 47 with step 20 gives 2, the 40 entry; with step 25 the list holds 00 and 25, and
        // minute 59 gives 2, clamped to 1.
        getmWheelMin().setDefault(Math.min(current.get(Calendar.MINUTE) / getDur(), getmWheelMin().getListSize() - 1) );

        setmDate(getmWheelDate().getItemList().get(getDateIndex(current)));
        setmHour(getmWheelHour().getItemList().get(getHourIndex(current)));
        setmMin(getmWheelMin().getItemList().get(Math.min(current.get(Calendar.MINUTE) / getDur(), getmWheelMin().getListSize() - 1)));

    }

    /**
     * 当一定时间内，不设置hour数据为远期就可以使用此方法
     */
    public void initFarSelected(Calendar current) {
        curCalendar = current;
        if (mMaxTime == null) {
            Calendar cal = Calendar.getInstance();
            cal.add(Calendar.DAY_OF_MONTH, mMaxDay - 1);
            mMaxTime = cal;
        }

        // Unlike initSelected, the hour wheel keeps whatever list it already holds, and the hour
        // index is searched in that list.
        mWheelDate.setData(getYearData());
        mWheelMin.setData(getMinData());

        getmWheelDate().setDefault(getDateIndex(current));
        getmWheelHour().setDefault(getHourIndex(current));
        getmWheelMin().setDefault(Math.min(current.get(Calendar.MINUTE) / getDur(), getmWheelMin().getListSize() - 1));

        setmDate(getmWheelDate().getItemList().get(getDateIndex(current)));
        setmHour(getmWheelHour().getItemList().get(getHourIndex(current)));
        setmMin(getmWheelMin().getItemList().get(Math.min(current.get(Calendar.MINUTE) / getDur(), getmWheelMin().getListSize() - 1)));
    }

    /**
     * Builds day entries starting from the given Calendar, which it advances in place by one day
     * per entry; the entry whose day of month matches today's gets the separate today label.
     */
    private ArrayList<ItemDataObject> getYearData(Calendar cal) {
        ArrayList<ItemDataObject> list = new ArrayList<ItemDataObject>();
        Calendar calendar = Calendar.getInstance();  //当天

        // Stops after mMaxDay entries or right after adding the mMaxTime date, whichever comes
        // first.
        for (int i = 0; i < mMaxDay; i++) {
            if (i > 0) {
                cal.add(Calendar.DAY_OF_MONTH, 1);  //后面是第二天
            }
            ItemDataObject item = new ItemDataObject();
            item.isCanSelected = true;
            if (cal.get(Calendar.DAY_OF_MONTH) == calendar.get(Calendar.DAY_OF_MONTH)) {
                item.itemText = DateTimeUtils.formatDate(cal.getTime(), "今  天");
            } else {
                item.itemText = DateTimeUtils.formatDate(cal.getTime(), "MM-dd   E");
            }
            item.itemValue = DateTimeUtils.formatDate(cal.getTime(), "yyyy-MM-dd");
            list.add(item);
            if (DateTimeUtils.formatDate(cal.getTime(), "yyyy-MM-dd").equals(DateTimeUtils.formatDate(mMaxTime.getTime(), "yyyy-MM-dd"
            ))) {
                AppLogger.e("break");
                break;
            }
        }
        return list;
    }

    private ArrayList<ItemDataObject> getYearData() {
        ArrayList<ItemDataObject> list = new ArrayList<ItemDataObject>();
        Calendar calendar = Calendar.getInstance();  //当天

        // Walks forward from today one day at a time; with mMaxDay 3 and mMaxTime two days ahead,
        // the list holds today, tomorrow and the day after. The first entry uses its own label
        // pattern, and the yyyy-MM-dd itemValue is what getDateIndex and the day listener compare.
        for (int i = 0; i < mMaxDay; i++) {
            if (i > 0) {
                calendar.add(Calendar.DAY_OF_MONTH, 1);  //后面是第二天
            }
            ItemDataObject item = new ItemDataObject();
            item.isCanSelected = true;
            if (i == 0) {
                item.itemText = DateTimeUtils.formatDate(calendar.getTime(), "今  天");
            } else {
                item.itemText = DateTimeUtils.formatDate(calendar.getTime(), "MM-dd   E");
            }
            item.itemValue = DateTimeUtils.formatDate(calendar.getTime(), "yyyy-MM-dd");
            list.add(item);
            if (DateTimeUtils.formatDate(calendar.getTime(), "yyyy-MM-dd").equals(DateTimeUtils.formatDate(mMaxTime.getTime(), "yyyy-MM-dd"
            ))) {
                AppLogger.e("break");
                break;
            }
        }
        return list;
    }

    /**
     * Returns hours 00 to 23 whatever Calendar is passed; itemValue is the two-digit hour that
     * getHourIndex compares with the HH form of a Calendar.
     */
    private ArrayList<ItemDataObject> getMonthData(Calendar cal) {
        ArrayList<ItemDataObject> list = new ArrayList<ItemDataObject>();
        getDateIndex(cal);
        for (int i = 0; i < 24; i++) {
            ItemDataObject item = new ItemDataObject();
            item.isCanSelected = true;
            item.itemText = new DecimalFormat("00").format(i) + "点";
            item.itemValue = new DecimalFormat("00").format(i);
            list.add(item);
        }

        return list;
    }

    /**
     * 设置小时
     */
    public void setMonthData(int start, int end) {
        // Builds hours from start up to end - 1 and replaces the hour wheel's data; a start at or
        // beyond end gives an empty list. Callers reset the selected hour themselves.
        ArrayList<ItemDataObject> list = new ArrayList<ItemDataObject>();
        for (int i = start; i < end; i++) {
            ItemDataObject item = new ItemDataObject();
            item.isCanSelected = true;
            item.itemText = new DecimalFormat("00").format(i) + "点";
            item.itemValue = new DecimalFormat("00").format(i);
            list.add(item);
        }
        mWheelHour.setData(list);
    }

    private ArrayList<ItemDataObject> getMinData() {
        ArrayList<ItemDataObject> list = new ArrayList<ItemDataObject>();
        // Integer division drops a partial last step, so the last entry is always below 60.
        for (int i = 0; i < (60 / getDur()); i++) {
            ItemDataObject item = new ItemDataObject();
            item.isCanSelected = true;
            item.itemText = new DecimalFormat("00").format(getDur() * i) + "分";
            item.itemValue = new DecimalFormat("00").format(getDur() * i);
            list.add(item);
        }
        return list;
    }

    public int getDateIndex(Calendar current) {
        int index = 0;
        // Linear search by yyyy-MM-dd; a date outside the listed days returns 0, the first day.
        for (int i = 0; i < getmWheelDate().getListSize(); i++) {
            if (getmWheelDate().getData().get(i).itemValue.equals(DateTimeUtils.formatDate(current.getTime(), "yyyy-MM-dd"))) {
                index = i;
                break;
            }
        }
        return index;
    }

    public int getHourIndex(Calendar current) {
        int index = 0;
        // Returns 0 when the HH value is absent, e.g. hour 10 while the list starts at 14.
        for (int i = 0; i < getmWheelHour().getListSize(); i++) {
            if (getmWheelHour().getData().get(i).itemValue.equals(DateTimeUtils.formatDate(current.getTime(), "HH"))) {
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * 时间间隔(default:20)
     */
    public int getDur() {
        return mDur;
    }

    /**
     * Re-runs onFinishInflate to rebind the wheels; the minute list only picks up the new step at
     * the next initSelected or initFarSelected.
     */
    public void setDur(int mDur) {
        this.mDur = mDur;
        onFinishInflate();
    }

    private onDateChangeListener dateChangeListener;


    public interface onDateChangeListener {
        void onDateChange();
    }

    public void setonDateChangeListener(onDateChangeListener l) {
        dateChangeListener = l;
    }
}
