/*
 * Single-wheel picker of durations in 10-minute steps from 30 minutes up to a given maximum, shown
 * as minutes. initSelected builds the list and selects its first entry. At the end of a scroll the
 * chosen item is stored and the optional onDateChangeListener is notified.
 */
package com.fendatix.changan.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.fendatix.changan.R;
import com.fendatix.changan.bean.ItemDataObject;
import com.fendatix.changan.widget.WheelView.ItemObject;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * 合理限制租车时间(仅选择分钟)
 */
public class TimePickerForMinute extends LinearLayout {

    private WheelView mWheelMinute;
    private ItemObject mMinute;
    /**
     * Read only through getDur; getMinuteData uses its own fixed step of 10.
     */
    private int mDur = 10;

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

    public WheelView getmWheelMinute() {
        return mWheelMinute;
    }

    public void setmWheelMinute(WheelView mWheelMinute) {
        this.mWheelMinute = mWheelMinute;
    }

    public ItemObject getmMinute() {
        return mMinute;
    }

    public void setmMinute(ItemObject mMinute) {
        this.mMinute = mMinute;
    }

    public TimePickerForMinute(Context context) {
        this(context, null);
    }

    public TimePickerForMinute(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressLint("InflateParams")
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Reuses the hour layout; the wheel with the wvHour id serves as the minute wheel.
        LayoutInflater.from(getContext()).inflate(R.layout.time_picker_hour, this);
        mWheelMinute = (WheelView) findViewById(R.id.wvHour);


        mWheelMinute.setOnSelectListener(new WheelView.OnSelectListener() {

            @Override
            public void selecting(int id, ItemObject item) {
            }

            @Override
            public void endSelect(int id, ItemObject item) {
                setmMinute(item);
                if (dateChangeListener != null) {
                    dateChangeListener.onDateChange();
                }
            }
        });
    }

    /**
     * 重定义日历控件时，使用此方法初始化加载
     */
    public void initSelected(int maxMinute) {
        // The first entry is 30 minutes, so maxMinute must be at least 30 for get(0) below to find
        // an item.
        mWheelMinute.setData(getMinuteData(maxMinute));
        getmWheelMinute().setDefault(0);
        setmMinute(getmWheelMinute().getItemList().get(0));
    }

    private ArrayList<ItemDataObject> getMinuteData(int maxMinute) {
        ArrayList<ItemDataObject> list = new ArrayList<ItemDataObject>();
        // maxMinute / 10 rounds down and values of i below 3 are skipped, so 65 gives 30, 40, 50
        // and 60, and anything under 30 gives an empty list.
        for (int i = 0; i <= maxMinute / 10; i++) {
            // 最少30分钟起选
            if (i >= 3) {
                ItemDataObject item = new ItemDataObject();
                item.isCanSelected = true;
                item.itemText = i * 10 + "分钟";
                item.itemValue = "" + i * 10;
                list.add(item);
            }
        }
        return list;
    }

    /**
     * 时间间隔(default:10)
     */
    public int getDur() {
        return mDur;
    }

    public void setDur(int mDur) {
        this.mDur = mDur;
        // Inflates only when no wheel exists yet; the step change does not rebuild the list.
        if (mWheelMinute == null) {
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
