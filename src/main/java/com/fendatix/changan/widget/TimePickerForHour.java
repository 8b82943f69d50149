/*
 * Single-wheel time picker whose entries are every mDur-minute step of a day as HH:mm, e.g. 00:00,
 * 00:15 up to 23:45 for the default step. initSelected stores the open and close times and an
 * optional take time, builds the list and preselects the entry chosen by getHourIndex. For a
 * future Calendar that entry is the take time, or else the open time rounded up to a quarter hour.
 * For a past or present one it is the open time before opening, or the current time rounded up to
 * a quarter hour during opening hours. At the end of a scroll the chosen item is stored and the
 * optional onDateChangeListener is notified.
 */
package com.fendatix.changan.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.fendatix.changan.R;
import com.fendatix.changan.bean.ItemDataObject;
import com.fendatix.changan.widget.WheelView.ItemObject;
import com.fendatix.common.utils.java.DateTimeUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * 选择时间(仅选择小时(android系统样式1))
 */
public class TimePickerForHour extends LinearLayout {

    /**
     * Opening time as H:mm or HH:mm; getHourIndex replaces an empty or colon-less value with 9:00
     * and stores that back.
     */
    private String openTime;
    private String closeTime;
    private WheelView mWheelHour;
    private ItemObject mHour;
    /**
     * Time to preselect for future dates; initSelected keeps the previous value when given null.
     */
    private Calendar takeCalendar;

    /**
     * Minute step; the list holds 24 * (60 / mDur) entries, so 15 gives 96.
     */
    private int mDur = 15;
    private Calendar mMaxTime = null;

    public void setMaxTime(Calendar cal) {
        mMaxTime = cal;
    }

    public Calendar getmMaxTime() {
        return mMaxTime;
    }

    public void setmMaxTime(Calendar mMaxTime) {
        this.mMaxTime = mMaxTime;
    }

    public WheelView getmWheelHour() {
        return mWheelHour;
    }

    public void setmWheelHour(WheelView mWheelHour) {
        this.mWheelHour = mWheelHour;
    }

    public ItemObject getmHour() {
        return mHour;
    }

    public void setmHour(ItemObject mHour) {
        this.mHour = mHour;
    }

    public TimePickerForHour(Context context) {
        this(context, null);
    }

    public TimePickerForHour(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressLint("InflateParams")
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Inflates on every call, adding the layout again, then looks the wheel up by id.
        LayoutInflater.from(getContext()).inflate(R.layout.time_picker_hour, this);
        mWheelHour = (WheelView) findViewById(R.id.wvHour);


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
    }

    /**
     * 重定义日历控件时，使用此方法初始化加载
     * @param current 初始化显示时间
     */
    public void initSelected(Calendar current,String openTime,String closeTime,Calendar takeCalendar) {
        // A null current is treated as now, which then falls into the past-or-present branch of
        // getHourIndex.
        if (current == null)
            current = Calendar.getInstance();
        this.openTime = openTime;
        this.closeTime = closeTime;
        if (takeCalendar != null)
            this.takeCalendar = takeCalendar;
        mWheelHour.setData(getHourData());
        getmWheelHour().setDefault(getHourIndex(current));
        // getHourIndex runs again here with the same input, so the stored item matches the default
        // set on the line above.
        setmHour(getmWheelHour().getItemList().get(getHourIndex(current)));
    }

    private ArrayList<ItemDataObject> getHourData() {
        ArrayList<ItemDataObject> list = new ArrayList<ItemDataObject>();
        for (int i = 0; i < 24; i++) {
            for (int j = 0; j < (60 / getDur()); j++) {
                ItemDataObject item = new ItemDataObject();
                item.isCanSelected = true;
                // Text and value are both HH:mm, the form that getHourIndex matches against.
                item.itemText = new DecimalFormat("00").format(i) + ":"
                        + new DecimalFormat("00").format(getDur() * j);
                item.itemValue = item.itemText;
                list.add(item);
            }
        }
        return list;
    }

    public int getHourIndex(Calendar selectCalendar) {
        int index = 0;
        int selectMinute ;
        String hour;
        String selectTimeStr;
        // Falls back to 9:00 and 18:00 when a value is empty or has no colon; the text on each
        // side of the first colon must be numeric for the parsing below.
        openTime = TextUtils.isEmpty(openTime) || openTime.indexOf(":") == -1 ? "9:00" : openTime;
        closeTime = TextUtils.isEmpty(closeTime) || closeTime.indexOf(":") == -1 ? "18:00" : closeTime;
        String openHour = openTime.split(":")[0];
        String openMinute = openTime.split(":")[1];
        String closeHour = closeTime.split(":")[0];
        String closeMinute = closeTime.split(":")[1];
        // A selectCalendar later than now counts as a future date; an equal or earlier one uses
        // today's open and close times.
        Calendar current = Calendar.getInstance();
        //判断takeCalendar
        if (selectCalendar.getTimeInMillis() > current.getTimeInMillis()) {
            // takeCalendar matches only if its minute is one of the listed steps; otherwise index
            // stays 0, the 00:00 entry.
            if(takeCalendar!=null) {
                String takeHourMinute = DateTimeUtils.formatDate(takeCalendar.getTime(), "HH:mm");
                for (int i = 0; i < getmWheelHour().getListSize(); i++) {
                    if (getmWheelHour().getData().get(i).itemValue.equals(takeHourMinute)) {
                        index = i;
                        break;
                    }
                }
            } else {
                // The open minute is rounded up to a multiple of 15 and 60 rolls into the next
                // hour, e.g. 8:50 gives 09:00 and 9:05 gives 09:15. The rounding uses 15 rather
                // than getDur, so with another step a result may match no entry and leave index 0.
                selectMinute = ((int) Math.ceil(Integer.valueOf(openMinute) / 15.0)) * 15 == 60 ? 0 :
                        ((int) Math.ceil(Integer.valueOf(openMinute) / 15.0)) * 15;
                hour = ((int) Math.ceil(Integer.valueOf(openMinute) / 15.0)) * 15 == 60 ?
                        new DecimalFormat("00").format(Integer.valueOf(openHour) + 1) :
                        new DecimalFormat("00").format(Integer.parseInt(openHour));
                selectTimeStr = hour + ":" + new DecimalFormat("00").format(selectMinute);
                for (int i = 0; i < getmWheelHour().getListSize(); i++) {
                    if (getmWheelHour().getData().get(i).itemValue.equals(selectTimeStr)) {
                        index = i;
                        break;
                    }
                }
            }
        } else {
            // Open and close are set on today's date with seconds and milliseconds cleared so they
            // compare with the current instant.
            Calendar openCalendar = Calendar.getInstance();
            openCalendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(openHour));
            openCalendar.set(Calendar.MINUTE, Integer.parseInt(openMinute));
            openCalendar.set(Calendar.SECOND, 0);
            openCalendar.set(Calendar.MILLISECOND, 0);
            Calendar closeCalendar = Calendar.getInstance();
            closeCalendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(closeHour));
            closeCalendar.set(Calendar.MINUTE, Integer.parseInt(closeMinute));
            closeCalendar.set(Calendar.SECOND, 0);
            closeCalendar.set(Calendar.MILLISECOND, 0);
            //判断当前systemCalendar < openTime 默认展示openTime
            if (current.getTimeInMillis() < openCalendar.getTimeInMillis()) {
                // Before opening, the open time rounded up as in the future branch is shown.
                selectMinute = ((int) Math.ceil(Integer.valueOf(openMinute) / 15.0)) * 15 == 60 ? 0 :
                        ((int) Math.ceil(Integer.valueOf(openMinute) / 15.0)) * 15;
                hour = ((int) Math.ceil(Integer.valueOf(openMinute) / 15.0)) * 15 == 60 ?
                        new DecimalFormat("00").format(Integer.valueOf(openHour) + 1) :
                        new DecimalFormat("00").format(Integer.parseInt(openHour));
                selectTimeStr = hour + ":" + new DecimalFormat("00").format(selectMinute);
                    for (int i = 0; i < getmWheelHour().getListSize(); i++) {
                        if (getmWheelHour().getData().get(i).itemValue.equals(selectTimeStr)) {
                            index = i;
                            break;
                        }
                    }
                } else if (current.getTimeInMillis() > openCalendar.getTimeInMillis()
                        && current.getTimeInMillis() < closeCalendar.getTimeInMillis()) {
                    //判断当前systemCalendar > openTime && systemCalendar < closeTime
                    double min = DateTimeUtils.getMinute(current.getTime());
                    // During opening hours the minute is rounded up to a quarter hour, e.g. 14:37
                    // gives 14:45 and 14:50 gives 15:00. A time exactly at open, or at or after
                    // close, matches no branch and leaves index 0.
                    selectMinute = ((int) Math.ceil(min / 15)) * 15 == 60 ? 0 :
                            (int) Math.ceil(min / 15) * 15;
                    hour = ((int) Math.ceil(min / 15)) * 15 == 60 ?
                            new DecimalFormat("00").format(Integer.valueOf(DateTimeUtils.formatDate(current.getTime(), "HH")) + 1) :
                            DateTimeUtils.formatDate(current.getTime(), "HH");
                    selectTimeStr = hour + ":" + new DecimalFormat("00").format(selectMinute);
                    for (int i = 0; i < getmWheelHour().getListSize(); i++) {
                        if (getmWheelHour().getData().get(i).itemValue.equals(selectTimeStr)) {
                            index = i;
                            break;
                        }
                    }
                }
        }
        return index;
    }

    /**
     * 时间间隔(default:15)
     */
    public int getDur() {
        return mDur;
    }

    public void setDur(int mDur) {
        // Runs onFinishInflate only when the layout is not inflated yet. Call initSelected again so
        // the list is rebuilt with the new step.
        this.mDur = mDur;
        if (mWheelHour == null) {
            onFinishInflate();
        }
    }

    private onDateChangeListener dateChangeListener;

    public interface onDateChangeListener {
        void onDateChange();
    }

    public void setonDateChangeListener(onDateChangeListener l) {
        dateChangeListener = l;
    }


}
