/*
 * Builds a three-wheel picker for a date within the next three days, an hour and a ten-minute
 * slot, and keeps the last settled item of each wheel. onFinishInflate inflates the layout and
 * fills the date wheel first. It then derives the hour and minute lists from a reference time,
 * because both lists look up positions in wheels that are already filled. When the reference date
 * sits at the first date position, hours start at its hour and minutes at its ten-minute slot;
 * other days get the full range. initSelected moves each wheel to the entry matching a given
 * calendar, falling back to the first entry when none matches. Two listeners are told when a date
 * or an hour selection ends.
 */
package com.fendatix.changan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.fendatix.changan.R;
import com.fendatix.changan.bean.ItemDataObject;
import com.fendatix.common.utils.java.DateTimeUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * 时间选择控件
 */
public class TimePicker4 extends LinearLayout {
    private LinearLayout mLayout;
    private onDateChangeListener dateChangeListener;
    private onHourChangeListener hourChangeListener;

    /**
     * Items last settled on each wheel; written by the wheel listeners and by initSelected, read
     * through the getters.
     */
    private WheelView.ItemObject mDate;
    private WheelView.ItemObject mHour;
    private WheelView.ItemObject mMin;

    /**
     * Reference time from which the first day's hour and minute lists are cut; set once in
     * onFinishInflate and read directly by getHourData and getMinData.
     */
    private Calendar mCurrentTime = null;

    public interface onDateChangeListener {
        void onDateChange();
    }

    public interface onHourChangeListener {
        void onHourChange();
    }

    private WheelView mWheelDate, mWheelHour, mWheelMin;

    public TimePicker4(Context context) {
        this(context, null);
    }

    public TimePicker4(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Inflates into this view itself, so the findViewById calls below search the inflated
        // children.
        LayoutInflater.from(getContext()).inflate(R.layout.time_picker4, this);
        mLayout = (LinearLayout) findViewById(R.id.layout_common);
        mWheelDate = (WheelView) findViewById(R.id.app_date);
        mWheelHour = (WheelView) findViewById(R.id.wvHour);
        mWheelMin = (WheelView) findViewById(R.id.app_min);
        mCurrentTime = DateTimeUtils.getFormatCalendar(120, 10);


        // Order matters: getHourData searches the date wheel and getMinData searches both the date
        // and hour wheels, so each list must be set before the next one is built.
        mWheelDate.setData(getDateData());
        mWheelHour.setData(getHourData(mCurrentTime));
        mWheelMin.setData(getMinData(mCurrentTime));

        mWheelDate.setOnSelectListener(new WheelView.OnSelectListener() {

            @Override
            public void selecting(int id, WheelView.ItemObject item) {

            }

            @Override
            public void endSelect(int position, WheelView.ItemObject item) {
                // Only records the item; the hour and minute lists are not rebuilt here.
                setmDate(item);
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
                if (hourChangeListener != null) {
                    hourChangeListener.onHourChange();
                }
            }
        });

        mWheelMin.setOnSelectListener(new WheelView.OnSelectListener() {

            @Override
            public void selecting(int id, WheelView.ItemObject item) {

            }

            @Override
            public void endSelect(int id, WheelView.ItemObject item) {
                // Minute selection notifies no listener; callers read it through getmMin.
                setmMin(item);
            }
        });
    }

    /**
     * Expects the wheels to hold the lists built in onFinishInflate. Date, hour and minute are
     * each matched by text, so a minute that is not a multiple of ten, like 37, finds no entry and
     * selects index 0.
     */
    public void initSelected(Calendar calendar) {
        Calendar startTime = Calendar.getInstance();
        int defaultDate = getDateInex(calendar);
        DateTimeUtils.getDiff(startTime, calendar, DateTimeUtils.TIME_UNIT.MINS);

        if (defaultDate == 0) {
            getmWheelDate().setDefault(defaultDate);
        } else {
            getmWheelDate().setDefault(defaultDate);
        }

        int defaultHour = getHourInex(calendar);
        int defaultMin = getMinInex(calendar);
        getmWheelHour().setDefault(defaultHour);
        getmWheelMin().setDefault(defaultMin);
        // Stores the chosen items so getmDate, getmHour and getmMin reflect the defaults without
        // waiting for a user selection.
        setmDate(getmWheelDate().getItemList().get(defaultDate));
        setmHour(getmWheelHour().getItemList().get(defaultHour));
        setmMin(getmWheelMin().getItemList().get(defaultMin));

    }

    /**
     * Linear scan for the entry whose value equals the calendar's yyyy-MM-dd text; returns 0 both
     * for a match at the first entry and for no match, so callers cannot tell the two apart.
     */
    public int getDateInex(Calendar calendar) {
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
     * Same scan on the hour wheel with the two-digit hour; for a list starting at 14, a calendar
     * at 16:05 returns 2.
     */
    public int getHourInex(Calendar calendar) {
        int defaultDate = 0;
        for (int i = 0; i < getmWheelHour().getListSize(); ++i) {
            if (getmWheelHour().getData().get(i).itemValue.equals(DateTimeUtils.formatDate(calendar.getTime(), "HH"))) {
                defaultDate = i;
                break;
            }
        }
        return defaultDate;
    }


    /**
     * Same scan on the minute wheel against the two-digit minute, so only exact ten-minute values
     * match.
     */
    public int getMinInex(Calendar calendar) {
        int defaultDate = 0;
        for (int i = 0; i < getmWheelMin().getListSize(); ++i) {
            if (getmWheelMin().getData().get(i).itemValue.equals(DateTimeUtils.formatDate(calendar.getTime(), "mm"))) {
                defaultDate = i;
                break;
            }
        }
        return defaultDate;
    }

	/**
	 * Builds three consecutive days starting from the current date. The single Calendar is
	 * advanced one day per pass after the first, and each value is the yyyy-MM-dd string that the
	 * index lookups compare against.
	 */
	public ArrayList<ItemDataObject> getDateData() {
        ArrayList<ItemDataObject> list = new ArrayList<ItemDataObject>();
        Calendar calendar = Calendar.getInstance();
        for (int i = 0; i < 3; ++i) {

            if (i > 0) {
                calendar.add(Calendar.DATE, 1);
            }
            ItemDataObject obj = new ItemDataObject();
            obj.isCanSelected = true;
            if (i == 0) {
                // The first entry uses a fixed label instead of month and weekday.
                obj.itemText = DateTimeUtils.formatDate(calendar.getTime(), "今  天");
            } else {
                obj.itemText = DateTimeUtils.formatDate(calendar.getTime(), "MM-dd   E");
            }
            obj.itemValue = DateTimeUtils.formatDate(calendar.getTime(), "yyyy-MM-dd");
            list.add(obj);
        }


        return list;
    }

    /**
     * Returns 24 hours when the calendar's date sits after the first date entry; otherwise it
     * returns the hours from mCurrentTime's hour to 23. For 14:37 that is 14 through 23, ten
     * entries. The start hour comes from mCurrentTime, not from the argument.
     */
    public ArrayList<ItemDataObject> getHourData(Calendar calendar) {
        //注意时间  大于0表示不是同一天


        ArrayList<ItemDataObject> list = new ArrayList<ItemDataObject>();
        int defaultDate = getDateInex(calendar);
        if (defaultDate > 0) {
            for (int i = 0; i < 24; i++) {
                ItemDataObject obj = new ItemDataObject();
                obj.isCanSelected = true;
                // Zero-padded, so 7 becomes 07, matching the HH text used by getHourInex.
                obj.itemText = (new DecimalFormat("00")).format(i);
                obj.itemValue = obj.itemText;
                list.add(obj);
            }
        } else {
            for (int i = mCurrentTime.get(Calendar.HOUR_OF_DAY); i < 24; i++) {
                ItemDataObject obj = new ItemDataObject();
                obj.isCanSelected = true;
                obj.itemText = (new DecimalFormat("00")).format(i);
                obj.itemValue = obj.itemText;
                list.add(obj);
            }
        }
        return list;
    }

    /**
     * Cuts the minute list only when both the date and hour lookups return 0, meaning a
     * first-position match or no match. It then starts at mCurrentTime's ten-minute slot, so 14:37
     * gives 30, 40, 50; otherwise it gives the six values 00 to 50.
     */
    public ArrayList<ItemDataObject> getMinData(Calendar calendar) {
        ArrayList<ItemDataObject> list = new ArrayList<ItemDataObject>();

        int defaultDate = getDateInex(calendar);
        int defaultHour = getHourInex(calendar);

        if (defaultDate == 0 && defaultHour == 0) {
            for (int i = mCurrentTime.get(Calendar.MINUTE) / 10; i < 6; i++) {
                ItemDataObject obj = new ItemDataObject();
                obj.isCanSelected = true;
                obj.itemText = (new DecimalFormat("00")).format(i * 10);
                obj.itemValue = obj.itemText;
                list.add(obj);
            }
        } else {
            for (int i = 0; i < 6; i++) {
                ItemDataObject obj = new ItemDataObject();
                obj.isCanSelected = true;
                obj.itemText = (new DecimalFormat("00")).format(i * 10);
                obj.itemValue = obj.itemText;
                list.add(obj);
            }
        }

        return list;
    }


    public void setonDateChangeListener(onDateChangeListener dateChangeListener) {
        this.dateChangeListener = dateChangeListener;
    }

    public void setonHourChangeListener(onHourChangeListener hourChangeListener) {
        this.hourChangeListener = hourChangeListener;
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

    public LinearLayout getmLayout() {
        return mLayout;
    }


}
