/*
 * Packages a TimePickerForMinute, two Calendar instances and a TextView into a Runnable. Its run
 * calls the static CarInfoFragment._lambda$null$0 with them.
 */
package com.fendatix.changan.ui.fragment;

import android.widget.TextView;

import com.fendatix.changan.widget.TimePickerForMinute;

import java.util.Calendar;

final class CarInfoFragment$$Lambda$8 implements Runnable {
    private final TimePickerForMinute arg$1;
    private final Calendar arg$2;
    private final Calendar arg$3;
    private final TextView arg$4;

    private CarInfoFragment$$Lambda$8(TimePickerForMinute timePickerForMinute, Calendar calendar, Calendar calendar2, TextView textView) {
        this.arg$1 = timePickerForMinute;
        this.arg$2 = calendar;
        this.arg$3 = calendar2;
        this.arg$4 = textView;
    }

    private static Runnable get$Lambda(TimePickerForMinute timePickerForMinute, Calendar calendar, Calendar calendar2, TextView textView) {
        return new CarInfoFragment$$Lambda$8(timePickerForMinute, calendar, calendar2, textView);
    }

    /**
     * Each call creates a new Runnable, and because the target is static, no fragment reference is
     * stored.
     */
    public static Runnable lambdaFactory$(TimePickerForMinute timePickerForMinute, Calendar calendar, Calendar calendar2, TextView textView) {
        return new CarInfoFragment$$Lambda$8(timePickerForMinute, calendar, calendar2, textView);
    }

    @Override
    public void run() {
        // Order matches the constructor: picker, first Calendar, second Calendar, TextView. These
        // are the same four kinds of values CarInfoFragment$$Lambda$1 carries, minus the fragment.
        CarInfoFragment._lambda$null$0(this.arg$1, this.arg$2, this.arg$3, this.arg$4);
    }
}
