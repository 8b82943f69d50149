/*
 * Adapts a TimePickerForMinute date-change callback to CarInfoFragment. The factory stores the
 * fragment, the picker, two Calendar instances and a TextView. Each onDateChange call hands the
 * four non-fragment values to the fragment's _lambda$showTakeTime$1.
 */
package com.fendatix.changan.ui.fragment;

import android.widget.TextView;

import com.fendatix.changan.widget.TimePickerForMinute;

import java.util.Calendar;

final class CarInfoFragment$$Lambda$1 implements TimePickerForMinute.onDateChangeListener {
    private final CarInfoFragment arg$1;
    private final TimePickerForMinute arg$2;
    private final Calendar arg$3;
    private final Calendar arg$4;
    private final TextView arg$5;

    private CarInfoFragment$$Lambda$1(CarInfoFragment carInfoFragment, TimePickerForMinute timePickerForMinute, Calendar calendar, Calendar calendar2, TextView textView) {
        this.arg$1 = carInfoFragment;
        this.arg$2 = timePickerForMinute;
        this.arg$3 = calendar;
        this.arg$4 = calendar2;
        this.arg$5 = textView;
    }

    private static TimePickerForMinute.onDateChangeListener get$Lambda(CarInfoFragment carInfoFragment, TimePickerForMinute timePickerForMinute, Calendar calendar, Calendar calendar2, TextView textView) {
        return new CarInfoFragment$$Lambda$1(carInfoFragment, timePickerForMinute, calendar, calendar2, textView);
    }

    /**
     * Like get$Lambda, this builds a new listener on every call, so each registration keeps its
     * own set of references, stored as passed.
     */
    public static TimePickerForMinute.onDateChangeListener lambdaFactory$(CarInfoFragment carInfoFragment, TimePickerForMinute timePickerForMinute, Calendar calendar, Calendar calendar2, TextView textView) {
        return new CarInfoFragment$$Lambda$1(carInfoFragment, timePickerForMinute, calendar, calendar2, textView);
    }

    @Override
    public void onDateChange() {
        // Arguments go in stored order: picker, first Calendar, second Calendar, then TextView.
        // Swapping the two Calendars at the factory call would change what the fragment method
        // receives.
        this.arg$1._lambda$showTakeTime$1(this.arg$2, this.arg$3, this.arg$4, this.arg$5);
    }
}
