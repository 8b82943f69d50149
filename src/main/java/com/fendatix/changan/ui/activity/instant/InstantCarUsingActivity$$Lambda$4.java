/*
 * Supplies a View.OnClickListener that passes each clicked view to the activity's static
 * _lambda$showBLEUsedFalse$3.
 */
package com.fendatix.changan.ui.activity.instant;

import android.view.View;


final /* synthetic */ class InstantCarUsingActivity$$Lambda$4 implements View.OnClickListener {
    /**
     * Nothing is captured, so one shared instance serves every caller and lambdaFactory$ always
     * returns it.
     */
    private static final InstantCarUsingActivity$$Lambda$4 instance = new InstantCarUsingActivity$$Lambda$4();

    private InstantCarUsingActivity$$Lambda$4() {
    }

    public static View.OnClickListener lambdaFactory$() {
        return instance;
    }

    public void onClick(View view) {
        InstantCarUsingActivity._lambda$showBLEUsedFalse$3(view);
    }
}
