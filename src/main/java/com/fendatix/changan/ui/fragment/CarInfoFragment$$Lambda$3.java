/*
 * Forwards a View click to _lambda$initCarListPopView$3 on the CarInfoFragment captured when
 * lambdaFactory$ built the listener.
 */
package com.fendatix.changan.ui.fragment;

import android.view.View;


final class CarInfoFragment$$Lambda$3 implements View.OnClickListener {
    private final CarInfoFragment arg$1;

    private CarInfoFragment$$Lambda$3(CarInfoFragment carInfoFragment) {
        this.arg$1 = carInfoFragment;
    }

    private static View.OnClickListener get$Lambda(CarInfoFragment carInfoFragment) {
        return new CarInfoFragment$$Lambda$3(carInfoFragment);
    }

    public static View.OnClickListener lambdaFactory$(CarInfoFragment carInfoFragment) {
        return new CarInfoFragment$$Lambda$3(carInfoFragment);
    }

    @Override
    public void onClick(View view) {
        // The clicked View is passed through unchanged; the listener keeps no state beyond the
        // fragment.
        this.arg$1._lambda$initCarListPopView$3(view);
    }
}
