/*
 * Callback whose success method receives a signal strength as an int.
 */
package com.github.ixreno.blelibrary.conn;

public abstract class RxBleRssiCallback extends RxBleCallback {
  public abstract void onSuccess(int rssi);
}
