/*
 * Relays AMap map-touch events to the captured CarInfoFragment's _lambda$initMap$4, handing over
 * the raw MotionEvent.
 */
package com.fendatix.changan.ui.fragment;

import android.view.MotionEvent;

import com.amap.api.maps.AMap;


final class CarInfoFragment$$Lambda$4 implements AMap.OnMapTouchListener {
    private final CarInfoFragment arg$1;

    private CarInfoFragment$$Lambda$4(CarInfoFragment carInfoFragment) {
        this.arg$1 = carInfoFragment;
    }

    private static AMap.OnMapTouchListener get$Lambda(CarInfoFragment carInfoFragment) {
        return new CarInfoFragment$$Lambda$4(carInfoFragment);
    }

    public static AMap.OnMapTouchListener lambdaFactory$(CarInfoFragment carInfoFragment) {
        return new CarInfoFragment$$Lambda$4(carInfoFragment);
    }

    @Override
    public void onTouch(MotionEvent motionEvent) {
        // Runs for every touch the map reports to this listener, with no filtering here, so the
        // fragment method sees each event.
        this.arg$1._lambda$initMap$4(motionEvent);
    }
}
