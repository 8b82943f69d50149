package com.fendatix.changan.widget.materialcalendarview;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.Calendar;
import java.util.Date;

/**
 * A day, kept as year, month (zero-based, as Calendar.MONTH) and day of month. The fields are
 * kept as given: a day 0 stays 0 here, and only becomes the last day of the previous month in
 * getCalendar and getDate.
 */
public final class CalendarDay {

    public static CalendarDay today() {
        return from(CalendarUtils.getInstance());
    }

    public static CalendarDay from(int year, int month, int day) {
        return new CalendarDay(year, month, day);
    }

    public static CalendarDay from(@Nullable Calendar calendar) {
        if (calendar == null) {
            return null;
        }
        return from(CalendarUtils.getYear(calendar), CalendarUtils.getMonth(calendar), CalendarUtils.getDay(calendar));
    }

    public static CalendarDay from(@Nullable Date date) {
        if (date == null) {
            return null;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return from(calendar);
    }

    private final int year;
    private final int month;
    private final int day;

    /**
     * Built on first use and then handed out as it is, so changes made to it by a caller show in
     * later getCalendar calls (not in the fields).
     */
    private transient Calendar calendar;
    private transient Date date;

    public CalendarDay(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    @NonNull
    public Calendar getCalendar() {
        if (calendar == null) {
            calendar = CalendarUtils.getInstance();
            copyTo(calendar);
        }
        return calendar;
    }

    @NonNull
    public Date getDate() {
        if (date == null) {
            date = getCalendar().getTime();
        }
        return date;
    }

    /**
     * Sets calendar to this day at 00:00.
     */
    public void copyTo(@NonNull Calendar calendar) {
        calendar.clear();
        calendar.set(year, month, day);
    }

    /**
     * Both ends included; a null end is open.
     */
    public boolean isInRange(@Nullable CalendarDay minDate, @Nullable CalendarDay maxDate) {
        return !(minDate != null && minDate.isAfter(this))
                && !(maxDate != null && maxDate.isBefore(this));
    }

    public boolean isBefore(@NonNull CalendarDay other) {
        if (year == other.year) {
            return month == other.month ? day < other.day : month < other.month;
        }
        return year < other.year;
    }

    public boolean isAfter(@NonNull CalendarDay other) {
        if (year == other.year) {
            return month == other.month ? day > other.day : month > other.month;
        }
        return year > other.year;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        CalendarDay that = (CalendarDay) o;
        return day == that.day && month == that.month && year == that.year;
    }

    @Override
    public int hashCode() {
        return year * 10000 + month * 100 + day;
    }

    @Override
    public String toString() {
        return "CalendarDay{" + year + "-" + month + "-" + day + "}";
    }
}
