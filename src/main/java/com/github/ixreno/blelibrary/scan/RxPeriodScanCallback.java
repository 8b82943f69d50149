package com.github.ixreno.blelibrary.scan;

import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.os.Looper;

import com.github.ixreno.blelibrary.RxBluetooth;
import com.github.ixreno.blelibrary.exception.RxBleException;
import com.github.ixreno.blelibrary.exception.TimeoutException;

/**
 * A BLE scan that lasts at most a given time. Results arrive on the main thread through
 * {@link #onLeScan}, which by default hands each one to {@link #onScanSuccess}.
 *
 * <p>If the scan is still running when the time is up, RxBluetooth stops it and this callback
 * gets, in this order, onScanTimeout(), onScanFailed(TimeoutException) and onFinish(). A scan
 * stopped with {@link RxBluetooth#stopScan} before that gets none of them. A scan that cannot
 * start gets onScanFailed and onFinish at once.
 */
public abstract class RxPeriodScanCallback {
    private final long timeoutMillis;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private RxBluetooth rxBluetooth;

    private final Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            if (rxBluetooth != null) {
                rxBluetooth.stopScan(RxPeriodScanCallback.this);
            }
            onScanTimeout();
            onScanFailed(new TimeoutException());
            onFinish();
        }
    };

    /**
     * @param timeoutMillis how long one scan may run; 0 or less means until stopScan
     */
    public RxPeriodScanCallback(long timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
    }

    public long getTimeoutMillis() {
        return timeoutMillis;
    }

    /** Called by RxBluetooth when the scan has started: arms the time limit. */
    public void notifyScanStarted(RxBluetooth rxBluetooth) {
        this.rxBluetooth = rxBluetooth;
        handler.removeCallbacks(timeoutRunnable);
        if (timeoutMillis > 0) {
            handler.postDelayed(timeoutRunnable, timeoutMillis);
        }
    }

    /** Called by RxBluetooth when the scan is stopped: disarms the time limit. */
    public void removeTimeout() {
        handler.removeCallbacks(timeoutRunnable);
    }

    /** One advertisement seen during the scan. */
    public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
        onScanSuccess(device, rssi, scanRecord);
    }

    public void onScanSuccess(BluetoothDevice device, int rssi, byte[] scanRecord) {
    }

    public void onScanFailed(RxBleException exception) {
    }

    public void onScanTimeout() {
    }

    public void onFinish() {
    }
}
