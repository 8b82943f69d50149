/*
 * When the PopupWindow it is attached to reports dismissal, calls
 * CarInfoFragment._lambda$showCarListPop$7 with the LatLng captured when the listener was built.
 */
package com.fendatix.changan.ui.fragment;

import android.widget.PopupWindow;

import com.amap.api.maps.model.LatLng;


final class CarInfoFragment$$Lambda$7 implements PopupWindow.OnDismissListener {
    private final CarInfoFragment arg$1;
    private final LatLng arg$2;

    private CarInfoFragment$$Lambda$7(CarInfoFragment carInfoFragment, LatLng latLng) {
        this.arg$1 = carInfoFragment;
        this.arg$2 = latLng;
    }

    private static PopupWindow.OnDismissListener get$Lambda(CarInfoFragment carInfoFragment, LatLng latLng) {
        return new CarInfoFragment$$Lambda$7(carInfoFragment, latLng);
    }

    public static PopupWindow.OnDismissListener lambdaFactory$(CarInfoFragment carInfoFragment, LatLng latLng) {
        return new CarInfoFragment$$Lambda$7(carInfoFragment, latLng);
    }

    @Override
    public void onDismiss() {
        // The position used is the LatLng given to lambdaFactory$, fixed for this listener's life.
        // Passing a different point needs a new listener.
        this.arg$1._lambda$showCarListPop$7(this.arg$2);
    }
}
