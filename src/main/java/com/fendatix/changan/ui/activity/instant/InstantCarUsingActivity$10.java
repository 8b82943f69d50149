package com.fendatix.changan.ui.activity.instant;

import android.bluetooth.BluetoothDevice;
import android.text.TextUtils;
import android.view.View;

import com.fendatix.changan.support.BleLog;
import com.fendatix.changan.support.DialogUtil;
import com.fendatix.common.cache.ACache;
import com.github.ixreno.blelibrary.scan.RxPeriodScanCallback;

/**
 * Periodic scan callback. It stops scanning and connects once a device named mBltName advertises a
 * random value that differs from the cached one. If no device turns up, it offers to scan again.
 */
class InstantCarUsingActivity$10 extends RxPeriodScanCallback {
    final /* synthetic */ InstantCarUsingActivity this$0;

    InstantCarUsingActivity$10(InstantCarUsingActivity this$0, long period) {
        super(period);
        this.this$0 = this$0;
    }

    /**
     * Runs when the scan period ends. The prompt appears only when no device was chosen and the
     * activity is resumed, so a screen in the background gets no dialog.
     */
    public void onScanTimeout() {
        this.this$0.mLoadingDialog.dismiss();
        if (InstantCarUsingActivity.mRxBluetooth != null) {
            this.this$0.scanDevicesPeriod(false);
        }
        if (this.this$0.mDevice == null && this.this$0.mIsActivityOnResume) {
            DialogUtil.createTwoButtonMessageDialog(this.this$0, "提示", "未发现指定设备，请重新扫描或距离车辆10米左右在使用蓝牙操作", "确定", "取消", InstantCarUsingActivity$10$$Lambda$1.lambdaFactory$(this), InstantCarUsingActivity$10$$Lambda$2.lambdaFactory$(this));
        }
    }

    /**
     * Positive button: closes the dialog and starts the periodic scan again.
     */
    final void _lambda$onScanTimeout$0(View v) {
        DialogUtil.dimissDialog();
        this.this$0.scanDevicesPeriod(true);
    }

    /**
     * Negative button: unticks the Bluetooth checkbox so it does not stay checked without a
     * connection.
     */
    final void _lambda$onScanTimeout$1(View v) {
        this.this$0.cbOperateBle.setChecked(false);
        DialogUtil.dimissDialog();
    }

    public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
        BleLog.e(InstantCarUsingActivity.TAG, "扫描到了蓝牙---》" + device.getName() + "," + this.this$0.mBltName);
        if (device != null && !TextUtils.isEmpty(device.getName()) && device.getName().equals(this.this$0.mBltName)) {
            this.this$0.mStrRandom = this.this$0.getRandomString(scanRecord);
            String randomString = ACache.get(this.this$0).getAsString("ble_random");
            BleLog.e(InstantCarUsingActivity.TAG, "缓存的随机数:" + this.this$0.mStrRandom);
            // Connect only when the advertised random differs from the cached one
            if (TextUtils.isEmpty(randomString) || !randomString.equals(this.this$0.mStrRandom)) {
                this.this$0.scanDevicesPeriod(false);
                this.this$0.closeModalLoading();
                this.this$0.mLoadingDialog.dismiss();
                this.this$0.mDevice = device;
                BleLog.e(InstantCarUsingActivity.TAG, "随机数：" + this.this$0.mStrRandom);
                InstantCarUsingActivity.mRxBluetooth.connect(device, false, this.this$0.mRxBleGattCallback);
            }
            // The random value is cached even when no connect happens. Repeat advertisements
            // carrying the same value, in this scan or a later one, therefore do not trigger
            // another connect.
            if (!TextUtils.isEmpty(this.this$0.mStrRandom)) {
                ACache.get(this.this$0).put("ble_random", this.this$0.mStrRandom);
            }
        }
    }
}
