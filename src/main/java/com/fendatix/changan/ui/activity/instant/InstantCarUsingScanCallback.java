/*
 * Handles a time-limited BLE scan for the activity's vehicle. onLeScan matches devices by name
 * against mBltName and derives a value from the scan record through getRandomString. It connects
 * through the activity's static mRxBluetooth only when that value differs from the one cached
 * under "ble_random". onScanTimeout stops scanning and, if nothing was found while the activity is
 * resumed, offers a retry or cancel dialog. All state it reads and writes lives on the activity,
 * whose fields it changes directly.
 */
package com.fendatix.changan.ui.activity.instant;

import android.bluetooth.BluetoothDevice;
import android.text.TextUtils;
import android.view.View;

import com.fendatix.changan.support.BleLog;
import com.fendatix.changan.support.DialogUtil;
import com.fendatix.common.cache.ACache;
import com.github.ixreno.blelibrary.scan.RxPeriodScanCallback;

class InstantCarUsingScanCallback extends RxPeriodScanCallback {
    final InstantCarUsingActivity activity;

    InstantCarUsingScanCallback(InstantCarUsingActivity activity, long period) {
        super(period);
        this.activity = activity;
    }

    /**
     * The loading dialog is dismissed first, whatever the outcome.
     */
    public void onScanTimeout() {
        this.activity.mLoadingDialog.dismiss();
        // mRxBluetooth is static and may be null. Scanning is stopped only when it exists.
        if (InstantCarUsingActivity.mRxBluetooth != null) {
            this.activity.scanDevicesPeriod(false);
        }
        // A match in onLeScan sets mDevice, so the dialog appears only when the scan ended without
        // one while mIsActivityOnResume is set. The dialog says the device was not found and
        // suggests rescanning within about 10 meters of the vehicle.
        if (this.activity.mDevice == null && this.activity.mIsActivityOnResume) {
            DialogUtil.createTwoButtonMessageDialog(this.activity, "提示", "未发现指定设备，请重新扫描或距离车辆10米左右在使用蓝牙操作", "确定", "取消", InstantCarUsingScanRetryListener.lambdaFactory$(this), InstantCarUsingScanCancelListener.lambdaFactory$(this));
        }
    }

    /**
     * Closes the dialog before restarting the scan with scanDevicesPeriod(true).
     */
    final void onScanTimeoutRetry(View v) {
        DialogUtil.dimissDialog();
        this.activity.scanDevicesPeriod(true);
    }

    /**
     * Unchecks cbOperateBle so the toggle no longer shows Bluetooth operation as on once the user
     * gives up.
     */
    final void onScanTimeoutCancel(View v) {
        this.activity.cbOperateBle.setChecked(false);
        DialogUtil.dimissDialog();
    }

    /**
     * Example: the first match with an empty cache connects and then caches the value, say "A". A
     * later result still carrying "A" causes no new connect, while one carrying "B" connects again
     * and caches "B".
     */
    public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
        BleLog.e(InstantCarUsingActivity.TAG, "扫描到了蓝牙---》" + device.getName() + "," + this.activity.mBltName);
        if (device != null && !TextUtils.isEmpty(device.getName()) && device.getName().equals(this.activity.mBltName)) {
            this.activity.mStrRandom = this.activity.getRandomString(scanRecord);
            String randomString = ACache.get(this.activity).getAsString("ble_random");
            BleLog.e(InstantCarUsingActivity.TAG, "缓存的随机数:" + this.activity.mStrRandom);
            // Connect only when the advertised random differs from the cached one
            if (TextUtils.isEmpty(randomString) || !randomString.equals(this.activity.mStrRandom)) {
                // Scanning and both loading indicators are stopped before mDevice is set and the
                // connect starts, so a later timeout sees the device as found.
                this.activity.scanDevicesPeriod(false);
                this.activity.closeModalLoading();
                this.activity.mLoadingDialog.dismiss();
                this.activity.mDevice = device;
                BleLog.e(InstantCarUsingActivity.TAG, "随机数：" + this.activity.mStrRandom);
                InstantCarUsingActivity.mRxBluetooth.connect(device, false, this.activity.mRxBleGattCallback);
            }
            // The cache is written after the comparison, whether or not a connection started. An
            // empty value never overwrites it.
            if (!TextUtils.isEmpty(this.activity.mStrRandom)) {
                ACache.get(this.activity).put("ble_random", this.activity.mStrRandom);
            }
        }
    }
}
