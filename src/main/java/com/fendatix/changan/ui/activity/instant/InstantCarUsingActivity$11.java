package com.fendatix.changan.ui.activity.instant;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.view.View;

import com.fendatix.changan.support.BleLog;
import com.fendatix.changan.support.DialogUtil;
import com.github.ixreno.blelibrary.RxBleGattCallback;
import com.github.ixreno.blelibrary.exception.RxBleException;

/**
 * GATT callback that hands its work to the main thread: the connect notice is shown there, and the
 * services found are checked 200 ms later (command service expected at index 2) before the auth
 * write goes to the first characteristic of service 0.
 */
class InstantCarUsingActivity$11 extends RxBleGattCallback {
    final /* synthetic */ InstantCarUsingActivity this$0;

    InstantCarUsingActivity$11(InstantCarUsingActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onConnectSuccess(BluetoothGatt gatt, int status, int newState) {
        BleLog.e(InstantCarUsingActivity.TAG, "连接成功---onConnectSuccess");
        this.this$0.runOnUiThread(InstantCarUsingActivity$11$$Lambda$1.lambdaFactory$(this));
    }

    /**
     * Runs on the main thread after the connection is up.
     */
    final void _lambda$onConnectSuccess$0() {
        this.this$0.toastS("蓝牙连接成功，请等待认证...");
    }

    @Override
    public void onConnectFailure(RxBleException exception) {
        BleLog.e(InstantCarUsingActivity.TAG, "连接失败---onConnectFailure");
        if (this.this$0.mTimer != null) {
            this.this$0.mTimer.cancel();
        }
        this.this$0.runOnUiThread(() -> {
            this.this$0.toastS("蓝牙连接已断开");
            this.this$0.cbOperateBle.setChecked(false);
            this.this$0.closeLoadingDialog();
        });
    }

    @Override
    public void onServicesDiscovered(BluetoothGatt gatt, int status) {
        BleLog.e(InstantCarUsingActivity.TAG, "发现服务---onServicesDiscovered");
        this.this$0.mGattServices = gatt.getServices();
        this.this$0.mHandler.postDelayed(InstantCarUsingActivity$11$$Lambda$2.lambdaFactory$(this), 200);
    }

    /**
     * Checks the services kept by onServicesDiscovered and starts authentication. With fewer than
     * three services, or another service at index 2, the car box is not supported.
     */
    final void _lambda$onServicesDiscovered$1() {
        if (this.this$0.mGattServices == null || this.this$0.mGattServices.size() < 3
                || !this.this$0.mGattServices.get(2).getUuid().toString().equals(this.this$0.UUID_COMMAND_SERVICE)) {
            if (this.this$0.mLoadingDialog != null) {
                this.this$0.mLoadingDialog.dismiss();
            }
            DialogUtil.createOneBtnMessageDialog(this.this$0, "提示", "该设备暂时不支持蓝牙操作", "退出", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    InstantCarUsingActivity$11.this.this$0.cbOperateBle.setChecked(false);
                    DialogUtil.dimissDialog();
                }
            });
        } else {
            this.this$0.writeToAuth((BluetoothGattCharacteristic) this.this$0.mGattServices.get(0).getCharacteristics().get(0));
        }
    }
}
