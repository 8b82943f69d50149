/*
 * Shows a rental order that is in use and lets the user open, lock or sound the whistle on the
 * car, either through the presenter's remote call or over Bluetooth LE when the switch is ticked
 * and the car is connected and authorised. Ticking the switch shows a notice, then runs initBle
 * (order and device checks, location permission), scanBleDevices (enable the adapter) and
 * scanDevicesPeriod. The scan callback connects to the device whose advertised name matches the
 * order, and the GATT callback then finds the services and calls writeToAuth. Notifications on the
 * auth and command characteristics set the response flags, and mHandler both runs the delayed
 * writes and fires 20 s timeout messages that toast if the matching flag is still false. onPause
 * unticks the switch, clears the cached random value and tears down the static mRxBluetooth.
 */
package com.fendatix.changan.ui.activity.longshortrent;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.fendatix.changan.R;
import com.fendatix.changan.app.GlobalContext;
import com.fendatix.changan.bean.LongOrShortUsingOrderBean;
import com.fendatix.changan.presenter.longshortrent.LongShortRentUsingPresenter;
import com.fendatix.changan.rxapp.DkBaseActivity;
import com.fendatix.changan.support.BleLog;
import com.fendatix.changan.support.DialogUtil;
import com.fendatix.changan.support.DrawSourceUtil;
import com.fendatix.changan.support.SpannalbeStringUtils;
import com.fendatix.changan.support.TransferCommandUtil;
import com.fendatix.changan.support.VerifyUtil;
import com.fendatix.changan.view.longshortrent.LongShortRentUsingView;
import com.fendatix.common.cache.ACache;
import com.github.ixreno.blelibrary.RxBleGattCallback;
import com.github.ixreno.blelibrary.RxBluetooth;
import com.github.ixreno.blelibrary.conn.RxBleCharaCallback;
import com.github.ixreno.blelibrary.conn.RxBleConnector;
import com.github.ixreno.blelibrary.exception.RxBleException;
import com.github.ixreno.blelibrary.exception.handler.RxDefaultBleExceptionHandler;
import com.github.ixreno.blelibrary.scan.RxPeriodScanCallback;
import com.github.ixreno.blelibrary.utils.DataDecodeUtil;
import com.github.ixreno.blelibrary.utils.HexUtil;
import com.squareup.picasso.Picasso;

import java.util.List;
import java.util.Timer;

/**
 * onClick serves both as the View.OnClickListener and as the ButterKnife click target for the four
 * bound views.
 */
public class LongShortRentUsingCarActivity extends DkBaseActivity<LongShortRentUsingView, LongShortRentUsingPresenter> implements LongShortRentUsingView, View.OnClickListener {
    static final String TAG = LongShortRentUsingCarActivity.class.getSimpleName();
    public static final int PERMISSIONS_FINE_LOCATION_REQUEST_CODE = 1;
    /**
     * Shares the value 1 with the permission request code, but the two arrive through different
     * callbacks, onActivityResult and onRequestPermissionsResult, so they do not clash.
     */
    private static final int REQUEST_ENABLE_BT = 1;
    /**
     * Read only when the mRxPeriodScanCallback field is built, so changing it later does not alter
     * the scan timeout.
     */
    private static int TIME_OUT_SCAN = 15000;//扫描设备的超时时间
    /**
     * Set true in onResume and false in onPause; the scan-timeout dialog is shown only while this
     * is true.
     */
    boolean mIsActivityOnResume = false;
    /*蓝牙连接服务的uuid*/
    public String UUID_AUTH_SERVICE = "0000abcd-1212-efde-1523-785fef13d123";//认证服务uuid
    public String UUID_COMMAND_SERVICE = "6e400001-b5a3-f393-e0a9-e50e24dcca9e";//指令服务uuid
    /**
     * Compared by exact string equality with UUID.toString(), which yields lower-case hex, so
     * these constants must stay lower case to match.
     */
    public String UUID_AUTH_CHARA = "0000beef-1212-efde-1523-785fef13d123";
    public String UUID_PING_CHARA = "0000bedd-1212-efde-1523-785fef13d123";
    public String UUID_COMMAND_NOTIFICATION_CHARA = "6e400003-b5a3-f393-e0a9-e50e24dcca9e";//用于指令通知的特征UUID
    /**
     * writeCommand finds the write target by these two strings, whereas the auth write picks its
     * characteristic by position in the service list.
     */
    public String UUID_COMMAND_CHARA = "6e400002-b5a3-f393-e0a9-e50e24dcca9e";//用于指令写操作的特征UUID
    /**
     * Delay used for every timeout message, 20,000 ms after the auth or command was queued.
     */
    private static final long BLE_OPERATING_TIME_OUT_MILLS = 20 * 1000;//蓝牙操作超时
    /*蓝牙订单相关*/
    private MaterialDialog.Builder mMaterialBuild;
    /**
     * Dialog owned by showLoadingDialog and closeLoadingDialog, kept apart from mLoadingDialog,
     * which is the scan dialog and is dismissed directly.
     */
    private MaterialDialog mMaterialLoadingDialog;
    /**
     * Eight upper-case hex characters taken from the matching scan record; writeToAuth refuses to
     * authenticate while this is empty.
     */
    String mStrRandom;
    String mStrMacAddr;
    String mBltName;
    private String mOrderNum;
    private String mAuthCode;
    private String mBltKey;
    private LongOrShortUsingOrderBean longOrShortUsingOrderBean;
    /**
     * Created only by scanDevicesPeriod(true); the scan, GATT and write callbacks dismiss it, so
     * they rely on a scan having run first.
     */
    MaterialDialog mLoadingDialog;
    Timer mTimer;
    /**
     * Static, so it outlives this instance; resetBle sets it to null and initBle or scanBleDevices
     * creates a new one on the next use.
     */
    public static RxBluetooth mRxBluetooth = null;
    /**
     * Filled in onServicesDiscovered; index 3 supplies the auth characteristic and index 2 the
     * command notification characteristic in writeCommand.
     */
    List<BluetoothGattService> mGattServices;//存储Service相关合集
    /**
     * Type of the last command sent; all command replies arrive on one characteristic, so
     * onCharacteristicChanged uses this to choose the verifier.
     */
    int mBleType = 0;
    /*跟蓝牙相关的状态*/
    private boolean mIsOrderValid = false;//本地订单是否合法
    private boolean mIsBleSupported = false;//本地手机是否支持蓝牙
    boolean mIsBleAuthorized = false;//标识蓝牙设备是否授权
    /**
     * Reset to false only when the switch is unticked, whereas writeCommand resets the three
     * command flags below before each send.
     */
    boolean mIsBleAuthResponded = false;//是否收到设备响应蓝牙认证操作
    boolean mIsBleOpenResponded = false;
    boolean mIsBleLockResponded = false;
    boolean mIsBleWhistleResponded = false;
    @Bind(R.id.imgCarImage)
    ImageView imgCarImage;
    @Bind(R.id.tvLongShoreRentOrderCarNo)
    TextView tvLongShoreRentOrderCarNo;
    @Bind(R.id.tvCarModelName)
    TextView tvCarModelName;
    @Bind(R.id.tvLongShortRentOrderCarPower)
    TextView tvLongShortRentOrderCarPower;
    @Bind(R.id.tvLongShortRentOrderCarChargingTxt)
    TextView tvLongShortRentOrderCarChargingTxt;
    @Bind(R.id.tvCanRunDistant)
    TextView tvCanRunDistant;
    @Bind(R.id.cbLongShortOperateBle)
    CheckBox cbLongShortOperateBle;
    @Bind(R.id.linearLongShortForBle)
    LinearLayout linearLongShortForBle;
    /**
     * A Handler made without a Looper binds to the creating thread's looper, here the main thread,
     * so delayed writes and timeouts run there. msg.what carries the operation type given to
     * sendOperatingTimeOutMsg; the timeout toast shows only when that type's response flag is
     * still false when the message fires.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The GET and RETURN types have no case and fall through to default without any
            // timeout handling.
            switch (msg.what) {
                case BLE_OPERATION_TYPE_AUTH://认证超时
                    if (!mIsBleAuthResponded) {
                        bleOperatingTimeOut("蓝牙认证操作超时");
                    }
                    break;
                case BLE_OPERATION_TYPE_OPEN:
                    if (!mIsBleOpenResponded) {
                        bleOperatingTimeOut("蓝牙开门操作超时");
                    }
                    break;
                case BLE_OPERATION_TYPE_LOCK:
                    if (!mIsBleLockResponded) {
                        bleOperatingTimeOut("蓝牙锁车操作超时");
                    }
                    break;
                case BLE_OPERATION_TYPE_WHISTLE:
                    if (!mIsBleWhistleResponded) {
                        bleOperatingTimeOut("蓝牙鸣笛操作超时");
                    }
                    break;
                default:
                    break;
            }
        }
    };
    private RxDefaultBleExceptionHandler mRxBleExceptionHandler;
    private RxBleConnector mConnector;
    BluetoothDevice mDevice;
    private boolean mScanning;
    public static final int BLE_OPERATION_TYPE_AUTH = 1;//蓝牙认证操作的标识
    public static final int BLE_OPERATION_TYPE_GET = 2;//蓝牙取车操作的标识
    public static final int BLE_OPERATION_TYPE_OPEN = 3;//蓝牙开门操作的标识
    public static final int BLE_OPERATION_TYPE_LOCK = 4;//蓝牙锁车操作的标识
    public static final int BLE_OPERATION_TYPE_WHISTLE = 5;//蓝牙鸣笛操作的标识
    public static final int BLE_OPERATION_TYPE_RETURN = 6;//还车操作的标识
    private RxPeriodScanCallback mRxPeriodScanCallback = new RxPeriodScanCallback(TIME_OUT_SCAN) {
        @Override
        public void onScanTimeout() {
            // Runs when TIME_OUT_SCAN expires: the scan dialog is closed and the scan stopped, and
            // the retry dialog appears only if no device has matched and the activity is resumed.
            mLoadingDialog.dismiss();
            if (mRxBluetooth != null) {
                scanDevicesPeriod(false);
            }
            if (mDevice == null) {
                if (mIsActivityOnResume) {
                    // Confirming starts a new scan with a new dialog; cancelling unticks the
                    // switch, whose listener then clears the cache and the Bluetooth state.
                    DialogUtil.createTwoButtonMessageDialog(LongShortRentUsingCarActivity.this, "提示", "未发现指定设备，请重新扫描或距离车辆10米左右在使用蓝牙操作", "确定", "取消", v -> {
                        DialogUtil.dimissDialog();
                        scanDevicesPeriod(true);
                    }, v -> {
                        cbLongShortOperateBle.setChecked(false);
                        DialogUtil.dimissDialog();
                    });
                }
            }
        }

        @Override
        public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
            BleLog.e(TAG, "扫描到了蓝牙---》" + device.getName() + "," + mBltName);
            // Matching is by advertised name against the order's Bluetooth name only; the order's
            // MAC address is used only to build the auth bytes.
            if (device != null && !TextUtils.isEmpty(device.getName()) && device.getName().equals(mBltName)) {
                mStrRandom = getRandomString(scanRecord);
                String cacheRandom = ACache.get(LongShortRentUsingCarActivity.this).getAsString("ble_random");
                BleLog.e(TAG, "缓存的随机数:" + mStrRandom);
                /*当缓存的随机数跟扫描出来的随机数不同才进行车辆连接*/
                if (TextUtils.isEmpty(cacheRandom) || !cacheRandom.equals(mStrRandom)) {
                    scanDevicesPeriod(false);
                    closeModalLoading();
                    mLoadingDialog.dismiss();
                    mDevice = device;
                    //连接车辆
                    BleLog.e(TAG, "随机数：" + mStrRandom);
                    // The scan is stopped and the dialogs are closed before connecting, and
                    // mDevice is set so onScanTimeout no longer offers a rescan.
                    mRxBluetooth.connect(device, false, mRxBleGattCallback);
                }
                // Stored after every matching advertisement with a non-empty value, whether or not
                // it connected, so repeats of the same value in this scan do not connect again;
                // resetCache clears it.
                if (!TextUtils.isEmpty(mStrRandom)) {
                    ACache.get(LongShortRentUsingCarActivity.this).put("ble_random", mStrRandom);
                }
            }
        }
    };
    RxBleGattCallback mRxBleGattCallback = new RxBleGattCallback() {
        @Override
        public void onConnectSuccess(BluetoothGatt gatt, int status) {
            BleLog.e(TAG, "蓝牙连接成功");
            // GATT callbacks are not delivered on the main thread, so toasts and other UI work are
            // posted with runOnUiThread.
            runOnUiThread(() -> toastS("蓝牙连接成功，请等待认证..."));
        }

        @Override
        @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            runOnUiThread(() -> mLoadingDialog.dismiss());
            if (status == BluetoothGatt.GATT_SUCCESS) {
                // The service list is read and the auth write queued 200 ms later, on the
                // handler's main thread rather than in the callback.
                mHandler.postDelayed(() -> {
                    mGattServices = gatt.getServices();
                    // Requires at least four services and at least one characteristic in the
                    // fourth; otherwise it returns quietly, leaving no auth sent and no timeout
                    // pending.
                    if (null == mGattServices || mGattServices.size() < 4 || mGattServices.get(3).getCharacteristics().size() < 1)
                        return;
                    final BluetoothGattCharacteristic characteristic = gatt.getServices().get(3).getCharacteristics().get(0);
                    BleLog.e(TAG, "发送认证的特征:" + characteristic.getUuid());
                    if (null != characteristic) {
                        //检查写操作的权限
                        int charaProp = characteristic.getProperties();
                        // Only sends when the write bit is set: for example, properties 0x0A (read
                        // plus write) masked with PROPERTY_WRITE 0x08 give 0x08, which is greater
                        // than 0, so auth is written.
                        if ((charaProp & BluetoothGattCharacteristic.PROPERTY_WRITE) > 0) {
                            BleLog.e(TAG, "认证参数:" + mStrMacAddr);
                            BleLog.e(TAG, "发现服务，发送了认证,随机数是:" + mStrRandom);
                            writeToAuth(characteristic);
                        }
                    }
                }, 200);

            } else {
                Log.d("ServicesDiscover", "onServicesDiscovered received: " + status);
            }
        }

        @Override
        public void onConnectFailure(RxBleException exception) {
            // Cancels the timer made in scanBleDevices; unticking the switch on the UI thread, if
            // it was ticked, also runs the listener's reset of the cache and Bluetooth state.
            mTimer.cancel();
            runOnUiThread(() -> {
                toastS("蓝牙连接已断开");
                cbLongShortOperateBle.setChecked(false);
                mLoadingDialog.dismiss();
            });
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            super.onCharacteristicWrite(gatt, characteristic, status);
        }

        @Override
        @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            super.onCharacteristicChanged(gatt, characteristic);
            mLoadingDialog.dismiss();
            BleLog.e(TAG, "接收到的反馈特征:--->" + characteristic.getUuid());
            BleLog.e(TAG, "接收到的反馈数据:--->" + DataDecodeUtil.decodeByteToHexString(characteristic.getValue()));
            // Replies are told apart by the characteristic's UUID string; the auth result decides
            // mIsBleAuthorized, which isBleCanBeOperating needs before any command goes over
            // Bluetooth.
            if (characteristic.getUuid().toString().equals(UUID_AUTH_CHARA)) {
                mIsBleAuthResponded = true;
                closeLoadingDialog();
                mIsBleAuthorized = VerifyUtil.verifyAuth(getViewContext(), characteristic);
                BleLog.e(TAG, "mIsBleAuthorized------->" + mIsBleAuthorized);
                if (mIsBleAuthorized)
                    BleLog.e(TAG, mDevice.getName() + "蓝牙认证成功！");
            } else if (characteristic.getUuid().toString().equals(UUID_COMMAND_NOTIFICATION_CHARA)) {
                BleLog.e(TAG, "数据类型--》" + mBleType);
                closeLoadingDialog();
                if (mBleType == BLE_OPERATION_TYPE_GET)
                    if (VerifyUtil.verifyTakeCar(getViewContext(), characteristic)) {
                    }
                if (mBleType == BLE_OPERATION_TYPE_OPEN) {
                    mIsBleOpenResponded = true;
                    if (VerifyUtil.verifyOpen(getViewContext(), characteristic))
                        ;
                }
                if (mBleType == BLE_OPERATION_TYPE_WHISTLE) {
                    mIsBleWhistleResponded = true;
                    if (VerifyUtil.verifyWhistle(getViewContext(), characteristic))
                        ;
                }
                if (mBleType == BLE_OPERATION_TYPE_LOCK) {
                    mIsBleLockResponded = true;
                    if (VerifyUtil.verifyClose(getViewContext(), characteristic))
                        ;
                }
            }
        }
    };

    /**
     * Puts the order as a Parcelable extra under the same key initData reads back.
     */
    public static Intent newIntent(LongOrShortUsingOrderBean longOrShortUsingOrderBean) {
        Intent intent = new Intent(GlobalContext.getInstance(), LongShortRentUsingCarActivity.class);
        intent.putExtra("longOrShortUsingOrderBean", longOrShortUsingOrderBean);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_long_short_rent_using_car;
    }

    @Override
    protected LongShortRentUsingPresenter createPresenter() {
        return new LongShortRentUsingPresenter();
    }


    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initData();
    }

    /**
     * Fills the views from the order extra; without that extra nothing is shown, no switch
     * listener is attached and no car signal is requested.
     */
    private void initData() {
        longOrShortUsingOrderBean = getIntent().getParcelableExtra("longOrShortUsingOrderBean");
        if (longOrShortUsingOrderBean != null) {
            if (!TextUtils.isEmpty(longOrShortUsingOrderBean.getPreviewimg()))
                Picasso.with(GlobalContext.getInstance()).load(longOrShortUsingOrderBean.getPreviewimg()).fit().placeholder(R.mipmap.icon_car_for_car_info_item).error(R.mipmap.icon_car_for_car_info_item).into(imgCarImage);
            tvLongShoreRentOrderCarNo.setText(longOrShortUsingOrderBean.getCarno());
            tvCarModelName.setText(longOrShortUsingOrderBean.getModelName());
            // Example: a power of 80 is shown as "80%"; powerType 1 chooses the oil icon and any
            // other value the battery icon.
            tvLongShortRentOrderCarPower.setText((longOrShortUsingOrderBean.getPower()) + "%");
            if (longOrShortUsingOrderBean.getPowerType() == 1) {
                DrawSourceUtil.setViewDraw(this, tvLongShortRentOrderCarPower, R.mipmap.icon_oil_for_car_info, 1);
            } else {
                DrawSourceUtil.setViewDraw(this, tvLongShortRentOrderCarPower, R.mipmap.icon_battery_for_car_info, 1);
            }
            // Only an ischarging value of 0 hides the label; any other value shows it.
            if (longOrShortUsingOrderBean.getIscharging() == 0) {
                tvLongShortRentOrderCarChargingTxt.setVisibility(View.GONE);
            } else {
                tvLongShortRentOrderCarChargingTxt.setVisibility(View.VISIBLE);
                tvLongShortRentOrderCarChargingTxt.setText("充电中");
            }
            // Example: an endurance of 230 shows as "230" followed by a 12 dp "km".
            tvCanRunDistant.setText("" + longOrShortUsingOrderBean.getEndurance());
            tvCanRunDistant.append(SpannalbeStringUtils.setTextSizeDp("km", 12));
            //蓝牙检验以及初始化
            if (isOrderValid() && isBleSupported()) {
                linearLongShortForBle.setVisibility(View.GONE);
                cbLongShortOperateBle.setEnabled(true);
                cbLongShortOperateBle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            cbLongShortOperateBle.setText("蓝牙(开)");
                            DialogUtil.createOneBtnMessageDialog(LongShortRentUsingCarActivity.this, "提示", "在手机或车辆网络无法连接的情况下，可以通过手机蓝牙连接车辆蓝牙，来对车辆进行操作。蓝牙范围大概在10米之内。", "我知道了", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // initBle is skipped when Bluetooth is already connected and
                                    // authorised, so confirming the notice again does not scan a
                                    // second time.
                                    if (!isBleCanBeOperating())
                                        initBle();
                                    DialogUtil.dimissDialog();
                                }
                            });
                        } else {
                            // The listener fires only on a real change of state, so
                            // setChecked(false) from onPause, onConnectFailure or the scan dialog
                            // resets Bluetooth only when the switch was ticked.
                            cbLongShortOperateBle.setText("蓝牙(关)");
                            if (mRxBluetooth != null && mRxBluetooth.isConnected()) {
                                toastL("蓝牙连接已断开");
                            }
                            mIsBleAuthResponded = false;
                            resetCache();
                            resetBle();
                        }
                    }
                });
            } else {
                cbLongShortOperateBle.setEnabled(false);
                linearLongShortForBle.setVisibility(View.VISIBLE);
                linearLongShortForBle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toastL("该车辆暂不支持蓝牙操作");
                    }
                });
            }
            presenter.getCarSignal(longOrShortUsingOrderBean.getOrderId());
        }
    }


    /**
     * True only when bltable is 1 and the auth code, name, MAC and key are all non-empty; the
     * result is also stored in mIsOrderValid.
     */
    private boolean isOrderValid() {
        if (longOrShortUsingOrderBean == null) {
            mIsOrderValid = false;
            return mIsOrderValid;
        }
        if (longOrShortUsingOrderBean.getBltable() == 1
                && !TextUtils.isEmpty(longOrShortUsingOrderBean.getAuthCode())
                && !TextUtils.isEmpty(longOrShortUsingOrderBean.getBltName())
                && !TextUtils.isEmpty(longOrShortUsingOrderBean.getBltMacAddr())
                && !TextUtils.isEmpty(longOrShortUsingOrderBean.getBltKey())) {
            mIsOrderValid = true;
            return mIsOrderValid;
        }
        mIsBleSupported = false;
        return false;
    }

    /**
     * BLE needs API 18 (JELLY_BEAN_MR2) and the FEATURE_BLUETOOTH_LE system feature; the result is
     * kept in mIsBleSupported.
     */
    private boolean isBleSupported() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            mIsBleSupported = false;
        } else if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            mIsBleSupported = false;
        } else {
            mIsBleSupported = true;
            return mIsBleSupported;
        }
        return mIsBleSupported;
    }

    public void initBle() {
        BleLog.e(TAG, "订单是否合法:" + isOrderValid() + "," + mIsOrderValid);
        BleLog.e(TAG, "是否支持蓝牙:" + isBleSupported() + "," + mIsBleSupported);
        if (!isOrderValid() || !isBleSupported())
            return;
        // Copies the order's Bluetooth fields into members that the scan match, writeToAuth and
        // the command bytes read later.
        mStrMacAddr = longOrShortUsingOrderBean.getBltMacAddr();
        mBltName = longOrShortUsingOrderBean.getBltName();
        mAuthCode = longOrShortUsingOrderBean.getAuthCode();
        mBltKey = longOrShortUsingOrderBean.getBltKey();
        // The numeric order id is turned into a string for the command byte builders.
        mOrderNum = longOrShortUsingOrderBean.getOrderId()+"";
        BleLog.e(TAG, "mac地址:" + mStrMacAddr);
        BleLog.e(TAG, "蓝牙名称:" + mBltName);
        BleLog.e(TAG, "订单号:" + mOrderNum);
        if (mRxBluetooth == null) {
            mRxBluetooth = new RxBluetooth(this);
        }
        // A null adapter means the phone has no Bluetooth, so a dialog is shown and no scan
        // starts.
        if (mRxBluetooth.getBluetoothAdapter() == null) {
            showBLEUsedFalse("蓝牙不可用", "您的手机不支持蓝牙操作,请在网络良好的环境进行操作！");
        } else {
            // Scanning waits for fine location. Without it, the rationale dialog or the
            // permission request is shown; onRequestPermissionsResult ticks the switch again once granted.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                    showPermissionDialog();
                } else
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, PERMISSIONS_FINE_LOCATION_REQUEST_CODE);
            } else {
                scanBleDevices();
            }
        }
    }

    /**
     * 蓝牙搜索相关
     */
    private void scanBleDevices() {
        // A new Timer and exception handler are made on each scan start, after the previous timer
        // is cancelled. onConnectFailure also cancels this timer.
        if (mTimer != null)
            mTimer.cancel();
        mTimer = new Timer();
        mRxBleExceptionHandler = new RxDefaultBleExceptionHandler(this);
        if (mRxBluetooth == null) {
            mRxBluetooth = new RxBluetooth(this);
        }
        if (!mRxBluetooth.isEnabledBluetooth()) {
            mRxBluetooth.enableBluetooth(this, REQUEST_ENABLE_BT);
        } else {
            scanDevicesPeriod(true);
        }
    }

    /**
     * true shows a non-cancelable scan dialog and starts the periodic scan; false only stops it.
     * Both need mRxBluetooth to be non-null.
     */
    final void scanDevicesPeriod(boolean ifScan) {
        BleLog.e(TAG, "scanDevicesPeriod------>" + ifScan);
        if (ifScan) {
            mLoadingDialog = new MaterialDialog.Builder(this).
                    content("正在扫描蓝牙...").
                    progress(true, 0).cancelable(false)
                    .progressIndeterminateStyle(false).show();
            mScanning = true;
            mRxBluetooth.startLeScan(mRxPeriodScanCallback);
        } else {
            mScanning = false;
            mRxBluetooth.stopScan(mRxPeriodScanCallback);
        }
    }

    /**
     * 发送蓝牙认证指令
     *
     * @param characteristic 认证特征
     */
    final void writeToAuth(final BluetoothGattCharacteristic characteristic) {
        if (TextUtils.isEmpty(mStrRandom)) {
            mLoadingDialog.dismiss();
            toastS("蓝牙认证失败，随机数为空!");
            return;
        }
        byte[] finalByte = TransferCommandUtil.getAuthBytes(mStrMacAddr, mStrRandom, mBltKey);
        if (null == finalByte) {
            return;
        }
        showLoadingDialog("正在认证...");
        mConnector = mRxBluetooth.getRxBleConnector();
        // The 20 s auth timeout starts before the write is queued, so a failed write still ends in
        // the timeout toast unless a reply arrives.
        sendOperatingTimeOutMsg(BLE_OPERATION_TYPE_AUTH);
        // The write and the notification enable are both posted with a 200 ms delay; a Handler
        // runs messages with equal due times in posting order, so the write is queued first.
        mHandler.postDelayed(() -> mConnector.writeCharacteristic(characteristic, finalByte, new RxBleCharaCallback() {
            @Override
            public void onSuccess(BluetoothGattCharacteristic writtenCharacteristic) {
                mLoadingDialog.dismiss();
            }

            @Override
            public void onFailure(RxBleException exception) {
                mLoadingDialog.dismiss();
                mRxBleExceptionHandler.handleException(exception);
            }
        }), 200);
        //开启接收消息通知
        mHandler.postDelayed(() -> mConnector.setCharacteristicNotification(mConnector.getBluetoothGatt(),
                characteristic, true), 200);
    }

    /**
     * 获取蓝牙扫描结果中的随机数
     *
     * @param scanRecord 扫描记录
     * @return 返回随机数
     */
    final String getRandomString(byte[] scanRecord) {
        // Hex-encodes the record, cuts it at the first "0000" and keeps characters 14 to 21, which
        // are bytes 7 to 10; for example bytes 0x1a 0x2b 0x3c 0x4d there give "1A2B3C4D". The
        // first "0000" must sit at index 22 or later, since otherwise substring throws.
        String random = HexUtil.encodeHexStr(scanRecord).substring(0, HexUtil.encodeHexStr(scanRecord).indexOf("0000")).substring(14, 22);
        return random.toUpperCase();
    }

    /**
     * 请求定位权限
     */
    private void showPermissionDialog() {
        // Confirming asks for fine location again; the result comes back through
        // onRequestPermissionsResult.
        new MaterialDialog.Builder(this)
                .title("提示")
                .content(getString(R.string.app_name) + "需要获取您的位置信息，以确保车辆蓝牙设备可以被正常发现。")
                .positiveText("确定")
                .onPositive((dialog, which) -> ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, PERMISSIONS_FINE_LOCATION_REQUEST_CODE))
                .build().show();
    }

    /**
     * 当前环境不支持蓝牙提示弹框
     */
    private void showBLEUsedFalse(String contentTitle, String contentValue) {
        // One-button dialog whose button only closes it; no further Bluetooth step follows.
        DialogUtil.createOneBtnMessageDialog(this, contentTitle, contentValue, "确认", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.dimissDialog();
            }
        });
    }

    /***
     * 重置缓存的随机数
     */
    private void resetCache() {
        // With the stored value removed, the next matching advertisement always leads to a
        // connection.
        ACache.get(LongShortRentUsingCarActivity.this).remove("ble_random");
    }

    /**
     * 重置蓝牙连接，释放资源
     */
    private void resetBle() {
        // Stops a running scan, drops the GATT callbacks and closes the connection, then nulls the
        // shared instance and clears authorisation so commands fall back to the presenter.
        if (mRxBluetooth != null) {
            if (mScanning)
                scanDevicesPeriod(false);
            mRxBluetooth.removeAllGattCallback();
            mRxBluetooth.closeBluetoothGatt();
        }
        mRxBluetooth = null;
        mIsBleAuthorized = false;
    }

    /**
     * 蓝牙操作超时提示
     *
     * @param msg 提示内容
     */
    private void bleOperatingTimeOut(String msg) {
        // Closes the auth or command dialog, not the scan dialog, and shows the message for long.
        closeLoadingDialog();
        toastL(msg);
    }

    //判断蓝牙是否可以进行正常操作
    private boolean isBleCanBeOperating() {
        // When false, onClick sends the command through the presenter rather than over Bluetooth.
        return bleIsConnectedAndAuthorized() && cbLongShortOperateBle.isChecked();
    }

    private boolean bleIsConnectedAndAuthorized() {
        if (mRxBluetooth != null && mRxBluetooth.isConnected() && mIsBleAuthorized) {
            return true;
        }
        if (mRxBluetooth != null) {
            BleLog.e(TAG, "蓝牙是否连接且授权mCbBle:" + mRxBluetooth.isConnected());
            BleLog.e(TAG, "蓝牙是否可用mIsBleAuthorized:" + mIsBleAuthorized);
        }
        return false;
    }


    @Override
    public void onResume() {
        super.onResume();
        mIsActivityOnResume = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops only the scan; the connection and cache are reset in onPause.
        if (mScanning)
            scanDevicesPeriod(false);
    }

    @Override
    public void onPause() {
        super.onPause();
        mIsActivityOnResume = false;
        // Unticking fires the listener's reset when the switch was ticked; the direct calls below
        // make the reset happen even when it was already unticked.
        cbLongShortOperateBle.setChecked(false);
        resetCache();
        resetBle();
    }

    private void sendOperatingTimeOutMsg(int what) {
        // The operation type doubles as the message what, which mHandler maps back to its response
        // flag 20 s later.
        mHandler.sendEmptyMessageDelayed(what, BLE_OPERATING_TIME_OUT_MILLS);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    private void writeCommand(final byte[] bytes, final int operatingType) {
        // Needs mRxBluetooth to be non-null when no connector is stored yet.
        if (mConnector == null) {
            mConnector = mRxBluetooth.getRxBleConnector();
        }
        // Without a GATT or a third service holding a characteristic, it returns before any dialog
        // or timeout is started.
        if (mConnector.getBluetoothGatt() == null || mGattServices == null
                || mGattServices.size() < 3
                || mGattServices.get(2).getCharacteristics().size() == 0
                || mGattServices.get(2).getCharacteristics().get(0) == null)
            return;
        switch (operatingType) {
            case BLE_OPERATION_TYPE_OPEN:
                showLoadingDialog("正在开门...");
                mIsBleOpenResponded = false;
                sendOperatingTimeOutMsg(BLE_OPERATION_TYPE_OPEN);
                break;
            case BLE_OPERATION_TYPE_LOCK:
                showLoadingDialog("正在锁车...");
                mIsBleLockResponded = false;
                sendOperatingTimeOutMsg(BLE_OPERATION_TYPE_LOCK);
                break;
            case BLE_OPERATION_TYPE_WHISTLE:
                showLoadingDialog("正在鸣笛...");
                mIsBleWhistleResponded = false;
                sendOperatingTimeOutMsg(BLE_OPERATION_TYPE_WHISTLE);
                break;
            default:
                break;
        }
        // Notifications are enabled at once on the third service's first characteristic, and the
        // write follows 500 ms later so the reply can be received.
        mConnector.setCharacteristicNotification(mConnector.getBluetoothGatt(),
                mGattServices.get(2).getCharacteristics().get(0), true);
        mHandler.postDelayed(() -> mConnector.withUUIDString(
                UUID_COMMAND_SERVICE,
                UUID_COMMAND_CHARA,
                null)
                .writeCharacteristic(bytes, new RxBleCharaCallback() {
                    @Override
                    public void onSuccess(BluetoothGattCharacteristic writtenCharacteristic) {
                        BleLog.e(TAG, "写命令成功");
                    }

                    @Override
                    public void onFailure(RxBleException exception) {
                        BleLog.e(TAG, "写命令失败:" + exception.toString());
                        closeLoadingDialog();
                        mRxBleExceptionHandler.handleException(exception);
                    }
                }), 500);
    }

    private void showLoadingDialog(String msg) {
        // The builder is created once and reused; each call builds a new dialog with the new text
        // and overwrites the field, so closeLoadingDialog closes only the latest one.
        if (null == mMaterialBuild) {
            mMaterialBuild = new MaterialDialog.Builder(this);
            mMaterialBuild.progress(true, 0)
                    .cancelable(false)
                    .progressIndeterminateStyle(false);
        }
        mMaterialBuild.content(msg);
        mMaterialLoadingDialog = mMaterialBuild.build();
        // Exceptions from show are printed and otherwise ignored.
        try {
            mMaterialLoadingDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    final void closeLoadingDialog() {
        if (mMaterialLoadingDialog != null && mMaterialLoadingDialog.isShowing()) {
            mMaterialLoadingDialog.dismiss();
        }
    }


    @Override
    public void carBoxNetWordBad() {
        // Offers Bluetooth only when the order and the phone allow it; the button ticks the
        // switch, which leads into the notice and initBle path.
        if (!isOrderValid() || !isBleSupported())
            return;
        DialogUtil.createTwoButtonMessageDialog(LongShortRentUsingCarActivity.this, "提示", "当前车机或手机网络有点差，为避免通过网络控制车辆不起作用，建议开启蓝牙控制车辆", "开启蓝牙", "取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.dimissDialog();
                cbLongShortOperateBle.setChecked(true);
            }
        });
    }

    @OnClick({R.id.tvTopViewForLongShortRent, R.id.tvOperateOpenCar, R.id.tvOperateCloseCar, R.id.tvOperateWhistle})
    @Override
    public void onClick(View v) {
        // For open, lock and whistle, Bluetooth is used when it can operate, with mBleType set
        // first so the reply picks the right verifier; otherwise each case passes its own
        // operation code to the presenter.
        switch (v.getId()) {
            case R.id.tvOperateCloseCar:
                if (isBleCanBeOperating()) {
                    mBleType = BLE_OPERATION_TYPE_LOCK;
                    writeCommand(TransferCommandUtil.getCloseBytes(mOrderNum, mAuthCode), mBleType);
                } else {
                    presenter.remoteOperate(longOrShortUsingOrderBean.getOrderId(), 3);
                }
                break;
            case R.id.tvOperateOpenCar:
                if (isBleCanBeOperating()) {
                    mBleType = BLE_OPERATION_TYPE_OPEN;
                    writeCommand(TransferCommandUtil.getOpenBytes(mOrderNum, mAuthCode), mBleType);
                } else {
                    presenter.remoteOperate(longOrShortUsingOrderBean.getOrderId(), 2);
                }
                break;
            case R.id.tvOperateWhistle:
                if (isBleCanBeOperating()) {
                    mBleType = BLE_OPERATION_TYPE_WHISTLE;
                    writeCommand(TransferCommandUtil.getWhistleBytes(mOrderNum, mAuthCode), mBleType);
                } else {
                    presenter.remoteOperate(longOrShortUsingOrderBean.getOrderId(), 6);
                }
                break;
            case R.id.tvTopViewForLongShortRent:
                // The top view closes the screen; onPause then resets Bluetooth.
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Location granted: the switch, unticked in onPause while the request showed, is ticked again
        // and this time reaches the scan.
        if (requestCode == PERMISSIONS_FINE_LOCATION_REQUEST_CODE && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            cbLongShortOperateBle.setChecked(true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK for the enable request ticks the switch, leading back through initBle to a
        // scan now that the adapter is on; any other result, including other request codes,
        // unticks it.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_ENABLE_BT) {
            cbLongShortOperateBle.setChecked(true);
        } else {
            cbLongShortOperateBle.setChecked(false);
        }
    }

}
