/*
 * Callback whose success method receives the BluetoothGattDescriptor from an operation.
 */
package com.github.ixreno.blelibrary.conn;

import android.bluetooth.BluetoothGattDescriptor;

public abstract class RxBleDescriptorCallback extends RxBleCallback {
  public abstract void onSuccess(BluetoothGattDescriptor descriptor);
}
