package com.github.ixreno.blelibrary.conn;

import com.github.ixreno.blelibrary.exception.RxBleException;

/**
 * Common failure hook of the one-shot operation callbacks (characteristic, descriptor, RSSI).
 */
public abstract class RxBleCallback {
    public abstract void onFailure(RxBleException exception);
}
