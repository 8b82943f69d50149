/*
 * Packages a call to OperateOrderActivity.writeToAuthWithBytes as a Runnable. It fixes the target
 * GATT characteristic and the payload at creation, so the write can be posted or delayed and run
 * later.
 */
package com.fendatix.changan.ui.activity.order;

import android.bluetooth.BluetoothGattCharacteristic;

final class OperateOrderActivity$$Lambda$7 implements Runnable {
    private final OperateOrderActivity activity;
    private final BluetoothGattCharacteristic characteristic;
    private final byte[] bytes;

    private OperateOrderActivity$$Lambda$7(OperateOrderActivity operateOrderActivity, BluetoothGattCharacteristic bluetoothGattCharacteristic, byte[] bytes) {
        this.activity = operateOrderActivity;
        // The characteristic and the array are both kept as passed. Any change made to them before
        // run executes is what writeToAuthWithBytes receives.
        this.characteristic = bluetoothGattCharacteristic;
        this.bytes = bytes;
    }

    private static Runnable get$Lambda(OperateOrderActivity operateOrderActivity, BluetoothGattCharacteristic bluetoothGattCharacteristic, byte[] bytes) {
        return new OperateOrderActivity$$Lambda$7(operateOrderActivity, bluetoothGattCharacteristic, bytes);
    }

    /**
     * Returns a new Runnable per call, so each queued write carries its own characteristic and
     * payload.
     */
    public static Runnable lambdaFactory$(OperateOrderActivity operateOrderActivity, BluetoothGattCharacteristic bluetoothGattCharacteristic, byte[] bytes) {
        return new OperateOrderActivity$$Lambda$7(operateOrderActivity, bluetoothGattCharacteristic, bytes);
    }

    @Override
    public void run() {
        this.activity.writeToAuthWithBytes(this.characteristic, this.bytes);
    }
}
