/*
 * Supplies an Interpolator whose curve is computed by the static
 * CarInfoFragment._lambda$startJumpAnimation$5.
 */
package com.fendatix.changan.ui.fragment;

import android.view.animation.Interpolator;


final class CarInfoFragment$$Lambda$5 implements Interpolator {
    /**
     * It captures no state, so this one shared instance is what every lambdaFactory$ call returns.
     */
    private static final CarInfoFragment$$Lambda$5 instance = new CarInfoFragment$$Lambda$5();

    private CarInfoFragment$$Lambda$5() {
    }

    public static Interpolator lambdaFactory$() {
        return instance;
    }

    @Override
    public float getInterpolation(float f) {
        return CarInfoFragment._lambda$startJumpAnimation$5(f);
    }
}
