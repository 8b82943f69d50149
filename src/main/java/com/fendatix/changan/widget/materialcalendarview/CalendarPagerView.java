package com.fendatix.changan.widget.materialcalendarview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.fendatix.changan.widget.materialcalendarview.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.List;

/**
 * One month of the calendar: a grid of seven columns, Sunday first, with one MyDayView for each
 * day of the month, the first day in the column of its weekday. Rows are as many as the month
 * needs.
 */
@SuppressLint("ViewConstructor")
public class CalendarPagerView extends ViewGroup implements View.OnClickListener {

    /**
     * Gives the labels of one day cell; null leaves the cell without labels.
     */
    public interface ResetInfoListener {
        MyRecentInfo recentInfo(CalendarDay day);
    }

    private static final int DAYS_IN_WEEK = 7;
    private static final int DEFAULT_TILE_HEIGHT_DP = 64;

    private final MaterialCalendarView mcv;
    private final CalendarDay firstDayOfMonth;
    private final int firstColumn;
    private final List<MyDayView> dayViews = new ArrayList<>();
    private final int tileHeight;

    public CalendarPagerView(Context context, MaterialCalendarView mcv, CalendarDay month) {
        super(context);
        this.mcv = mcv;
        this.firstDayOfMonth = CalendarDay.from(month.getYear(), month.getMonth(), 1);
        this.tileHeight = ScreenUtils.dpToPx(DEFAULT_TILE_HEIGHT_DP, context);

        Calendar calendar = firstDayOfMonth.getCalendar();
        firstColumn = calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        int daysInMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);

        CalendarDay today = CalendarDay.today();
        for (int day = 1; day <= daysInMonth; day++) {
            CalendarDay date = CalendarDay.from(month.getYear(), month.getMonth(), day);
            MyDayView dayView = new MyDayView(context);
            dayView.init(date, today);
            // MyDayView gives the day half the cell; asking that much already when it measures its
            // children by content keeps the centred column inside the cell.
            dayView.dayView.setMinimumHeight(tileHeight / 2);
            dayView.setOnClickListener(this);
            dayViews.add(dayView);
            addView(dayView);
        }
    }

    public CalendarDay getFirstViewDay() {
        return firstDayOfMonth;
    }

    /**
     * Sets range, selection, labels and prices of every cell again. Labels come before the
     * selection color, since a disabled label changes it.
     */
    public void refresh(Collection<CalendarDay> selectedDays, CalendarDay minDate, CalendarDay maxDate,
                        ResetInfoListener infoListener, List<String> recentPrice, int selectionColor) {
        CalendarDay today = CalendarDay.today();
        for (MyDayView dayView : dayViews) {
            CalendarDay date = dayView.getDate();
            boolean inRange = date.isInRange(minDate, maxDate);
            dayView.setupSelection(mcv.getShowOtherDates(), inRange, true);
            dayView.setEnabled(inRange);
            dayView.setChecked(selectedDays.contains(date));
            dayView.setRecentInfo(infoListener == null ? null : infoListener.recentInfo(date));
            dayView.setSelectionColor(selectionColor);
            if (recentPrice != null && !date.isBefore(today)) {
                int offset = daysBetween(today, date);
                if (offset >= 0 && offset < recentPrice.size()) {
                    dayView.updateDayInfo(recentPrice.get(offset));
                }
            }
        }
    }

    private static int daysBetween(CalendarDay from, CalendarDay to) {
        long diff = to.getDate().getTime() - from.getDate().getTime();
        return (int) Math.round(diff / (1000d * 3600 * 24));
    }

    @Override
    public void onClick(View v) {
        if (v instanceof MyDayView && v.isEnabled()) {
            mcv.onDateClicked(((MyDayView) v).getDate());
        }
    }

    private int rowCount() {
        return (firstColumn + dayViews.size() + DAYS_IN_WEEK - 1) / DAYS_IN_WEEK;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            width = tileHeight * DAYS_IN_WEEK;
        }
        int tileWidth = width / DAYS_IN_WEEK;
        int childWidthSpec = MeasureSpec.makeMeasureSpec(tileWidth, MeasureSpec.EXACTLY);
        int childHeightSpec = MeasureSpec.makeMeasureSpec(tileHeight, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(childWidthSpec, childHeightSpec);
        }
        setMeasuredDimension(width, tileHeight * rowCount());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int tileWidth = (r - l) / DAYS_IN_WEEK;
        for (int i = 0; i < getChildCount(); i++) {
            int cell = firstColumn + i;
            int left = (cell % DAYS_IN_WEEK) * tileWidth;
            int top = (cell / DAYS_IN_WEEK) * tileHeight;
            getChildAt(i).layout(left, top, left + tileWidth, top + tileHeight);
        }
    }
}
