/*
 * Bridges Bluetooth LE GATT events to the order-operation screen. It reports connection results as
 * toasts and writes the authentication payload once services are found. It then interprets
 * notifications by characteristic UUID. An accepted authentication reply starts the periodic ping.
 * Command replies are read according to the activity's current mBleType, setting response flags
 * the activity checks and, for type 6, reporting success. All state is kept on the shared
 * OperateOrderActivity, whose fields this callback reads and writes directly.
 */
package com.fendatix.changan.ui.activity.order;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.os.Build;
import android.util.Log;

import com.fendatix.changan.bean.CommonResultBean;
import com.fendatix.changan.support.BleLog;
import com.fendatix.changan.support.VerifyUtil;
import com.github.ixreno.blelibrary.RxBleGattCallback;
import com.github.ixreno.blelibrary.exception.RxBleException;
import com.github.ixreno.blelibrary.utils.DataDecodeUtil;

class OperateOrderGattCallback extends RxBleGattCallback {
    /**
     * The screen whose fields and methods every callback below uses; UI changes are posted to it
     * with runOnUiThread.
     */
    final OperateOrderActivity activity;
    OperateOrderGattCallback(OperateOrderActivity activity){
        this.activity = activity;
    }

    @Override
    public void onConnectSuccess(BluetoothGatt gatt, int status) {
        BleLog.e(activity.TAG, "蓝牙连接成功");
        activity.runOnUiThread(()->{
            activity.toastS("蓝牙连接成功，请等待认证...");
        });
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    @Override
    public void onServicesDiscovered(BluetoothGatt gatt, int status) {

        // The dialog is dismissed whatever the status, so a failed discovery does not leave it on
        // screen.
        activity.runOnUiThread(()-> {
            activity.mLoadingDialog.dismiss();
        });

        if (status == BluetoothGatt.GATT_SUCCESS) {
            // Waits 500 ms on the activity's handler before reading the services and sending
            // authentication.
            activity.mHandler.postDelayed(() -> {
                activity.mGattServices = gatt.getServices();
                // At least four services are needed, and the fourth must have a characteristic;
                // with, say, three services nothing is written and authentication never starts.
                if (activity.mGattServices != null && activity.mGattServices.size() >= 4 && activity.mGattServices.get(3).getCharacteristics().size() >= 1) {
                    // The first characteristic of the fourth service is the authentication target.
                    BluetoothGattCharacteristic characteristic = gatt.getServices().get(3).getCharacteristics().get(0);
                    BleLog.e(activity.TAG, "发送认证的特征:" + characteristic.getUuid());
                    if (characteristic != null) {
                        int charaProp = characteristic.getProperties();

                        // Only writes when the characteristic advertises write support: properties
                        // 0x08 give a non-zero mask, while a notify-only 0x10 gives 0 and is
                        // skipped.
                        if ((charaProp & BluetoothGattCharacteristic.PROPERTY_WRITE) > 0) {
                            BleLog.e(activity.TAG, "认证参数:" + activity.mStrMacAddr);
                            // 满足条件写特征
                            BleLog.e(activity.TAG, "发现服务，发送了认证,随机数是:" + activity.mStrRandom);

                            activity.writeToAuth(characteristic);
                        }
                    }
                }
            }, 500);
        } else {
            // A failed discovery is only logged; no retry or UI change follows.
            Log.d("ServicesDiscover", "onServicesDiscovered received: " + status);
        }
    }

    @Override
    public void onConnectFailure(RxBleException exception) {
        // A cancelled java.util.Timer cannot be rescheduled, so any later scheduling needs a new
        // Timer instance.
        activity.mTimer.cancel();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.toastS("蓝牙连接已断开");
                // Unchecks the Bluetooth toggle so the screen shows the link as down.
                activity.mCbBle.setChecked(false);
                activity.mLoadingDialog.dismiss();
            }
        });
    }

    @Override
    public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        super.onCharacteristicWrite(gatt, characteristic, status);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    @Override
    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        super.onCharacteristicChanged(gatt, characteristic);
        activity.mLoadingDialog.dismiss();
        BleLog.e(activity.TAG, "接收到的反馈特征:--->" + characteristic.getUuid());
        BleLog.e(activity.TAG, "接收到的反馈数据:--->" + DataDecodeUtil.decodeByteToHexString(characteristic.getValue()));
        // Exact string comparison with UUID.toString, which yields lowercase hex, so the activity
        // constants must be lowercase to match.
        if (characteristic.getUuid().toString().equals(activity.UUID_AUTH_CHARA)) {
            // Set before verification, so it records that a reply arrived even when verifyAuth
            // rejects it.
            activity.mIsBleAuthResponded = true;
            activity.closeLoadingDialog();
            activity.mIsBleAuthorized = VerifyUtil.verifyAuth(activity.getViewContext(), characteristic);
            BleLog.e(activity.TAG, "mIsBleAuthorized------->" + activity.mIsBleAuthorized);
            // Only an accepted reply starts pinging; a rejection leaves mIsBleAuthorized false and
            // nothing else happens.
            if (activity.mIsBleAuthorized) {
                BleLog.e(activity.TAG, activity.mDevice.getName() + "蓝牙认证成功！");
                activity.periodPing();
            }
        } else if (characteristic.getUuid().toString().equals(activity.UUID_COMMAND_NOTIFICATION_CHARA)) {

            BleLog.e(activity.TAG, "数据类型--》" + activity.mBleType);
            activity.closeLoadingDialog();

            // The reply is interpreted by the type of the last command the activity sent. Types 3,
            // 4 and 5 set a response flag; only type 6 acts on a verified reply.
            if (activity.mBleType == 2) {
                if (VerifyUtil.verifyTakeCar(activity.getViewContext(), characteristic)) {
                }
            }

            if (activity.mBleType == 3) {
                // Marked as responded before verifying, regardless of the outcome.
                activity.mIsBleOpenResponded = true;
                if (VerifyUtil.verifyOpen(activity.getViewContext(), characteristic)) {
                }

            }

            if (activity.mBleType == 5) {
                activity.mIsBleWhistleResponded = true;
                if (VerifyUtil.verifyWhistle(activity.getViewContext(), characteristic)) {
                }

            }

            if (activity.mBleType == 4) {
                activity.mIsBleLockResponded = true;
                if (VerifyUtil.verifyClose(activity.getViewContext(), characteristic)) {
                }

            }

            if (activity.mBleType == 6) {
                if (VerifyUtil.verifyReturnCar(activity.getViewContext(), characteristic)) {
                    // Reports success to the activity with a result wrapping true.
                    activity.onOperatingSuccess(new CommonResultBean<Boolean>(true));
                }
            }
        }
    }
}
