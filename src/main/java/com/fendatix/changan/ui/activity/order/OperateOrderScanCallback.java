/*
 * Runs a time-limited BLE scan for OperateOrderActivity, matching the device whose name equals the
 * activity's mBltName. On a match it takes a random value from the scan record and connects only
 * if that value differs from the one cached under ble_random, then caches the new value. On
 * timeout it stops the scan and, if nothing matched while the activity is resumed, offers a retry.
 * It reads and writes activity fields directly, including mDevice, mStrRandom and mLoadingDialog.
 */
package com.fendatix.changan.ui.activity.order;

import android.bluetooth.BluetoothDevice;
import android.text.TextUtils;
import android.view.View;

import com.fendatix.changan.support.BleLog;
import com.fendatix.changan.support.DialogUtil;
import com.fendatix.common.cache.ACache;
import com.github.ixreno.blelibrary.scan.RxPeriodScanCallback;

class OperateOrderScanCallback extends RxPeriodScanCallback {
    final OperateOrderActivity activity;

    OperateOrderScanCallback(OperateOrderActivity activity, long scanPeriod) {
        super(scanPeriod);
        this.activity = activity;
    }

    @Override
    public void onScanTimeout() {
        this.activity.mLoadingDialog.dismiss();
        if (OperateOrderActivity.mRxBluetooth != null) {
            this.activity.scanDevicesPeriod(false);
        }
        // mDevice is set only when onLeScan starts a connection, so the dialog appears only if no
        // connection began, and only while the activity is resumed.
        if (this.activity.mDevice == null && this.activity.mIsActivityOnResume) {
            DialogUtil.createTwoButtonMessageDialog(this.activity, "提示", "未发现指定设备，请重新扫描或距离车辆10米左右在使用蓝牙操作", "确定", "取消", OperateOrderScanRetryListener.lambdaFactory$(this), OperateOrderScanCancelListener.lambdaFactory$(this));
        }
    }

    /**
     * Closes the dialog, then starts a new scan period, which can end in onScanTimeout again.
     */
    final void onScanTimeoutRetry(View view) {
        DialogUtil.dimissDialog();
        this.activity.scanDevicesPeriod(true);
    }

    final void onScanTimeoutCancel(View view) {
        // Clears the BLE checkbox before closing the dialog, so the box is no longer checked after
        // a cancel.
        this.activity.mCbBle.setChecked(false);
        DialogUtil.dimissDialog();
    }

    @Override
    public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
        BleLog.e(OperateOrderActivity.TAG, "扫描到了蓝牙---》" + device.getName() + "," + this.activity.mBltName);
        if (device != null && !TextUtils.isEmpty(device.getName()) && device.getName().equals(this.activity.mBltName)) {
            this.activity.mStrRandom = this.activity.getRandomString(scanRecord);
            String randomStr = ACache.get(this.activity).getAsString("ble_random");
            BleLog.e(OperateOrderActivity.TAG, "缓存的随机数:" + this.activity.mStrRandom);
            // Only connect when the advertised random differs from the last cached one
            if (TextUtils.isEmpty(randomStr) || !randomStr.equals(this.activity.mStrRandom)) {
                // Stops the scan and clears both loading indicators before recording the device
                // and connecting through the activity's GATT callback.
                this.activity.scanDevicesPeriod(false);
                this.activity.closeModalLoading();
                this.activity.mLoadingDialog.dismiss();
                this.activity.mDevice = device;
                BleLog.e(OperateOrderActivity.TAG, "随机数：" + this.activity.mStrRandom);
                OperateOrderActivity.mRxBluetooth.connect(device, false, this.activity.mRxBleGattCallback);
            }
            // The value is cached even when no connection was made, so the next advertisement with
            // the same value is skipped; an empty value never overwrites the cache.
            if (!TextUtils.isEmpty(this.activity.mStrRandom)) {
                ACache.get(this.activity).put("ble_random", this.activity.mStrRandom);
            }
        }
    }
}
