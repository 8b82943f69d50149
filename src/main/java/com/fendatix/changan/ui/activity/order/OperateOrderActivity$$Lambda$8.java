/*
 * Packages a call to OperateOrderActivity.writeToAuthTask for one GATT characteristic as a
 * Runnable. The characteristic is fixed at creation, so the call can be posted or delayed and run
 * later.
 */
package com.fendatix.changan.ui.activity.order;

import android.bluetooth.BluetoothGattCharacteristic;

final class OperateOrderActivity$$Lambda$8 implements Runnable {
    private final OperateOrderActivity activity;
    private final BluetoothGattCharacteristic characteristic;

    private OperateOrderActivity$$Lambda$8(OperateOrderActivity operateOrderActivity, BluetoothGattCharacteristic bluetoothGattCharacteristic) {
        this.activity = operateOrderActivity;
        // The characteristic is kept as passed; no payload is captured here, so the bytes to write
        // must come from writeToAuthTask itself.
        this.characteristic = bluetoothGattCharacteristic;
    }

    private static Runnable get$Lambda(OperateOrderActivity operateOrderActivity, BluetoothGattCharacteristic bluetoothGattCharacteristic) {
        return new OperateOrderActivity$$Lambda$8(operateOrderActivity, bluetoothGattCharacteristic);
    }

    public static Runnable lambdaFactory$(OperateOrderActivity operateOrderActivity, BluetoothGattCharacteristic bluetoothGattCharacteristic) {
        return new OperateOrderActivity$$Lambda$8(operateOrderActivity, bluetoothGattCharacteristic);
    }

    @Override
    public void run() {
        this.activity.writeToAuthTask(this.characteristic);
    }
}
