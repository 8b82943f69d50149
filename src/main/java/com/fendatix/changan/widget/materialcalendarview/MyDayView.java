/*
 * Builds a calendar cell as a vertical stack: a small top label, the day number (a DayView) and a
 * small bottom label. It colors the cell by whether its date lies before today. init must run
 * first because it creates and adds all three children. setRecentInfo, setChecked,
 * setSelectionColor and setDateTextAppearance then relabel or recolor them, while the other public
 * methods pass straight through to the DayView. The enAble flag, taken from a MyRecentInfo, later
 * decides the selection color, and onMeasure splits the given height into quarters.
 */
package com.fendatix.changan.widget.materialcalendarview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fendatix.changan.R;
import com.fendatix.changan.widget.materialcalendarview.format.DayFormatter;
import com.fendatix.changan.widget.materialcalendarview.utils.ScreenUtils;

public class MyDayView extends LinearLayout {

    public TextView topInfo;
    public DayView dayView;
    public TextView bottomInfo;

    /**
     * These are color resource ids, not color values; each is resolved with ContextCompat.getColor
     * where it is used.
     */
    private int selectTextColor = R.color.white;
    private int normalTextColor = R.color.more_deep_black;
    private int disableTextColor = R.color.light_black;
    /**
     * Stays true until setRecentInfo receives an info with a non-empty top label;
     * setSelectionColor reads it.
     */
    private boolean enAble = true;

    public MyDayView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public MyDayView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public MyDayView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }

    /**
     * Adds the children in top, day, bottom order, which the vertical layout and onMeasure rely
     * on. Both labels start INVISIBLE rather than GONE, so they keep their space and the day
     * number stays in the middle.
     */
    public void init(CalendarDay day, CalendarDay today) {
        setGravity(Gravity.CENTER);
        Log.d("MyDaView", "day=" + day + "today = " + today);
        topInfo = new TextView(getContext());
        topInfo.setText("今天");
        topInfo.setTextSize(8);
        topInfo.setGravity(Gravity.CENTER);
        topInfo.setVisibility(INVISIBLE);

        dayView = new DayView(getContext(), day);
        // A null day skips the coloring; otherwise a date before today gets the disabled color.
        if (day != null) {
            if (day.isBefore(CalendarDay.today())) {
                dayView.setTextColor(ContextCompat.getColor(getContext(), disableTextColor));
            } else {
                dayView.setTextColor(ContextCompat.getColor(getContext(), normalTextColor));
            }
        }
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.topMargin = ScreenUtils.dpToPx(2, getContext());
        lp.bottomMargin = ScreenUtils.dpToPx(2, getContext());
        dayView.setLayoutParams(lp);

        bottomInfo = new TextView(getContext());
        bottomInfo.setGravity(Gravity.CENTER);
        bottomInfo.setTextSize(8);
        bottomInfo.setVisibility(INVISIBLE);

        addView(topInfo);
        addView(dayView);
        addView(bottomInfo);
    }

    public void setRecentInfo(MyRecentInfo myRecentInfo) {

        // A null info hides both labels but leaves the colors and enAble as they were.
        if (myRecentInfo == null) {
            bottomInfo.setVisibility(INVISIBLE);
            topInfo.setVisibility(INVISIBLE);
        } else {
            if (!TextUtils.isEmpty(myRecentInfo.topInfo)) {
                topInfo.setVisibility(VISIBLE);
                topInfo.setText(myRecentInfo.topInfo);
                // enAble changes only here, so an info without a top label keeps the previous
                // value.
                enAble = myRecentInfo.enAble;
                if (enAble) {

                    // Even when enabled, a past date shows the label in the disabled color instead
                    // of the info's color.
                    if (dayView.getDate().isBefore(CalendarDay.today())) {
                        topInfo.setTextColor(ContextCompat.getColor(getContext(), disableTextColor));
                    } else {
                        topInfo.setTextColor(ContextCompat.getColor(getContext(), myRecentInfo.topInfoTextColor));
                    }

                } else {
                    // A disabled info greys out the day number as well as the label, whatever the
                    // date.
                    dayView.setTextColor(ContextCompat.getColor(getContext(), disableTextColor));

                    topInfo.setTextColor(ContextCompat.getColor(getContext(), R.color.light_black));
                }
                topInfo.setTextSize(myRecentInfo.topInfoTextSize);
            } else {
//                如果是今天的日期，则显示今天
                if (CalendarDay.today().equals(dayView.getDate())) {
                    // With no top label supplied, today's cell still shows the today text in the
                    // info's top color and size; other cells hide the label.
                    topInfo.setVisibility(VISIBLE);
                    topInfo.setText("今天");
                    topInfo.setTextColor(ContextCompat.getColor(getContext(), myRecentInfo.topInfoTextColor));
                    topInfo.setTextSize(myRecentInfo.topInfoTextSize);
                } else {
                    topInfo.setVisibility(INVISIBLE);
                }
            }

            // The bottom label is handled independently of the top label and of enAble.
            if (!TextUtils.isEmpty(myRecentInfo.bottomInfo)) {
                bottomInfo.setVisibility(VISIBLE);
                bottomInfo.setText(myRecentInfo.bottomInfo);
                bottomInfo.setTextColor(ContextCompat.getColor(getContext(), myRecentInfo.bottomInfoTextColor));
                bottomInfo.setTextSize(myRecentInfo.bottomInfoTextSize);

            } else {
                bottomInfo.setVisibility(INVISIBLE);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super runs first and sets this view's own measured size; the loop then re-measures each
        // child, so the sizes below replace what LinearLayout chose.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        final int specWidthSize = MeasureSpec.getSize(widthMeasureSpec);
        final int specWidthMode = MeasureSpec.getMode(widthMeasureSpec);
        final int specHeightSize = MeasureSpec.getSize(heightMeasureSpec);
        final int specHeightMode = MeasureSpec.getMode(heightMeasureSpec);
        final int measureTileWidth = specWidthSize;
        // Example: a height of 120 gives 30 per quarter, so the DayView is forced to exactly 60
        // and each label may take at most 30; every child gets the full given width.
        final int measureTileHeight = specHeightSize / 4;
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child instanceof DayView) {
                int childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(measureTileWidth, MeasureSpec.EXACTLY);
                int childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(measureTileHeight * 2, MeasureSpec.EXACTLY);
                child.measure(childWidthMeasureSpec, childHeightMeasureSpec);
            } else {
                int childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(measureTileWidth, MeasureSpec.AT_MOST);
                int childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(measureTileHeight, MeasureSpec.AT_MOST);
                child.measure(childWidthMeasureSpec, childHeightMeasureSpec);
            }
        }
    }

    /**
     * Shows only a non-empty message; a null or empty one leaves the bottom label as it was.
     */
    public void updateDayInfo(String message) {
        if (!TextUtils.isEmpty(message)) {
            bottomInfo.setVisibility(VISIBLE);
            bottomInfo.setText(message);
        }
    }


    /**
     * Compares against the given day rather than CalendarDay.today(), and only toggles the top
     * label's visibility.
     */
    private void setToday(CalendarDay today) {
        if (dayView.getDate().equals(today)) {
            topInfo.setVisibility(VISIBLE);
        } else {
            topInfo.setVisibility(INVISIBLE);
        }
    }

    public void applyFacade(DayViewFacade facade) {
        dayView.applyFacade(facade);
    }

    public void setupSelection(@MaterialCalendarView.ShowOtherDates int showOtherDates, boolean inRange, boolean inMonth) {
        dayView.setupSelection(showOtherDates, inRange, inMonth);
    }

    public void setChecked(boolean checked) {
        /**
         * 今天之前的日期显示不可选择的颜色，否则选中时用选中颜色，未选中时用普通颜色
         * **/
        if (checked) {
            // Past dates keep the disabled color whether checked or not; other dates use white
            // when checked and the normal color when not.
            if (dayView.getDate().isBefore(CalendarDay.today())) {
                dayView.setTextColor(ContextCompat.getColor(getContext(), disableTextColor));
            } else {
                dayView.setTextColor(ContextCompat.getColor(getContext(), selectTextColor));
            }
        } else {
            if (dayView.getDate() != null) {
                if (dayView.getDate().isBefore(CalendarDay.today())) {
                    dayView.setTextColor(ContextCompat.getColor(getContext(), disableTextColor));
                } else {
                    dayView.setTextColor(ContextCompat.getColor(getContext(), normalTextColor));
                }
            }
        }


        dayView.setChecked(checked);
    }

    public CalendarDay getDate() {
        return dayView.getDate();
    }

    public void setDayFormatter(DayFormatter formatter) {
        dayView.setDayFormatter(formatter);
    }

    public void setSelectionColor(int color) {
        /**
         * 如果不是今天之前的日期则显示默认选中颜色
         * **/
        if (enAble || dayView == null) {
            // Enabled cells use the given color unless the date is past; disabled cells always get
            // the divider color. The enAble-or-null test sends a null dayView here, where this
            // check skips it.
            if (dayView != null) {
                if (dayView.getDate().isBefore(CalendarDay.today())) {
                    dayView.setSelectionColor(ContextCompat.getColor(getContext(), R.color.line_divider));
                } else {
                    dayView.setSelectionColor(color);
                }
            }
        } else {
            dayView.setSelectionColor(ContextCompat.getColor(getContext(), R.color.line_divider));
        }

    }

    public void setDateTextAppearance(int taId) {
        if (dayView != null) {
            // Past dates return early, so a text appearance, which can carry its own color, does
            // not replace their disabled color.
            if (CalendarDay.today().isAfter(dayView.getDate())) {
                return;
            }
            dayView.setTextAppearance(getContext(), taId);
        }
    }

}
