/*
 * Builds a month calendar as a vertical LinearLayout of three rows: a title bar with two arrows,
 * seven week-day labels, and a FrameLayout that holds one CalendarPagerView for the shown month.
 * Navigation and the setters go through goToMonth and initAdapter. These clamp currentMonth by its
 * year*12+month index into the minDate..maxDate range, replace the month grid and update the
 * arrows. The selection lives in selectedDates, an ordered list with no day twice. Each change to
 * the selection, range, labels or info listener reaches the grid through refreshDays. Taps come
 * back from the grid through onDateClicked.
 */
package com.fendatix.changan.widget.materialcalendarview;

import android.content.Context;
import android.support.annotation.IntDef;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fendatix.changan.R;
import com.fendatix.changan.widget.materialcalendarview.format.DateFormatTitleFormatter;
import com.fendatix.changan.widget.materialcalendarview.format.TitleFormatter;
import com.fendatix.changan.widget.materialcalendarview.format.WeekDayFormatter;
import com.fendatix.changan.widget.materialcalendarview.utils.ScreenUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * A month calendar: a title row (previous month, "yyyy年MM月", next month), the week-day names
 * and the grid of the shown month (CalendarPagerView). Several days may be selected at once.
 * A tap on a day asks the OnDateSelectedListener; the selection changes only if it returns true,
 * otherwise the listener sets it itself with setSelection. Months run from getMinimumDate to
 * getMaximumDate, by default from the current month to twelve months later.
 */
public class MaterialCalendarView extends LinearLayout {

    @Retention(RetentionPolicy.SOURCE)
    @IntDef(flag = true, value = {SHOW_NONE, SHOW_ALL, SHOW_DEFAULTS, SHOW_OUT_OF_RANGE, SHOW_OTHER_MONTHS, SHOW_DECORATED_DISABLED})
    public @interface ShowOtherDates {
    }

    /**
     * These are bit flags combined with |, so SHOW_DEFAULTS is 2|4 = 6 and SHOW_ALL is 1|2|4 = 7.
     * The show* helpers below each test one bit with &, so showOtherMonths(SHOW_DEFAULTS) is
     * false.
     */
    public static final int SHOW_NONE = 0;
    public static final int SHOW_OTHER_MONTHS = 1;
    public static final int SHOW_OUT_OF_RANGE = 1 << 1;
    public static final int SHOW_DECORATED_DISABLED = 1 << 2;
    public static final int SHOW_DEFAULTS = SHOW_OUT_OF_RANGE | SHOW_DECORATED_DISABLED;
    public static final int SHOW_ALL = SHOW_OTHER_MONTHS | SHOW_OUT_OF_RANGE | SHOW_DECORATED_DISABLED;

    public static boolean showOtherMonths(@ShowOtherDates int showOtherDates) {
        return (showOtherDates & SHOW_OTHER_MONTHS) != 0;
    }

    public static boolean showOutOfRange(@ShowOtherDates int showOtherDates) {
        return (showOtherDates & SHOW_OUT_OF_RANGE) != 0;
    }

    public static boolean showDecoratedDisabled(@ShowOtherDates int showOtherDates) {
        return (showOtherDates & SHOW_DECORATED_DISABLED) != 0;
    }

    private static final int DEFAULT_MONTHS_AHEAD = 12;

    private final TextView title;
    private final TextView buttonPast;
    private final TextView buttonFuture;
    private final FrameLayout monthContainer;
    private final TitleFormatter titleFormatter =
            new DateFormatTitleFormatter(new SimpleDateFormat("yyyy年MM月", Locale.getDefault()));

    private CalendarPagerView monthView;
    private CalendarDay currentMonth;
    private CalendarDay minDate;
    private CalendarDay maxDate;
    /**
     * Days are kept in the order they were selected, with no day twice; getSelectedDate relies on
     * the last entry being the newest.
     */
    private final List<CalendarDay> selectedDates = new ArrayList<>();
    private List<String> recentPrice;
    private int selectionColor;
    @ShowOtherDates
    private int showOtherDates = SHOW_DEFAULTS;

    private OnDateSelectedListener dateListener;
    private OnMonthChangedListener monthListener;
    private CalendarPagerView.ResetInfoListener recentInfoListener;

    public MaterialCalendarView(Context context) {
        this(context, null);
    }

    public MaterialCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        selectionColor = ContextCompat.getColor(context, R.color.green_main_color);

        LinearLayout topBar = new LinearLayout(context);
        topBar.setOrientation(HORIZONTAL);
        topBar.setGravity(Gravity.CENTER_VERTICAL);
        int barHeight = ScreenUtils.dpToPx(48, context);
        buttonPast = newTitleText(context, "<");
        title = newTitleText(context, "");
        buttonFuture = newTitleText(context, ">");
        // The arrows are square cells of barHeight; the title has width 0 and weight 1, so it
        // takes all the width left between them.
        topBar.addView(buttonPast, new LayoutParams(barHeight, barHeight));
        topBar.addView(title, new LayoutParams(0, barHeight, 1));
        topBar.addView(buttonFuture, new LayoutParams(barHeight, barHeight));
        addView(topBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        LinearLayout weekDays = new LinearLayout(context);
        weekDays.setOrientation(HORIZONTAL);
        for (int i = 0; i < 7; i++) {
            TextView weekDay = new TextView(context);
            weekDay.setGravity(Gravity.CENTER);
            weekDay.setTextColor(ContextCompat.getColor(context, R.color.light_black));
            weekDay.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            // Calendar.SUNDAY is 1, so i from 0 to 6 gives 1..7, which runs from Sunday through
            // Saturday.
            weekDay.setText(WeekDayFormatter.DEFAULT.format(Calendar.SUNDAY + i));
            weekDays.addView(weekDay, new LayoutParams(0, ScreenUtils.dpToPx(32, context), 1));
        }
        addView(weekDays, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        monthContainer = new FrameLayout(context);
        addView(monthContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        buttonPast.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // currentMonth is always the first of a month, so stepping one month cannot
                // overflow a short month; goToMonth still clamps the result to the range.
                goToMonth(addMonths(currentMonth, -1), true);
            }
        });
        buttonFuture.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                goToMonth(addMonths(currentMonth, 1), true);
            }
        });

        // The default range runs from the first of this month to the last day of the month twelve
        // months on, so thirteen months can be shown, starting with the current one.
        CalendarDay today = CalendarDay.today();
        minDate = CalendarDay.from(today.getYear(), today.getMonth(), 1);
        maxDate = lastDayOfMonth(addMonths(minDate, DEFAULT_MONTHS_AHEAD));
        currentMonth = minDate;
        // Builds the first grid; monthView is null until here, which is why refreshDays checks for
        // null.
        initAdapter();
    }

    private static TextView newTitleText(Context context, String text) {
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setText(text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        textView.setTextColor(ContextCompat.getColor(context, R.color.more_deep_black));
        return textView;
    }

    private static CalendarDay addMonths(CalendarDay month, int months) {
        Calendar calendar = CalendarUtils.getInstance();
        // clear() drops the time fields of the fresh instance, and setting day 1 keeps add from
        // rolling over on short months. The result is always the first of the target month, with
        // Calendar carrying the year: month 11 plus 1 gives month 0 of the next year.
        calendar.clear();
        calendar.set(month.getYear(), month.getMonth(), 1);
        calendar.add(Calendar.MONTH, months);
        return CalendarDay.from(calendar);
    }

    private static CalendarDay lastDayOfMonth(CalendarDay month) {
        Calendar calendar = CalendarUtils.getInstance();
        calendar.clear();
        calendar.set(month.getYear(), month.getMonth(), 1);
        // getActualMaximum gives 28 to 31 for that month and year, leap years included.
        return CalendarDay.from(month.getYear(), month.getMonth(), calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    private static int monthIndex(CalendarDay day) {
        // Puts months on one line so they can be compared and clamped whatever the day: year 10
        // month 11 gives 131, and 132 is year 11 month 0.
        return day.getYear() * 12 + day.getMonth();
    }

    /**
     * Builds the grid of the shown month again, with the listeners set so far.
     */
    public void initAdapter() {
        // The grid is replaced, not updated: the old CalendarPagerView is dropped and a new one is
        // built for currentMonth.
        monthContainer.removeAllViews();
        monthView = new CalendarPagerView(getContext(), this, currentMonth);
        monthContainer.addView(monthView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        title.setText(titleFormatter.format(currentMonth));
        buttonPast.setEnabled(monthIndex(currentMonth) > monthIndex(minDate));
        // INVISIBLE rather than GONE keeps the arrow's square, so the title stays centred at both
        // ends of the range.
        buttonPast.setVisibility(buttonPast.isEnabled() ? VISIBLE : INVISIBLE);
        buttonFuture.setEnabled(monthIndex(currentMonth) < monthIndex(maxDate));
        buttonFuture.setVisibility(buttonFuture.isEnabled() ? VISIBLE : INVISIBLE);
        refreshDays();
    }

    private void refreshDays() {
        if (monthView != null) {
            // Hands the grid everything it draws from (selection, range, labels, info listener and
            // colour), and is called after each change to any of them.
            monthView.refresh(selectedDates, minDate, maxDate, recentInfoListener, recentPrice, selectionColor);
        }
    }

    /**
     * Shows the month of the given day (by its year and month fields, a month past 11 running into
     * the next year), kept within the range.
     */
    private void goToMonth(CalendarDay day, boolean notify) {
        // Clamps by month index: with a min index of 100 and a max of 112, a request for 115 shows
        // 112 and a request for 90 shows 100.
        int index = Math.max(monthIndex(minDate), Math.min(monthIndex(maxDate), monthIndex(day)));
        // Rebuilt as the first of the month, so the day of the given date never matters.
        CalendarDay month = CalendarDay.from(index / 12, index % 12, 1);
        boolean changed = !month.equals(currentMonth);
        currentMonth = month;
        // Rebuilds even when the month is unchanged; setRangeDates relies on this to refresh the
        // arrows.
        initAdapter();
        // The listener hears only real month changes, and nothing when notify is false, as for
        // range changes.
        if (notify && changed && monthListener != null) {
            monthListener.onMonthChanged(this, currentMonth);
        }
    }

    void onDateClicked(@NonNull CalendarDay date) {
        // A tap toggles: an unselected day asks to become selected and a selected one asks to be
        // cleared. With no listener set, taps change nothing.
        boolean nowSelected = !selectedDates.contains(date);
        if (dateListener != null && dateListener.onDateSelected(this, date, nowSelected)) {
            setSelection(date, nowSelected);
        }
    }

    public void setOnDateChangedListener(OnDateSelectedListener listener) {
        this.dateListener = listener;
    }

    public void setOnMonthChangedListener(OnMonthChangedListener listener) {
        this.monthListener = listener;
    }

    public void setRecentInfoListener(CalendarPagerView.ResetInfoListener listener) {
        this.recentInfoListener = listener;
        refreshDays();
    }

    public void setOnTitleClickListener(View.OnClickListener listener) {
        title.setOnClickListener(listener);
    }

    /**
     * Labels for the days from today on: index 0 is today.
     */
    public void setRecentPrice(List<String> recentPrice) {
        this.recentPrice = recentPrice;
        refreshDays();
    }

    /**
     * Marks or unmarks a day; the labels of the shown month are asked for again. A null day is
     * ignored.
     */
    public void setSelection(@Nullable CalendarDay day, boolean selected) {
        if (day == null) {
            return;
        }
        if (selected) {
            if (!selectedDates.contains(day)) {
                selectedDates.add(day);
            }
        } else {
            // Removes by equals; a day that is not in the list leaves the list unchanged.
            selectedDates.remove(day);
        }
        refreshDays();
    }

    /**
     * The day selected last, or null.
     */
    public CalendarDay getSelectedDate() {
        return selectedDates.isEmpty() ? null : selectedDates.get(selectedDates.size() - 1);
    }

    public List<CalendarDay> getSelectedDates() {
        // Returns a copy, so callers cannot change the selection except through setSelection.
        return new ArrayList<>(selectedDates);
    }

    /**
     * The first day of the shown month.
     */
    public CalendarDay getCurrentDate() {
        return currentMonth;
    }

    public void setCurrentDate(@Nullable CalendarDay day) {
        if (day != null) {
            goToMonth(day, true);
        }
    }

    public CalendarDay getMinimumDate() {
        return minDate;
    }

    public CalendarDay getMaximumDate() {
        return maxDate;
    }

    /**
     * Months from min's to max's can be shown; days outside min..max cannot be picked.
     */
    public void setRangeDates(@Nullable CalendarDay min, @Nullable CalendarDay max) {
        if (min != null) {
            minDate = min;
        }
        if (max != null) {
            maxDate = max;
        }
        // A null bound keeps the old one. The shown month is clamped into the new range and the
        // grid is rebuilt without telling the month listener; the selection is left as it is.
        goToMonth(currentMonth, false);
    }

    @ShowOtherDates
    public int getShowOtherDates() {
        return showOtherDates;
    }
}
