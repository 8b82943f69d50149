/*
 * Wraps an activity and a GATT characteristic in a Runnable whose run() calls the activity's
 * _lambda$writeToAuth$1 with that characteristic, so the call can be deferred.
 */
package com.fendatix.changan.ui.activity.instant;

import android.bluetooth.BluetoothGattCharacteristic;


final /* synthetic */ class InstantCarUsingActivity$$Lambda$2 implements Runnable {
    private final InstantCarUsingActivity arg$1;
    private final BluetoothGattCharacteristic arg$2;

    /**
     * Both captured values are fixed at construction. A null characteristic is kept and passed on
     * unchanged.
     */
    private InstantCarUsingActivity$$Lambda$2(InstantCarUsingActivity instantCarUsingActivity, BluetoothGattCharacteristic bluetoothGattCharacteristic) {
        this.arg$1 = instantCarUsingActivity;
        this.arg$2 = bluetoothGattCharacteristic;
    }

    private static Runnable get$Lambda(InstantCarUsingActivity instantCarUsingActivity, BluetoothGattCharacteristic bluetoothGattCharacteristic) {
        return new InstantCarUsingActivity$$Lambda$2(instantCarUsingActivity, bluetoothGattCharacteristic);
    }

    /**
     * Returns a new Runnable on each call, so two calls with the same arguments yield distinct
     * objects.
     */
    public static Runnable lambdaFactory$(InstantCarUsingActivity instantCarUsingActivity, BluetoothGattCharacteristic bluetoothGattCharacteristic) {
        return new InstantCarUsingActivity$$Lambda$2(instantCarUsingActivity, bluetoothGattCharacteristic);
    }

    /**
     * No checks happen here; the call is forwarded as is.
     */
    public void run() {
        this.arg$1._lambda$writeToAuth$1(this.arg$2);
    }
}
