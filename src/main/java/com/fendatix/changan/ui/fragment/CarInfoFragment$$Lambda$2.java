/*
 * Turns a click into a call of the static CarInfoFragment._lambda$showTakeTime$2. It passes a
 * stored InstantBookCarSelectTimeEvent, Calendar and PopupWindow along with the clicked View. The
 * listener holds no fragment reference of its own.
 */
package com.fendatix.changan.ui.fragment;

import android.view.View;
import android.widget.PopupWindow;

import com.fendatix.changan.event.InstantBookCarSelectTimeEvent;

import java.util.Calendar;

final class CarInfoFragment$$Lambda$2 implements View.OnClickListener {
    private final InstantBookCarSelectTimeEvent arg$1;
    private final Calendar arg$2;
    private final PopupWindow arg$3;

    private CarInfoFragment$$Lambda$2(InstantBookCarSelectTimeEvent instantBookCarSelectTimeEvent, Calendar calendar, PopupWindow popupWindow) {
        this.arg$1 = instantBookCarSelectTimeEvent;
        this.arg$2 = calendar;
        this.arg$3 = popupWindow;
    }

    private static View.OnClickListener get$Lambda(InstantBookCarSelectTimeEvent instantBookCarSelectTimeEvent, Calendar calendar, PopupWindow popupWindow) {
        return new CarInfoFragment$$Lambda$2(instantBookCarSelectTimeEvent, calendar, popupWindow);
    }

    public static View.OnClickListener lambdaFactory$(InstantBookCarSelectTimeEvent instantBookCarSelectTimeEvent, Calendar calendar, PopupWindow popupWindow) {
        return new CarInfoFragment$$Lambda$2(instantBookCarSelectTimeEvent, calendar, popupWindow);
    }

    @Override
    public void onClick(View view) {
        // Because the target is static, the clicked View is the only value not fixed when
        // lambdaFactory$ builds the listener. The event, Calendar and popup are the ones captured
        // at that moment.
        CarInfoFragment._lambda$showTakeTime$2(this.arg$1, this.arg$2, this.arg$3, view);
    }
}
