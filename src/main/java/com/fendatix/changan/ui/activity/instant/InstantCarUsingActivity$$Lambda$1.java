/*
 * Packages an activity, a GATT characteristic and a byte array into a Runnable whose run() calls
 * the activity's _lambda$writeToAuth$0 with the captured characteristic and bytes.
 */
package com.fendatix.changan.ui.activity.instant;

import android.bluetooth.BluetoothGattCharacteristic;


final /* synthetic */ class InstantCarUsingActivity$$Lambda$1 implements Runnable {
    private final InstantCarUsingActivity arg$1;
    private final BluetoothGattCharacteristic arg$2;
    private final byte[] arg$3;

    /**
     * The byte array is stored by reference, not copied. Any change the caller makes to it before
     * run() is what gets passed on.
     */
    private InstantCarUsingActivity$$Lambda$1(InstantCarUsingActivity instantCarUsingActivity, BluetoothGattCharacteristic bluetoothGattCharacteristic, byte[] bytes) {
        this.arg$1 = instantCarUsingActivity;
        this.arg$2 = bluetoothGattCharacteristic;
        this.arg$3 = bytes;
    }

    private static Runnable get$Lambda(InstantCarUsingActivity instantCarUsingActivity, BluetoothGattCharacteristic bluetoothGattCharacteristic, byte[] bytes) {
        return new InstantCarUsingActivity$$Lambda$1(instantCarUsingActivity, bluetoothGattCharacteristic, bytes);
    }

    /**
     * Each call builds a new instance. The private get$Lambda above does exactly the same.
     */
    public static Runnable lambdaFactory$(InstantCarUsingActivity instantCarUsingActivity, BluetoothGattCharacteristic bluetoothGattCharacteristic, byte[] bytes) {
        return new InstantCarUsingActivity$$Lambda$1(instantCarUsingActivity, bluetoothGattCharacteristic, bytes);
    }

    /**
     * Only forwards, on whatever thread runs this Runnable. Any threading needs belong to
     * _lambda$writeToAuth$0.
     */
    public void run() {
        this.arg$1._lambda$writeToAuth$0(this.arg$2, this.arg$3);
    }
}
