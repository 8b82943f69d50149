/*
 * Drives the Bluetooth LE link to a car for the activity it is given, reading and writing that
 * activity's fields as shared state. A successful connect only shows a toast. Service discovery
 * dismisses the loading dialog, then 200 ms later writes the auth request to the first
 * characteristic of the fourth service if it is writable. Notifications are routed by
 * characteristic UUID: an auth reply sets the auth flags, and a command reply sets the flag for
 * the command that activity.mBleType names and runs its check.
 */
package com.fendatix.changan.ui.activity.instant;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.os.Build;
import android.util.Log;

import com.fendatix.changan.support.BleLog;
import com.fendatix.changan.support.VerifyUtil;
import com.github.ixreno.blelibrary.RxBleGattCallback;
import com.github.ixreno.blelibrary.exception.RxBleException;
import com.github.ixreno.blelibrary.utils.DataDecodeUtil;

@SuppressWarnings({"deprecation", "MissingPermission"})
class InstantCarUsingGattCallback extends RxBleGattCallback {
    // Owning screen; every flag, dialog, timer and handler this callback touches is a field of it,
    // so it must outlive the GATT connection.
    final InstantCarUsingActivity activity;

    InstantCarUsingGattCallback(InstantCarUsingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConnectSuccess(BluetoothGatt gatt, int status) {
        BleLog.e(InstantCarUsingActivity.TAG, "蓝牙连接成功");
        // The toast is posted through runOnUiThread because GATT callbacks are not delivered on
        // the main thread.
        activity.runOnUiThread(() -> activity.toastS("蓝牙连接成功，请等待认证..."));
    }

    @SuppressLint("NewApi")
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    @Override
    public void onServicesDiscovered(final BluetoothGatt gatt, final int status) {
        // The dialog is dismissed whatever the status, so a failed discovery also clears the
        // spinner.
        activity.runOnUiThread(()->activity.mLoadingDialog.dismiss());
        if (status == BluetoothGatt.GATT_SUCCESS) {
            // Give the stack a moment before writing the auth request to the fourth service's first characteristic
            activity.mHandler.postDelayed(() -> {
                // The service list is read inside the delayed task, so it reflects the services
                // present when the task runs, 200 ms after discovery.
                activity.mGattServices = gatt.getServices();
                // Auth is attempted only with at least four services and a fourth service with at
                // least one characteristic; with, say, three services nothing is written and no
                // message is shown.
                if (activity.mGattServices != null && activity.mGattServices.size() >= 4 && activity.mGattServices.get(3).getCharacteristics().size() >= 1) {
                    final BluetoothGattCharacteristic characteristic =
                            gatt.getServices().get(3).getCharacteristics().get(0);
                    BleLog.e(InstantCarUsingActivity.TAG, "发送认证的特征:" + characteristic.getUuid());
                    if (characteristic != null) {
                        // Properties is a bitmask; the write happens only if the PROPERTY_WRITE
                        // bit is set, so a characteristic offering only write-without-response is
                        // skipped.
                        final int charaProp = characteristic.getProperties();
                        if ((charaProp & BluetoothGattCharacteristic.PROPERTY_WRITE) > 0) {
                            BleLog.e(InstantCarUsingActivity.TAG, "认证参数:" + activity.mStrMacAddr);
                            BleLog.e(InstantCarUsingActivity.TAG, "发现服务，发送了认证,随机数是:" + activity.mStrRandom);

                            activity.writeToAuth(characteristic);
                        }
                    }
                }

            }, 200);

        } else {
            // On a non-success status the failure is only logged and no auth request is sent.
            Log.d("ServicesDiscover", "onServicesDiscovered received: " + status);
        }
    }

    @Override
    public void onConnectFailure(RxBleException exception) {
        // The timer is cancelled on the callback thread before the UI reset is queued.
        activity.mTimer.cancel();
        activity.runOnUiThread(() -> {
            activity.toastS("蓝牙连接已断开");
            // Unchecking the toggle keeps the control in step with the dropped link.
            activity.cbOperateBle.setChecked(false);
            activity.mLoadingDialog.dismiss();
        });
    }


    @Override
    public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        super.onCharacteristicWrite(gatt, characteristic, status);
    }

    @TargetApi(18)
    @Override
    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        super.onCharacteristicChanged(gatt, characteristic);
        // The loading dialog is dismissed for every notification, before the UUID is matched.
        activity.mLoadingDialog.dismiss();
        BleLog.e(InstantCarUsingActivity.TAG, "接收到的反馈特征:--->" + characteristic.getUuid() + "");
        BleLog.e(InstantCarUsingActivity.TAG, "接收到的反馈数据:--->" + DataDecodeUtil.decodeByteToHexString(characteristic.getValue()));

        // UUID.toString() yields lowercase hex, so the constant compared against must use the same
        // form to match.
        if (characteristic.getUuid().toString().equals(activity.UUID_AUTH_CHARA)) {  //如果是认证的特征的话
            //处理认证特征
            activity.mIsBleAuthResponded = true;
            // The responded flag is set before verification, so it is true even when the auth
            // check fails.
            activity.closeLoadingDialog();
            // mIsBleAuthorized holds the verifyAuth result and is overwritten by each auth
            // notification.
            activity.mIsBleAuthorized = VerifyUtil.verifyAuth(activity.getViewContext(), characteristic);
            BleLog.e(InstantCarUsingActivity.TAG, "mIsBleAuthorized------->" + activity.mIsBleAuthorized);
            if (activity.mIsBleAuthorized) {
                BleLog.e(InstantCarUsingActivity.TAG, activity.mDevice.getName() + "蓝牙认证成功！");
            }
        } else if (characteristic.getUuid().toString().equals(activity.UUID_COMMAND_NOTIFICATION_CHARA)) {
            BleLog.e(InstantCarUsingActivity.TAG, "数据类型--》" + activity.mBleType);
            // Command replies are told apart only by activity.mBleType, so it must be set before
            // the command is written.
            activity.closeLoadingDialog();
            //如果接收到特征的值等于取车，则取反馈成功
            if (activity.mBleType == 2) {
                // Type 2 runs verifyTakeCar but, unlike types 3, 4 and 5, sets no responded flag.
                if (VerifyUtil.verifyTakeCar(activity.getViewContext(), characteristic)) {
                }
            }
            //如果接收到特征的值等特开锁 则执行开锁成功
            if (activity.mBleType == 3) {//开锁成功
                // As with auth, the responded flag is set whether or not verifyOpen passes.
                activity.mIsBleOpenResponded = true;
                if (VerifyUtil.verifyOpen(activity.getViewContext(), characteristic)) {
                }
            }//鸣笛
            if (activity.mBleType == 5) {
                // Type 5 marks the whistle reply as received, then runs verifyWhistle.
                activity.mIsBleWhistleResponded = true;
                if (VerifyUtil.verifyWhistle(activity.getViewContext(), characteristic)) {
                }
            }//关锁
            if (activity.mBleType == 4) {
                // Type 4 marks the lock reply as received, then runs verifyClose.
                activity.mIsBleLockResponded = true;
                if (VerifyUtil.verifyClose(activity.getViewContext(), characteristic)) {
                }
            }
        }
    }

}
