package com.fendatix.changan.ui.activity.order;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;

import com.fendatix.changan.support.BleLog;
import com.github.ixreno.blelibrary.RxBleGattCallback;

import java.util.List;

/**
 * GATT callback that hands its work to the main thread: the connect notice, then, 500 ms after the
 * services are found, the auth write to the first characteristic of service 0.
 */
class OperateOrderActivity$4 extends RxBleGattCallback {
    final OperateOrderActivity activity;

    OperateOrderActivity$4(OperateOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConnectionStateChange(int status, int newState) {
        BleLog.e(OperateOrderActivity.TAG, " onConnectionStateChange  " + status + "--" + newState);
        if (newState == BluetoothProfile.STATE_CONNECTED) {
            this.activity.runOnUiThread(OperateOrderActivity$4$$Lambda$1.lambdaFactory$(this));
        } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
            this.activity.mIsBleAuthorized = false;
            this.activity.runOnUiThread(() -> this.activity.toastS("蓝牙连接已断开"));
        }
    }

    /**
     * Runs on the main thread once the link is up.
     */
    final void onConnectSuccessTask() {
        this.activity.toastS("蓝牙连接成功，请等待认证...");
    }

    @Override
    public void onServicesDiscoveredSuccess(List<BluetoothGattService> gattServices) {
        BleLog.e(OperateOrderActivity.TAG, " onServicesDiscovered  " + gattServices.size());
        this.activity.mGattServices = gattServices;
        this.activity.mHandler.postDelayed(OperateOrderActivity$4$$Lambda$2.lambdaFactory$(this), 500);
    }

    /**
     * Writes the auth request once the services are known; with no service holding a
     * characteristic at index 0 nothing is written and authorization stays off.
     */
    final void onServicesDiscoveredTask() {
        List<BluetoothGattService> services = this.activity.mGattServices;
        if (services == null || services.isEmpty() || services.get(0).getCharacteristics().isEmpty()) {
            this.activity.mIsBleAuthorized = false;
            this.activity.closeLoadingDialog();
            this.activity.toastS("该设备暂时不支持蓝牙操作");
            return;
        }
        this.activity.writeToAuth(services.get(0).getCharacteristics().get(0));
        this.activity.mBleType = OperateOrderActivity.BLE_OPERATION_TYPE_AUTH;
    }

    @Override
    public void onServicesDiscoveredFailure(BluetoothGatt gatt, int status) {
        this.activity.mIsBleAuthorized = false;
        this.activity.runOnUiThread(() -> {
            this.activity.closeLoadingDialog();
            this.activity.toastS("蓝牙认证失败");
        });
    }
}
