/*
 * Builds a date, hour and minute picker whose date wheel runs from today until mMaxTime's date or
 * mMaxDay entries, whichever stops first, and whose minute wheel steps by mDur. The wheels get
 * data only in the init methods, which also set curCalendar and a default mMaxTime, so step,
 * day-count and max-time changes take effect at the next init call. Ending a date selection
 * rebuilds the hour wheel and resets the hour to the first entry. The rebuilt hours start at
 * curCalendar's hour when the chosen date equals curCalendar's date. Each wheel's end of selection
 * stores its item and calls the one date change listener.
 */
package com.fendatix.changan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.fendatix.changan.R;
import com.fendatix.changan.bean.ItemDataObject;
import com.fendatix.changan.debug.AppLogger;
import com.fendatix.common.utils.java.DateTimeUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * 时间选择控件
 */
public class TimePicker5 extends LinearLayout {
    private onDateChangeListener dateChangeListener;
    /**
     * Calendar passed to the last init call; it must be set before the date wheel can end a
     * selection, since the date listener reads its time.
     */
    Calendar curCalendar;


    private WheelView.ItemObject mDate;
    private WheelView.ItemObject mHour;
    private WheelView.ItemObject mMin;

    public interface onDateChangeListener {
        void onDateChange();
    }

    private WheelView mWheelDate, mWheelHour, mWheelMin;

    /**
     * Minute step in minutes; 60/mDur entries are built, so 20 gives 00, 20, 40.
     */
    private int mDur=20;
    /**
     * Last selectable date; when still null at init time it becomes now plus mMaxDay-1 days.
     */
    private Calendar mMaxTime=null;
    /**
     * Upper bound on the number of date entries.
     */
    private int mMaxDay=1;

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

    public WheelView.ItemObject getmDate() {
        return mDate;
    }

    public void setmDate(WheelView.ItemObject mDate) {
        this.mDate = mDate;
    }

    public WheelView.ItemObject getmHour() {
        return mHour;
    }

    public void setmHour(WheelView.ItemObject mHour) {
        this.mHour = mHour;
    }

    public WheelView getmWheelMin() {
        return mWheelMin;
    }

    public void setmWheelMin(WheelView mWheelMin) {
        this.mWheelMin = mWheelMin;
    }

    public WheelView.ItemObject getmMin() {
        return mMin;
    }

    public void setmMin(WheelView.ItemObject mMin) {
        this.mMin = mMin;
    }

    /**
     * Read only by getYearData during init, so a change made later shows at the next init call.
     */
    public void setMaxTime(Calendar maxTime){
        this.mMaxTime=maxTime;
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

    public TimePicker5(Context context) {
        this(context, null);
    }

    public TimePicker5(Context context, AttributeSet attrs) {
        super(context, attrs);

    }




    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Inflates into this view, then looks up the three wheels; no data is set here.
        LayoutInflater.from(getContext()).inflate(R.layout.time_picker, this);
        mWheelDate = (WheelView) findViewById(R.id.app_date);
        mWheelHour = (WheelView) findViewById(R.id.wvHour);
        mWheelMin = (WheelView) findViewById(R.id.app_min);

        mWheelDate.setOnSelectListener(new WheelView.OnSelectListener() {

            @Override
            public void selecting(int id, WheelView.ItemObject item) {

            }

            @Override
            public void endSelect(int position, WheelView.ItemObject item) {
                setmDate(item);

                //看看是不是时间在同一天，同一天头一个时间就是现在到23点，其余的时间是0-23
                if(DateTimeUtils.formatDate(curCalendar.getTime(), "yyyy-MM-dd").equals(getmDate().itemValue)){
                    if(curCalendar.get(Calendar.HOUR_OF_DAY)>40) {
                        // setMonthData replaces the hour wheel's list. HOUR_OF_DAY is at most 23,
                        // so the list has at least one entry for the get(0) below; at 14:00 it
                        // yields 14 through 23.
                        setMonthData(curCalendar.get(Calendar.HOUR_OF_DAY), 24);
                    }else{
                        setMonthData(curCalendar.get(Calendar.HOUR_OF_DAY), 24);
                    }
                }else{
                    // Any other day gets the full range 00 to 23.
                    setMonthData(0, 24);
                }

                // The previous hour position may not exist in the new list, so selection goes back
                // to the first entry and is stored directly.
                getmWheelHour().setDefault(0);
                setmHour(getmWheelHour().getItemList().get(0));
                if (dateChangeListener != null) {
                    dateChangeListener.onDateChange();
                }
            }
        });

        mWheelHour.setOnSelectListener(new WheelView.OnSelectListener() {

            @Override
            public void selecting(int id, WheelView.ItemObject item) {

            }

            @Override
            public void endSelect(int id, WheelView.ItemObject item) {
                setmHour(item);
                    // Hour and minute changes reuse the date listener, so it fires for every
                    // wheel.
                    if (dateChangeListener != null) {
                        dateChangeListener.onDateChange();
                    }

            }
        });

        mWheelMin.setOnSelectListener(new WheelView.OnSelectListener() {

            @Override
            public void selecting(int id, WheelView.ItemObject item) {

            }

            @Override
            public void endSelect(int id, WheelView.ItemObject item) {
                setmMin(item);
                    if (dateChangeListener != null) {
                        dateChangeListener.onDateChange();
                    }

            }
        });
    }

    /**
     * Fills all three wheels before asking for indices, because each index lookup scans the
     * wheel's current list.
     */
    public void initSelected(Calendar calendar) {
        curCalendar=calendar;
        if(mMaxTime==null){
            Calendar calendar1=Calendar.getInstance();
            // With the default mMaxDay of 1 this is today, so only one date entry is built.
            calendar1.add(Calendar.DAY_OF_MONTH,mMaxDay-1);
            mMaxTime=calendar1;
        }
        mWheelDate.setData(getYearData());
        mWheelHour.setData(getMonthData(calendar));
        mWheelMin.setData(getMinData());
        // A calendar date outside the built range falls back to index 0, today.
        getmWheelDate().setDefault(getDateIndex(calendar));
        getmWheelHour().setDefault(getHourIndex(calendar));
        // The minute index is the minute divided by the step, rounded down and capped at the last
        // entry. For example, 45 with step 20 gives 2, which selects "40".
        int minIndex=Math.min(calendar.get(Calendar.MINUTE)/getDur(), getmWheelMin().getItemList().size()-1);
        getmWheelMin().setDefault(minIndex);
        setmDate(getmWheelDate().getItemList().get(getDateIndex(calendar)));
        setmHour(getmWheelHour().getItemList().get(getHourIndex(calendar)));
        setmMin(getmWheelMin().getItemList().get(minIndex));
    }
    /**
     * Same as initSelected but leaves the hour wheel's list untouched, so the hour is looked up in
     * whatever list an earlier init call or setMonthData left there.
     */
    public void initFarSelected(Calendar calendar) {
        curCalendar=calendar;
        if(mMaxTime==null){
            Calendar calendar1=Calendar.getInstance();
            calendar1.add(Calendar.DAY_OF_MONTH,mMaxDay-1);
            mMaxTime=calendar1;
        }
        mWheelDate.setData(getYearData());
        mWheelMin.setData(getMinData());
        getmWheelDate().setDefault(getDateIndex(calendar));
        getmWheelHour().setDefault(getHourIndex(calendar));
        int minIndex=Math.min(calendar.get(Calendar.MINUTE)/getDur(), getmWheelMin().getItemList().size()-1);
        getmWheelMin().setDefault(minIndex);
        setmDate(getmWheelDate().getItemList().get(getDateIndex(calendar)));
        setmHour(getmWheelHour().getItemList().get(getHourIndex(calendar)));
        setmMin(getmWheelMin().getItemList().get(minIndex));
    }

    /**
     * Variant that walks the passed calendar itself, advancing it one day per pass, so the
     * caller's object ends at the last built date. It labels an entry as today when its
     * day-of-month equals the current one. It stops after adding mMaxTime's date or after mMaxDay
     * entries.
     */
    private ArrayList<ItemDataObject> getYearData(Calendar calendar) {
        ArrayList<ItemDataObject> list = new ArrayList<ItemDataObject>();
        Calendar calendarToday = Calendar.getInstance();
        for (int i = 0; i < mMaxDay; ++i) {
            if (i > 0) {
                calendar.add(Calendar.DATE, 1);
            }
            ItemDataObject obj = new ItemDataObject();
            obj.isCanSelected = true;
            if (calendar.get(Calendar.DATE)==(calendarToday.get(Calendar.DATE)) ) {
                obj.itemText = DateTimeUtils.formatDate(calendar.getTime(), "今  天");
            } else {
                obj.itemText = DateTimeUtils.formatDate(calendar.getTime(), "MM-dd   E");
            }
            obj.itemValue = DateTimeUtils.formatDate(calendar.getTime(), "yyyy-MM-dd");
            list.add(obj);

            if(DateTimeUtils.formatDate(calendar.getTime(), "yyyy-MM-dd").equals(
                    DateTimeUtils.formatDate(mMaxTime.getTime(), "yyyy-MM-dd"))){
                AppLogger.e("break");
                break;
            }
        }
        return list;

    }

    /**
     * Starts at the current time and adds one day per pass. It stops after adding the entry whose
     * yyyy-MM-dd equals mMaxTime's, or after mMaxDay entries. With mMaxDay 5 and mMaxTime two days
     * ahead it yields three entries. A mMaxTime earlier than today never matches, so mMaxDay sets
     * the count; mMaxTime must be non-null, which the init methods ensure.
     */
    private ArrayList<ItemDataObject> getYearData() {
        ArrayList<ItemDataObject> list = new ArrayList<ItemDataObject>();
        Calendar calendar = Calendar.getInstance();
        for (int i = 0; i < mMaxDay; ++i) {
            if (i > 0) {
                calendar.add(Calendar.DATE, 1);
            }
            ItemDataObject obj = new ItemDataObject();
            obj.isCanSelected = true;
            if (i == 0) {
                obj.itemText = DateTimeUtils.formatDate(calendar.getTime(), "今  天");
            } else {
                obj.itemText = DateTimeUtils.formatDate(calendar.getTime(), "MM-dd   E");
            }
            obj.itemValue = DateTimeUtils.formatDate(calendar.getTime(), "yyyy-MM-dd");
            list.add(obj);

            if(DateTimeUtils.formatDate(calendar.getTime(), "yyyy-MM-dd").equals(

                    DateTimeUtils.formatDate(mMaxTime.getTime(), "yyyy-MM-dd"))){
                AppLogger.e("break");
                break;
            }
        }
        return list;
    }




    /**
     * Always returns the 24 hours 00 to 23, whatever the calendar.
     */
    private ArrayList<ItemDataObject> getMonthData(Calendar calendar) {
        ArrayList<ItemDataObject> list = new ArrayList<ItemDataObject>();
        getDateIndex(calendar);

        for (int i = 0 ; i < 24; i++) {
            ItemDataObject obj = new ItemDataObject();
            obj.isCanSelected = true;
            obj.itemText = (new DecimalFormat("00")).format(i);
            obj.itemValue = obj.itemText;
            list.add(obj);
        }
        return list;
    }
    /**
     * Builds the hours from start up to end minus one, zero-padded, and writes them straight into
     * the hour wheel. Start 9 and end 24 give 09 through 23, and a start at or past end leaves the
     * wheel empty.
     */
    public void setMonthData(int start,int end){
        ArrayList<ItemDataObject> list = new ArrayList<ItemDataObject>();

        for (int i = start ; i <end; i++) {
            ItemDataObject obj = new ItemDataObject();
            obj.isCanSelected = true;
            obj.itemText = (new DecimalFormat("00")).format(i);
            obj.itemValue = obj.itemText;
            list.add(obj);
        }
        mWheelHour.setData(list);
    }



    /**
     * Builds 60/getDur() entries at multiples of the step: 15 gives 00, 15, 30, 45, and 25 gives
     * 00 and 25 since the count rounds down. A step of 0 throws ArithmeticException from the
     * integer division.
     */
    private ArrayList<ItemDataObject> getMinData() {
        ArrayList<ItemDataObject> list = new ArrayList<ItemDataObject>();
        for (int i = 0 ; i < 60/getDur(); i++) {
            ItemDataObject obj = new ItemDataObject();
            obj.isCanSelected = true;
            obj.itemText = (new DecimalFormat("00")).format(i*getDur());
            obj.itemValue = obj.itemText;
            list.add(obj);
        }
        return list;
    }


    /**
     * Returns the first entry whose value equals the calendar's yyyy-MM-dd text, else 0, so no
     * match and a match at the first entry look the same.
     */
    public int getDateIndex(Calendar calendar) {
        int defaultDate = 0;
        for (int i = 0; i < getmWheelDate().getListSize(); ++i) {
            if (getmWheelDate().getData().get(i).itemValue.equals(DateTimeUtils.formatDate(calendar.getTime(), "yyyy-MM-dd"))) {
                defaultDate = i;
                break;
            }
        }
        return defaultDate;
    }

    /**
     * Same scan on the hour wheel with the two-digit hour; if the list starts at 14, a 16:40
     * calendar gives 2.
     */
    public int getHourIndex(Calendar calendar) {
        int defaultDate = 0;
        for (int i = 0; i < getmWheelHour().getListSize(); ++i) {
            if (getmWheelHour().getData().get(i).itemValue.equals(DateTimeUtils.formatDate(calendar.getTime(), "HH"))) {
                defaultDate = i;
                break;
            }
        }
        return defaultDate;
    }

    public int getDur() {
        return mDur;
    }

    /**
     * Runs onFinishInflate when the layout is not inflated yet, which inflates it and sets the
     * wheel listeners. The minute list is only rebuilt by the init methods, so call this before them.
     */
    public void setDur(int dur) {
        this.mDur = dur;
        if (mWheelDate == null) {
            onFinishInflate();
        }
    }


    public void setonDateChangeListener(onDateChangeListener dateChangeListener) {
        this.dateChangeListener = dateChangeListener;
    }

}
