/*
 * Callback whose success method receives the BluetoothGattCharacteristic from an operation.
 */
package com.github.ixreno.blelibrary.conn;

import android.bluetooth.BluetoothGattCharacteristic;

public abstract class RxBleCharaCallback extends RxBleCallback {
  public abstract void onSuccess(BluetoothGattCharacteristic characteristic);
}
