/*
 * Drives the screen for operating one rented car: it shows the car's model, plate, range and a
 * battery arc, and lets the user open, lock, honk, locate and return the car. Open, lock and honk
 * go over Bluetooth LE when the BLE checkbox is ticked and the link is connected and authorized;
 * otherwise they go through the presenter's network calls, whose results come back through the
 * OperateOrderView methods. Ticking the box runs initBle, which checks the order data, device
 * support, location permission and the Bluetooth switch, and then scans. Scan, GATT and ping work
 * is done by helper objects built with this activity. Each BLE write arms a 20-second handler
 * message that reports a timeout unless the matching responded flag is set by then. Returning the
 * car takes a drag-to-the-right button, a confirmation dialog and a network return call, then a
 * countdown that polls the operation status every five seconds.
 */
package com.fendatix.changan.ui.activity.order;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.fendatix.changan.R;
import com.fendatix.changan.app.GlobalContext;
import com.fendatix.changan.bean.CommonResultBean;
import com.fendatix.changan.bean.UnitOrderBean;
import com.fendatix.changan.presenter.order.OperateOrderPresent;
import com.fendatix.changan.rxapp.DkBaseActivity;
import com.fendatix.changan.support.AdapterHelper;
import com.fendatix.changan.support.BleLog;
import com.fendatix.changan.support.DialogUtil;
import com.fendatix.changan.support.TransferCommandUtil;
import com.fendatix.changan.view.order.OperateOrderView;
import com.fendatix.changan.widget.CustomArcView;
import com.fendatix.common.cache.ACache;
import com.fendatix.common.netstate.NetworkUtils;
import com.github.ixreno.blelibrary.RxBleGattCallback;
import com.github.ixreno.blelibrary.RxBluetooth;
import com.github.ixreno.blelibrary.conn.RxBleCharaCallback;
import com.github.ixreno.blelibrary.conn.RxBleConnector;
import com.github.ixreno.blelibrary.exception.RxBleException;
import com.github.ixreno.blelibrary.exception.handler.RxDefaultBleExceptionHandler;
import com.github.ixreno.blelibrary.scan.RxPeriodScanCallback;
import com.github.ixreno.blelibrary.utils.HexUtil;

import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;
import java.util.concurrent.TimeoutException;

import retrofit2.adapter.rxjava.HttpException;

/**
 * Acts as both the MVP view for OperateOrderPresent and the click and permission-result listener
 * for its own widgets.
 */
public class OperateOrderActivity extends DkBaseActivity<OperateOrderView, OperateOrderPresent> implements
        OperateOrderView, View.OnClickListener, ActivityCompat.OnRequestPermissionsResultCallback {
    /**
     * Log tag used with BleLog throughout.
     */
    static final String TAG = OperateOrderActivity.class.getSimpleName();
    // 蓝牙扫描超时时间,15秒
    private static int TIME_OUT_SCAN = 15 * 1000;

    /**
     * Passed to enableBluetooth. onActivityResult starts the scan only when this code comes back
     * with RESULT_OK; any other result unticks the BLE box.
     */
    private static final int REQUEST_ENABLE_BT = 1;
    /**
     * Shares the value 1 with REQUEST_ENABLE_BT, but it arrives through
     * onRequestPermissionsResult, a separate callback, so the two cannot be confused.
     */
    public static final int PERMISSIONS_FINE_LOCATION_REQUEST_CODE = 1;
    /**
     * The pending timeout is never removed when a reply arrives. Instead handleMessage checks the
     * matching responded flag at the moment it fires.
     */
    private static final long BLE_OPERATING_TIME_OUT_MILLS = 20 * 1000L;// 蓝牙操作超时时间，20秒

    /**
     * Static, so it is shared across instances of this screen. resetBle closes it and sets it to
     * null, and initBle builds a new one only while it is null.
     */
    public static RxBluetooth mRxBluetooth;
    /**
     * Filled lazily by writePing and writeCommand and replaced on every writeToAuth call. resetBle
     * does not touch it.
     */
    private RxBleConnector mConnector;
    /**
     * Read by position: writeCommand uses the first characteristic of entry 2, and writePing uses
     * the second characteristic of entry 3.
     */
    List<BluetoothGattService> mGattServices;
    BluetoothDevice mDevice;
    /**
     * True between onResume and onPause.
     */
    boolean mIsActivityOnResume = false;
    /**
     * Rebuilt by every scanBleDevices call after the old one is cancelled. periodPing schedules on
     * it, so a scan must have run first.
     */
    Timer mTimer;
    /**
     * Set by scanDevicesPeriod. onStop stops the scan only while this is true.
     */
    private boolean mScanning;

    /**
     * Hex string taken from an advertisement by getRandomString. writeToAuth refuses to
     * authenticate while it is empty.
     */
    String mStrRandom;
    String mStrMacAddr;
    String mBltName;
    private String mAuthCode;
    private String mBltKey;
    /**
     * The order id as text, set in initBle and sent with every open, lock and honk command.
     */
    private String mOrderNum;
    /**
     * Stays hidden unless the order and the phone both support BLE. Its ticked state is also
     * required by isBleCanBeOperating.
     */
    @Bind(R.id.id_order_operating_cb)
    CheckBox mCbBle;
    @Bind(R.id.id_order_operating_ask)
    ImageView mImgAsk;

    @Bind(R.id.id_order_operating_custom_arc)
    CustomArcView mCustomArcView;
    @Bind(R.id.tv_operate_order_car_model)
    TextView mTvOperateOrderCarModel;
    @Bind(R.id.tv_operate_order_car_carno)
    TextView mTvOperateOrderCarCarNo;
    @Bind(R.id.tv_operate_car_endurance)
    TextView mTvOperateCarEndurance;

    /**
     * Read from the launching intent in initData and required to be non-null there.
     */
    private UnitOrderBean mOrderBean;
    private Long mOrderId;
    /**
     * 还车布局
     */
    @Bind(R.id.linear_operate_rentcar)
    LinearLayout mLinearOperateRentCar;
    @Bind(R.id.relative_operate_returncar)
    RelativeLayout mRelativeOperateReturnCar;
    @Bind(R.id.tv_goright_text)
    TextView mTvGoRight;
    @Bind(R.id.btn_operate_returncar)
    Button mBtnReturnCar;
    @Bind(R.id.tv_returncar_success)
    TextView mTvReturnOk;
    private long startMillTime;
    private long endMillTime;

    private int downX;

    private int downY;

    private int screenWidth;

    private int screenHeight;

    private View content;

    private int left;

    private int right;

    /**
     * The button's bounds, recorded on each ACTION_DOWN. They are reused to lay the return layout
     * back at its start after a cancel, a failure or the countdown timeout.
     */
    private int returnTvTop;
    private int returnTvBottom;
    private int returnFirstLeft;
    private int returnFirstRight;
    /**
     * True only after the user confirms the return dialog, and reset by each operation button.
     * onOperatingSuccess serves every network operation, so this flag decides whether a result
     * starts return polling.
     */
    private boolean operateReturnCar = false;
    /**
     * Lets onPreDraw read the measured content height only once.
     */
    private boolean hasMeasured = false;

    /**
     * The AUTH, OPEN, LOCK and WHISTLE values double as Handler message codes for timeouts.
     * RETURN_NUMBER_COUNT (101) lies outside this range, so countdown ticks never match them.
     */
    public static final int BLE_OPERATION_TYPE_AUTH = 1;
    public static final int BLE_OPERATION_TYPE_GET = 2;
    public static final int BLE_OPERATION_TYPE_OPEN = 3;
    public static final int BLE_OPERATION_TYPE_LOCK = 4;
    public static final int BLE_OPERATION_TYPE_WHISTLE = 5;
    public static final int BLE_OPERATION_TYPE_RETURN = 6;

    // 蓝牙服务及特征的UUID
    public String UUID_AUTH_SERVICE = "0000abcd-1212-efde-1523-785fef13d123";
    /**
     * Service and characteristic UUIDs, resolved by string. The auth service holds the auth and
     * ping characteristics; the command service holds the write and notify characteristics.
     */
    public String UUID_COMMAND_SERVICE = "6e400001-b5a3-f393-e0a9-e50e24dcca9e";
    public String UUID_AUTH_CHARA = "0000beef-1212-efde-1523-785fef13d123";
    public String UUID_PING_CHARA = "0000bedd-1212-efde-1523-785fef13d123";
    public String UUID_COMMAND_NOTIFICATION_CHARA = "6e400003-b5a3-f393-e0a9-e50e24dcca9e";
    public String UUID_COMMAND_CHARA = "6e400002-b5a3-f393-e0a9-e50e24dcca9e";

    /**
     * Set to the operation being sent just before writeCommand runs.
     */
    int mBleType = 0;// 当前蓝牙操作类型
    /**
     * 检查订单是否有效
     */
    private boolean mIsOrderValid = false;
    /**
     * 检查蓝牙是否支持
     */
    private boolean mIsBleSupported = false;
    /**
     * 蓝牙连接状态
     */
    boolean mIsBleAuthorized = false;
    /**
     * 蓝牙是否响应标志
     */
    boolean mIsBleAuthResponded = false;
    /**
     * writeCommand clears each flag before arming its timeout. A timeout that fires while its flag
     * is still false is shown to the user.
     */
    boolean mIsBleOpenResponded = false;
    boolean mIsBleLockResponded = false;
    boolean mIsBleWhistleResponded = false;

    /**
     * Stamped by each showLoadingDialog call.
     */
    private long mShowLoadingTime = 0;
    private long mCloseLoadingTime = 0;

    /**
     * The scan progress dialog built in scanDevicesPeriod. writeToAuth dismisses it, so scanning
     * has to come before authentication.
     */
    MaterialDialog mLoadingDialog;

    /**
     * The builder is created once and reused. Each showLoadingDialog call builds a new dialog from
     * it and stores it here, so closeLoadingDialog reaches only the latest one.
     */
    private MaterialDialog mMaterialLoadingDialog;
    private MaterialDialog.Builder mMaterialBuild;

    private Timer mCheckReturnTimer;
    private MyBackTimeTask mMyBackTimeTask;
    /**
     * Seconds left in the return countdown. It starts at 30 and is decremented on the Timer
     * thread.
     */
    private int mNunber;
    /**
     * Operation id parsed from the returnCar result and passed to getOrderOperSta on each poll.
     */
    private long opId;
    private static final int RETURN_NUMBER_COUNT = 101;

    /**
     * Built during activity construction on the main thread, so its messages run on the UI thread.
     * Timer tasks post here instead of touching views from their own threads.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case BLE_OPERATION_TYPE_AUTH:
                    // 蓝牙认证超时操作
                    if (!mIsBleAuthResponded)
                        bleOperatingTimeOut("蓝牙认证操作超时");
                    break;
                case BLE_OPERATION_TYPE_OPEN:
                    // 蓝牙开门操作超时
                    if (!mIsBleOpenResponded)
                        bleOperatingTimeOut("蓝牙开门操作超时");
                    break;
                case BLE_OPERATION_TYPE_LOCK:
                    // 蓝牙锁车操作超时
                    if (!mIsBleLockResponded)
                        bleOperatingTimeOut("蓝牙锁车操作超时");
                    break;
                case BLE_OPERATION_TYPE_WHISTLE:
                    // 蓝牙鸣笛操作超时
                    if (!mIsBleWhistleResponded)
                        bleOperatingTimeOut("蓝牙鸣笛操作超时");
                    break;
                // arg1 is the number of seconds left. Starting from 30, ticks carry 29 down to 0,
                // so polls happen at 25, 20, 15, 10 and 5 (five in all), and 0 ends the wait with
                // a timeout dialog.
                case RETURN_NUMBER_COUNT:
                    if (msg.arg1 == 0) {
                        stopCheckReturnCar();
                        showStopScanDialog("指令超时，请重试");
                        mTvGoRight.setVisibility(View.VISIBLE);
                        mBtnReturnCar.setVisibility(View.VISIBLE);
                        mTvReturnOk.setVisibility(View.GONE);
                        mLinearOperateRentCar.layout(returnFirstLeft, returnTvTop, returnFirstRight, returnTvBottom);

                    } else {
                        if (msg.arg1 % 5 == 0) {
                            presenter.getOrderOperSta(opId, mOrderBean);
                            Log.e("请求数据：", "mNunber-->" + mNunber);
                        }
                        // Updates whichever dialog showLoadingDialog built last, which is normally
                        // the one opened by returnCarCheck.
                        mMaterialLoadingDialog.setContent("正在自动检查车辆还车状态 " + msg.arg1 + "秒");
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Closes only the current loading dialog and shows a long toast with the given text.
     */
    private void bleOperatingTimeOut(String msg) {
        closeLoadingDialog();
        toastL(msg);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_operate_order;
    }

    @Override
    protected OperateOrderPresent createPresenter() {
        return new OperateOrderPresent();
    }

    /**
     * initData must run before initBleView, because isOrderValid reads the mOrderBean that
     * initData loads.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initData();
        initView();
        initBleView();
    }

    private void initData() {
        // A missing extra leaves this null, and the toString call on the next line then throws.
        mOrderBean = getIntent().getParcelableExtra("mOrderBean");
        BleLog.e(TAG, "mOrderBean:" + mOrderBean.toString());
        mOrderId = mOrderBean.getOrderId();

        mCustomArcView.setTxtTop(TextUtils.isEmpty(mOrderBean.getCarmodelname()) ? "" : mOrderBean
                .getCarmodelname());
        mCustomArcView.setTxtCenter(TextUtils.isEmpty(mOrderBean.getCarno()) ? "" : mOrderBean.getCarno());
        mCustomArcView.setTxtBottom(TextUtils.isEmpty(AdapterHelper.getCarEndurance(mOrderBean.getEndurance())) ? ""
                : "续航：" + AdapterHelper.getCarEndurance(mOrderBean.getEndurance()) + "km");
        // evBattery is read as a percentage and clamped to a 0–1 ratio; text that cannot be parsed
        // counts as 0. For example, "35" gives 0.35 and a sleep time of 10, "120" gives 1.0 and 5,
        // and "abc" gives 0 and 15.
        double ratio = 0.00;
        if (!TextUtils.isEmpty(mOrderBean.getEvBattery())) {
            double d = 0.00;
            try {
                d = Double.valueOf(mOrderBean.getEvBattery());
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (d <= 0) {
                ratio = 0.00;
            } else if (d >= 100) {
                ratio = 1.00;
            } else {
                ratio = d / 100.00;
            }
        }

        // 按电量比例设置动画间隔：电量越低，间隔越长
        if (ratio <= 0.20) {
            // The bounds are inclusive: exactly 0.20 still gets 15, and exactly 0.50 gets 10.
            mCustomArcView.setSleepTime(15);
        } else if (ratio > 0.20 && ratio <= 0.50) {
            mCustomArcView.setSleepTime(10);
        } else {
            mCustomArcView.setSleepTime(5);
        }
        mCustomArcView.setRatio(ratio);
    }

    /**
     * Butter Knife binds this handler to the resource ids listed in the annotation. Open, lock and
     * honk each fall back to the network when isBleCanBeOperating is false.
     */
    @Override
    @OnClick({2131624626, 2131624627, 2131624628, 2131624629, 2131624619, 2131624621})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_order_operating_back:
                finish();
                break;
            case R.id.id_order_operating_ask:
                showBleAskDialog();
                break;
            // Over BLE, opening skips the confirmation that the network path shows in
            // showOpenCarDialog.
            case R.id.tv_operate_car_open:
                operateReturnCar = false;
                BleLog.e(TAG, "蓝牙是否可用:" + isBleCanBeOperating());
                if (isBleCanBeOperating()) {
                    mBleType = BLE_OPERATION_TYPE_OPEN;
                    writeCommand(TransferCommandUtil.getOpenBytes(mOrderNum, mAuthCode), mBleType);
                } else {
                    showOpenCarDialog();
                }
                break;
            case R.id.tv_operate_car_close:
                operateReturnCar = false;
                if (isBleCanBeOperating()) {
                    mBleType = BLE_OPERATION_TYPE_LOCK;
                    writeCommand(TransferCommandUtil.getCloseBytes(mOrderNum, mAuthCode), mBleType);
                } else {
                    presenter.closeDoor(GlobalContext.getInstance().getDefaultToken(), "" + mOrderId);
                }
                break;
            case R.id.tv_operate_car_whitle:
                operateReturnCar = false;
                if (isBleCanBeOperating()) {
                    mBleType = BLE_OPERATION_TYPE_WHISTLE;
                    writeCommand(TransferCommandUtil.getWhistleBytes(mOrderNum, mAuthCode), mBleType);
                } else {
                    presenter.whistle(GlobalContext.getInstance().getDefaultToken(), "" + mOrderId);
                }
                break;
            // Always goes over the network; the position comes back through locateCar.
            case R.id.tv_operate_car_search:
                operateReturnCar = false;
                presenter.getCarPosition(GlobalContext.getInstance().getDefaultToken(), "" + mOrderBean.getCar(),
                        "" + mOrderBean.getOrderId());
                break;

            default:
                break;
        }

    }

    /**
     * Records the screen size used to clamp the drag, hooks a pre-draw listener, and turns the
     * return button into a horizontal slider.
     */
    private void initView() {
        // 获得根视图
        content = getWindow().findViewById(android.R.id.content);
        // 获得屏幕高宽
        DisplayMetrics dm = getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;

        // 监听渲染过程结束
        ViewTreeObserver vto = content.getViewTreeObserver();
        // Stays registered after the first measurement. onPreDraw always returns true, so drawing
        // is never cancelled.
        vto.addOnPreDrawListener(this::onPreDraw);

        mBtnReturnCar.setOnTouchListener(new View.OnTouchListener() {
            int lastX, lastY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int ea = event.getAction();
                switch (ea) {
                    // Captures the starting bounds and resets left, so a tap with no movement
                    // never passes the half-width test.
                    case MotionEvent.ACTION_DOWN:
                        lastX = (int) event.getRawX();
                        lastY = (int) event.getRawY();
                        downX = lastX;
                        downY = lastY;
                        returnTvTop = v.getTop();
                        returnTvBottom = returnTvTop + v.getHeight();
                        returnFirstLeft = v.getLeft();
                        returnFirstRight = v.getRight();
                        left = returnFirstLeft;
                        break;
                    // Moves the button by the raw x delta and clamps it to the screen. For
                    // example, with screenWidth 1080 and a 200-pixel button, left 950 moved by 20
                    // gives right 1170, which is clamped to right 1080 and left 880.
                    case MotionEvent.ACTION_MOVE:
                        int dx = (int) event.getRawX() - lastX;
                        int dy = (int) event.getRawY() - lastY;
                        left = v.getLeft() + dx;
                        right = v.getRight() + dx;
                        // 下面判断移动是否超过屏幕边缘
                        if (left < 0) {
                            left = 0;
                            right = left + v.getWidth();
                        }
                        if (right > screenWidth) {
                            right = screenWidth;
                            left = right - v.getWidth();
                        }
                        // 按钮随着手指水平移动
                        v.layout(left, returnTvTop, right, returnTvBottom);

                        // Passing half of the layout's width counts as a completed swipe; with a
                        // layout 1000 pixels wide, the threshold is left 500. The button is parked
                        // at the right edge and hidden, and the success text is shown.
                        if (left * 1.0 >= mLinearOperateRentCar.getWidth() * 0.5) {
                            v.layout(mLinearOperateRentCar.getWidth() + mLinearOperateRentCar.getLeft(), returnTvTop,
                                    mLinearOperateRentCar.getRight(), returnTvBottom);
                            mTvGoRight.setVisibility(View.GONE);
                            mBtnReturnCar.setVisibility(View.GONE);
                            mTvReturnOk.setVisibility(View.VISIBLE);

                        }

                        lastX = (int) event.getRawX();
                        lastY = (int) event.getRawY();
                        break;
                    // Uses the last left from ACTION_MOVE. Below half width the button snaps back;
                    // otherwise the confirmation dialog opens.
                    case MotionEvent.ACTION_UP:

                        if (left * 1.0 < mLinearOperateRentCar.getWidth() * 0.5) {
                            // 未滑过一半时按钮回到初始位置
                            v.layout(returnFirstLeft, returnTvTop, returnFirstRight, returnTvBottom);
                        }
                        if (left * 1.0 >= mLinearOperateRentCar.getWidth() * 0.5) {
                            showReturnCarDialog();

                        }
                        break;
                    default:
                        break;
                }
                // Returning false lets the event continue to the button's normal handling.
                return false;
            }
        });

    }

    /**
     * Replaces the display height with the measured height of the content view, once, on the first
     * pre-draw.
     */
    private boolean onPreDraw() {
        if (!hasMeasured) {

            screenHeight = content.getMeasuredHeight();

            hasMeasured = true;
        }
        return true;
    }

    /**
     * The listener is attached only when the box is visible, so a phone or order without BLE can
     * never reach initBle.
     */
    private void initBleView() {
        if (isOrderValid() && isBleSupported()) {
            mCbBle.setVisibility(View.VISIBLE);
            mImgAsk.setVisibility(View.VISIBLE);
        }

        if (mCbBle.getVisibility() == View.VISIBLE) {
            // Ticking starts initBle only if BLE is not already usable. Unticking clears the auth
            // reply flag, the cached random value and the connection.
            mCbBle.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {
                    if (!isBleCanBeOperating()) {
                        initBle();
                    }
                } else {
                    // Shows the disconnect toast only when a link actually existed.
                    if (mRxBluetooth != null && mRxBluetooth.isConnected()) {
                        toastS("蓝牙连接已断开");
                    }
                    mIsBleAuthResponded = false;
                    resetCache();
                    resetBle();
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mIsActivityOnResume = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        mIsActivityOnResume = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Leaving the screen stops an active scan, and returning does not restart it.
        if (mScanning)
            scanDevicesPeriod(false);
    }

    /**
     * Stops the return countdown and the ping timer, and drops pending timeouts and delayed writes
     * so none run after destruction. It then clears the cached random value and closes the GATT
     * link.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopCheckReturnCar();
        if (mTimer != null) {
            mTimer.cancel();
        }
        mHandler.removeCallbacksAndMessages(null);
        resetCache();
        resetBle();
    }

    /**
     * Removes the random value cached under the key "ble_random".
     */
    private void resetCache() {
        ACache.get(this).remove("ble_random");
    }

    /**
     * Removes the GATT callbacks before closing the link. The static instance is then set to null
     * so the next initBle builds a fresh one.
     */
    private void resetBle() {
        if (null != mRxBluetooth) {
            mRxBluetooth.removeAllGattCallback();
            mRxBluetooth.closeBluetoothGatt();
        }
        mRxBluetooth = null;

    }

    /**
     * Network open path: the door command is sent only after the user confirms the dialog.
     */
    private void showOpenCarDialog() {
        DialogUtil.createTwoButtonMessageDialog(this, "开门提示", "亲！请确认在车旁且拔出充电枪并归位", "确定", "取消", v -> {
            presenter.openDoor(GlobalContext.getInstance().getDefaultToken(), "" + mOrderId);
            DialogUtil.dimissDialog();
        });
    }

    private void showBleAskDialog() {
        new MaterialDialog.Builder(this)
                .title("蓝牙连接说明")
                .content("在手机或车辆网络无法连接的情况下，需通过手机蓝牙连接车辆蓝牙，来对车辆进行操作，蓝牙范围大概在10米之内！")
                .positiveText("确定").build().show();
    }

    /**
     * 判断蓝牙所需信息是否完整
     */
    private boolean isOrderValid() {
        // Returns true only when bltable equals 1 and the auth code, Bluetooth name, MAC address
        // and key are all non-empty.
        if (mOrderBean == null) {
            return mIsOrderValid = false;
        }
        if (mOrderBean.getBltable() != 1 || TextUtils.isEmpty(mOrderBean.getAuthCode())
                || TextUtils.isEmpty(mOrderBean.getBltName()) || TextUtils.isEmpty(mOrderBean.getBltMacAddr())
                || TextUtils.isEmpty(mOrderBean.getBltKey())) {
            mIsBleSupported = false;
            return false;
        }
        return mIsOrderValid = true;
    }

    /**
     * 判断手机是否支持蓝牙操作
     */
    private boolean isBleSupported() {
        // API 18 is the first level with BLE support. The feature check also excludes devices that
        // lack BLE hardware.
        if (Build.VERSION.SDK_INT < 18) {
            return mIsBleSupported = false;
        } else if (!this.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            return mIsBleSupported = false;
        }
        return mIsBleSupported = true;
    }

    /**
     * 判断蓝牙是否连接且授权成功
     */
    private boolean bleIsConnectedAndAuthorized() {
        // Needs all three: an instance, a live connection, and the mIsBleAuthorized flag.
        if (mRxBluetooth != null && mRxBluetooth.isConnected() && mIsBleAuthorized) {
            return true;
        } else {
            if (mRxBluetooth != null) {
                BleLog.e(TAG, "蓝牙是否连接且授权mCbBle:" + mRxBluetooth.isConnected());
                BleLog.e(TAG, "蓝牙是否可用mIsBleAuthorized:" + mIsBleAuthorized);
            }
            return false;
        }
    }

    /**
     * 蓝牙是否可用
     */
    private boolean isBleCanBeOperating() {
        // Also needs the box to be ticked, so unticking sends operations to the network at once.
        return bleIsConnectedAndAuthorized() && mCbBle.isChecked();
    }

    public void initBle() {
        BleLog.e(TAG, "订单是否合法:" + isOrderValid() + "," + mIsOrderValid);
        BleLog.e(TAG, "是否支持蓝牙:" + isBleSupported() + "," + mIsBleSupported);
        if (!isOrderValid() || !isBleSupported()) {
            return;
        }

        // Copies the order's Bluetooth credentials. mOrderNum is the order id turned into text.
        mStrMacAddr = mOrderBean.getBltMacAddr();
        mBltName = mOrderBean.getBltName();
        mAuthCode = mOrderBean.getAuthCode();
        mBltKey = mOrderBean.getBltKey();
        mOrderNum = mOrderId + "";
        BleLog.e(TAG, "mac地址:" + mStrMacAddr);
        BleLog.e(TAG, "蓝牙名称:" + mBltName);
        BleLog.e(TAG, "订单号:" + mOrderNum);

        // Reuses the shared instance when one already exists.
        if (mRxBluetooth == null) {
            mRxBluetooth = new RxBluetooth(this);
        }
        // A null adapter means the phone has no Bluetooth, so only a notice is shown.
        if (mRxBluetooth.getBluetoothAdapter() == null) {
            showBLEUsedFalse("蓝牙不可用", "您的手机不支持蓝牙操作,请在网络良好的环境进行操作！");
        } else {
            // 判断是否已获得位置权限
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                // BLE scanning on Android 6 and later needs location permission. After an earlier
                // denial the explanation dialog is shown first; otherwise permission is requested
                // directly.
                if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                        Manifest.permission.ACCESS_FINE_LOCATION)) {
                    // 提示用户
                    showPermissionDialog();
                } else {
                    // 请求权限
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                            PERMISSIONS_FINE_LOCATION_REQUEST_CODE);
                }
            } else {
                // Permission is already held, so scanning starts at once.
                scanBleDevices();
            }
        }
    }

    private void showPermissionDialog() {
        new MaterialDialog.Builder(this)
                .title("提示")
                .content(getString(R.string.app_name) + "需要获取您的位置信息，以确保车辆蓝牙设备可以被正常发现。")
                .positiveText("确定")
                .onPositive((dialog, which) -> {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                            PERMISSIONS_FINE_LOCATION_REQUEST_CODE);
                }).build().show();
    }

    /**
     * Creates the ping timer and the exception handler that the later writes rely on. If Bluetooth
     * is off, the system enable prompt is shown and scanning resumes in onActivityResult.
     */
    private void scanBleDevices() {
        if (mTimer != null) {
            mTimer.cancel();
        }
        mTimer = new Timer();
        mRxBleExceptionHandler = new RxDefaultBleExceptionHandler(this);

        if (!mRxBluetooth.isEnabledBluetooth()) {
            mRxBluetooth.enableBluetooth(this, REQUEST_ENABLE_BT);
        } else {
            scanDevicesPeriod(true);
        }
    }

    /**
     * Only the first grant result is checked. A denial does nothing, and the box stays ticked.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case PERMISSIONS_FINE_LOCATION_REQUEST_CODE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    scanBleDevices();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_ENABLE_BT
                && resultCode == Activity.RESULT_OK) {
            scanBleDevices();
        } else {
            // Calling setChecked(false) fires the box listener, which then resets the cache and
            // the connection.
            mCbBle.setChecked(false);
        }
    }

    private void showBLEUsedFalse(String contentTitle, String contentValue) {
        DialogUtil.createOneBtnMessageDialog(this, contentTitle, contentValue, "确认", v -> {
            DialogUtil.dimissDialog();
        });
    }

    /**
     * Connects to the device advertising the order's Bluetooth name; when the scan period ends with
     * none found, offers to scan again (see OperateOrderScanCallback).
     */
    private RxPeriodScanCallback mRxPeriodScanCallback = new OperateOrderScanCallback(this, TIME_OUT_SCAN);

    /**
     * true shows a non-cancelable progress dialog and starts the LE scan with the period callback;
     * false only stops the scan.
     */
    final void scanDevicesPeriod(boolean ifScan) {
        BleLog.e(TAG, "scanDevicesPeriod------>" + ifScan);
        if (ifScan) {
            mLoadingDialog = new MaterialDialog.Builder(this).content("正在扫描蓝牙...").progress(true, 0).cancelable(false)
                    .progressIndeterminateStyle(false).show();
            mScanning = true;

            mRxBluetooth.startLeScan(mRxPeriodScanCallback);
        } else {
            mScanning = false;
            mRxBluetooth.stopScan(mRxPeriodScanCallback);
        }
    }

    /**
     * Handles GATT events for the connection and keeps a reference to this activity.
     */
    RxBleGattCallback mRxBleGattCallback = new OperateOrderGattCallback(this);

    /**
     * Returns without scheduling unless the link is connected, services have been discovered, and
     * the auth service has the ping characteristic. It then runs OperateOrderPingTask immediately
     * and every 110 seconds on mTimer.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    void periodPing() {
        if (!mRxBluetooth.isConnected()
                || mGattServices == null
                || mGattServices.size() <= 0
                || mRxBluetooth.getBluetoothGatt().getService(UUID.fromString(UUID_AUTH_SERVICE)) == null
                || mRxBluetooth.getBluetoothGatt().getService(UUID.fromString(UUID_AUTH_SERVICE))
                        .getCharacteristic(UUID.fromString(UUID_PING_CHARA)) == null) {
            return;
        }
        mTimer.schedule(new OperateOrderPingTask(this), 0, 110 * 1000);
    }

    /**
     * Enables notification on the second characteristic of service entry 3, then writes to the
     * ping characteristic by UUID 500 ms later. Success and failure are both left unhandled.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    final void writePing(final byte[] bytes) {
        if (mConnector == null)
            mConnector = mRxBluetooth.getRxBleConnector();

        mConnector.setCharacteristicNotification(mConnector.getBluetoothGatt(), mGattServices.get(3)
                .getCharacteristics().get(1), true);// NotificationDesUUID通知描述
        mHandler.postDelayed(() -> {
            mConnector.withUUIDString(UUID_AUTH_SERVICE, UUID_PING_CHARA, null).writeCharacteristic(bytes,
                    new RxBleCharaCallback() {

                        @Override
                        public void onSuccess(BluetoothGattCharacteristic characteristic) {

                        }

                        @Override
                        public void onFailure(RxBleException exception) {
                        }
                    });
        }, 500);

    }

    /**
     * Hex-encodes the record, keeps the text before the first "0000", and returns characters 14
     * through 21 in upper case. For example, if that "0000" starts at index 30, characters 0–29
     * are kept and eight hex digits are returned. With no "0000", or with fewer than 22 characters
     * before it, substring throws.
     */
    final String getRandomString(byte[] scanRecord) {
        String random = HexUtil.encodeHexStr(scanRecord).substring(0,
                HexUtil.encodeHexStr(scanRecord).indexOf("0000"));
        random = random.substring(14, 22);
        return random.toUpperCase();
    }

    /**
     * Stops with a toast when no random value was captured. The auth bytes are built from the MAC
     * address, the random value and the key. A null result skips the write.
     */
    final void writeToAuth(BluetoothGattCharacteristic characteristic) {
        if (TextUtils.isEmpty(mStrRandom)) {
            mLoadingDialog.dismiss();
            toastS("蓝牙认证失败，随机数为空!");
            return;
        }
        byte[] finalByte = TransferCommandUtil.getAuthBytes(mStrMacAddr, mStrRandom, mBltKey);
        if (finalByte != null) {
            showLoadingDialog("正在认证...");
            mConnector = mRxBluetooth.getRxBleConnector();
            // Arms the 20-second auth timeout before the delayed write, so a write that never
            // completes is still reported.
            sendOperatingTimeOutMsg(BLE_OPERATION_TYPE_AUTH);
            // Both delayed tasks below use the same 500 ms delay and run in the order they were
            // posted, so the write goes before notification is enabled. onSuccess closes the scan
            // dialog, not the "正在认证" one.
            mHandler.postDelayed(() -> {
                mConnector.writeCharacteristic(characteristic, finalByte, new RxBleCharaCallback() {
                    @Override
                    public void onSuccess(BluetoothGattCharacteristic written) {
                        mLoadingDialog.dismiss();
                    }

                    @Override
                    public void onFailure(RxBleException exception) {
                        mLoadingDialog.dismiss();
                        mRxBleExceptionHandler.handleException(exception);
                    }
                });
            }, 500);

            mHandler.postDelayed(() -> {
                mConnector.setCharacteristicNotification(mConnector.getBluetoothGatt(), characteristic, true);
            }, 500);
        }

    }

    /**
     * The guard requires a GATT handle and at least three discovered services, and the first
     * characteristic of entry 2 must exist; otherwise it returns with no dialog and no timeout.
     * Open, lock and honk each show their own dialog, clear their flag and arm a timeout.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    private void writeCommand(final byte[] bytes, int operatingType) {
        if (mConnector == null)
            mConnector = mRxBluetooth.getRxBleConnector();
        if (mConnector.getBluetoothGatt() == null || mGattServices == null || mGattServices.size() < 3
                || mGattServices.get(2).getCharacteristics().size() == 0
                || mGattServices.get(2).getCharacteristics().get(0) == null) {
            return;
        }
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
        // Notification is enabled at once, and the command is written to the command
        // characteristic by UUID one second later. A failure closes the dialog and passes the
        // error to the exception handler.
        mConnector.setCharacteristicNotification(mConnector.getBluetoothGatt(), mGattServices.get(2)
                .getCharacteristics().get(0), true);// NotificationDesUUID通知描述
        mHandler.postDelayed(() -> {
            mConnector.withUUIDString(UUID_COMMAND_SERVICE, UUID_COMMAND_CHARA, null).writeCharacteristic(bytes,
                    new RxBleCharaCallback() {

                        @Override
                        public void onSuccess(BluetoothGattCharacteristic characteristic) {
                            BleLog.e(TAG, "写命令成功");
                        }

                        @Override
                        public void onFailure(RxBleException exception) {
                            BleLog.e(TAG, "写命令失败:" + exception.toString());
                            closeLoadingDialog();
                            mRxBleExceptionHandler.handleException(exception);
                        }
                    });
        }, 1000);

    }

    /**
     * Created in scanBleDevices and used by the write callbacks, so it exists only after a scan
     * has been started.
     */
    private RxDefaultBleExceptionHandler mRxBleExceptionHandler;

    /**
     * The content is set on the shared builder and a new dialog is built each time. Exceptions
     * from show() are logged rather than thrown.
     */
    private void showLoadingDialog(String msg) {
        if (mMaterialBuild == null) {
            mMaterialBuild = new MaterialDialog.Builder(this);
            mMaterialBuild.progress(true, 0).cancelable(false).progressIndeterminateStyle(false);
        }
        mMaterialBuild.content(msg);
        mMaterialLoadingDialog = mMaterialBuild.build();
        mShowLoadingTime = System.currentTimeMillis();
        try {
            mMaterialLoadingDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
            BleLog.e(TAG, "mMaterialLoadingDialog e:" + e);
        }
    }

    final void closeLoadingDialog() {
        dismissLoadingDialog();
    }

    /**
     * Dismisses only if the latest dialog is still showing.
     */
    private void dismissLoadingDialog() {
        if (mMaterialLoadingDialog != null && mMaterialLoadingDialog.isShowing()) {
            mMaterialLoadingDialog.dismiss();
        }
    }

    /**
     * Lets the presenter show and hide progress through the same dialog path that BLE uses.
     */
    @Override
    public void showLoading(String msg) {
        showLoadingDialog(msg);
    }

    @Override
    public void closeLoading() {
        closeLoadingDialog();
    }

    /**
     * The server text is always shown as a toast. A failed return restores the slider; a
     * successful return parses opId and starts polling.
     */
    @Override
    public void onOperatingSuccess(CommonResultBean resultBean) {
        toastS(resultBean.getText());
        if (!resultBean.getSuccess()) {
            if (operateReturnCar) {
                mTvGoRight.setVisibility(View.VISIBLE);
                mBtnReturnCar.setVisibility(View.VISIBLE);
                mTvReturnOk.setVisibility(View.GONE);
                mLinearOperateRentCar.layout(returnFirstLeft, returnTvTop, returnFirstRight, returnTvBottom);
            }

        }
        if (resultBean.getSuccess()) {
            if (operateReturnCar) {
                String opIdStr = resultBean.getData().get("opId").toString();
                // The id may arrive in a form like "4521.0"; the text before ".0" is parsed,
                // giving 4521. A value without ".0" is parsed as it is.
                if (opIdStr.indexOf(".0") != -1) {
                    opId = Long.parseLong(opIdStr.substring(0, opIdStr.indexOf(".0")));
                } else {
                    opId = Long.parseLong(opIdStr);
                }

                returnCarCheck();
            }

        }
    }

    /**
     * Starts a 30-second countdown whose first tick comes one second after the call and repeats
     * every second.
     */
    private void returnCarCheck() {
        mCheckReturnTimer = new Timer();
        mMyBackTimeTask = new MyBackTimeTask();
        mNunber = 30;
        showLoadingDialog("正在自动检查车辆还车状态 " + mNunber + "秒");
        if (mMyBackTimeTask == null) {
            mMyBackTimeTask = new MyBackTimeTask();
        }
        mCheckReturnTimer.schedule(mMyBackTimeTask, 1000, 1000);
    }

    // 每秒执行一次的还车检查倒计时
    class MyBackTimeTask extends TimerTask {
        @Override
        public void run() {
            // Runs on the Timer thread, decrements the counter, and hands the new value to
            // mHandler as arg1 so the UI changes on the main thread.
            mHandler.obtainMessage(RETURN_NUMBER_COUNT, --mNunber, 0).sendToTarget();
        }
    }

    /**
     * Dismisses the dialog and cancels the timer and task only when a task exists, so it can be
     * called more than once, from onDestroy as well as the handler.
     */
    private void stopCheckReturnCar() {
        dismissLoadingDialog();
        if (mMyBackTimeTask != null) {
            mCheckReturnTimer.cancel();
            mCheckReturnTimer = null;
            mMyBackTimeTask.cancel();
            mMyBackTimeTask = null;
        }
    }

    /**
     * orderSta 5 or 4 means the return is done and the screen closes. An opResult of 2 means it
     * failed, so polling stops, the slider is restored and the fail reason (or a default text) is
     * shown. Any other result leaves the countdown running. Values are compared as doubles, so "5"
     * and "5.0" both match.
     */
    @Override
    public void orderOperStaResult(CommonResultBean resultBean) {

        // orderSta订单状态5,4还车成功
        if (!TextUtils.isEmpty((resultBean.getData().get("orderSta")).toString())
                && Double.parseDouble((resultBean.getData().get("orderSta")).toString()) == 5.0) {
            stopCheckReturnCar();
            toastS("还车成功");
            finish();
        } else if (!TextUtils.isEmpty((resultBean.getData().get("orderSta")).toString())
                && Double.parseDouble((resultBean.getData().get("orderSta")).toString()) == 4.0) {
            stopCheckReturnCar();
            toastS("还车成功");
            finish();
        } else if (resultBean.getData().get("opResult") != null && !resultBean.getData().get("opResult").toString().equals("")
                && Double.parseDouble((resultBean.getData().get("opResult")).toString()) == 2.0) {
            stopCheckReturnCar();
            mTvGoRight.setVisibility(View.VISIBLE);
            mBtnReturnCar.setVisibility(View.VISIBLE);
            mTvReturnOk.setVisibility(View.GONE);
            mLinearOperateRentCar.layout(returnFirstLeft, returnTvTop, returnFirstRight, returnTvBottom);
            if (resultBean.getData().get("failReason") != null && !resultBean.getData().get("failReason").equals("")) {
                showStopScanDialog((resultBean.getData().get("failReason")).toString());
            } else {
                showStopScanDialog("还车失败，请重新尝试");
            }
        }
    }

    /**
     * Single-button notice used for a failed return and for the countdown timeout.
     */
    private void showStopScanDialog(String failReson) {
        DialogUtil.createOneBtnMessageDialog(this, "提示", failReson, "我知道了", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.dimissDialog();
            }
        });
    }

    /**
     * ConnectException and TimeoutException share one fixed message, and HttpException and
     * UnknownHostException share another. Every other error gets the unknown-error text.
     */
    @Override
    public void onOperatingError(Throwable e) {
        BleLog.e(TAG, "operateError:" + e);
        if (e instanceof ConnectException || e instanceof TimeoutException) {
            toastL("操作失败,2131165205");
        } else if (e instanceof HttpException || e instanceof UnknownHostException) {
            toastL("操作失败,2131165303");
        } else {
            toastL("操作失败,未知错误");
        }
    }

    /**
     * Parses both coordinates as doubles, so non-numeric input throws. The plate is used as both
     * the POI title and its snippet before the route map opens.
     */
    @Override
    public void locateCar(String lat, String lng) {
        PoiItem item = new PoiItem("1", new LatLonPoint(Double.parseDouble(lat), Double.parseDouble(lng)),
                mOrderBean.getCarno(), mOrderBean.getCarno());
        startActivity(RouteMapEntryActivity.newIntent(item));
    }

    /**
     * 还车提示弹框
     */

    private void showReturnCarDialog() {
        // Confirming sets operateReturnCar even when offline; offline, the slider is restored and
        // a toast is shown instead of calling the server. Cancelling also restores the slider.
        DialogUtil.createTwoButtonMessageDialog(this, "还车提示", "请确认关闭所有车窗（含天窗）并在专用车位正确停放车辆", "确定", "取消", v -> {
            DialogUtil.dimissDialog();
            operateReturnCar = true;
            if (!NetworkUtils.isConnectedByState(this)) {
                mTvGoRight.setVisibility(View.VISIBLE);
                mBtnReturnCar.setVisibility(View.VISIBLE);
                mTvReturnOk.setVisibility(View.GONE);
                mLinearOperateRentCar.layout(returnFirstLeft, returnTvTop, returnFirstRight, returnTvBottom);
                toastL("请在有网络的情况下还车");
            } else {
                presenter.returnCar(GlobalContext.getInstance().getDefaultToken(), "" + mOrderId);
            }

        }, v -> {
            DialogUtil.dimissDialog();
            mTvGoRight.setVisibility(View.VISIBLE);
            mBtnReturnCar.setVisibility(View.VISIBLE);
            mTvReturnOk.setVisibility(View.GONE);
            mLinearOperateRentCar.layout(returnFirstLeft, returnTvTop, returnFirstRight, returnTvBottom);
        });
    }

    /**
     * Builds the intent from the application context. The extra key must match the "mOrderBean"
     * key that initData reads.
     */
    public static Intent newIntent(UnitOrderBean unitOrderBean) {
        Intent intent = new Intent(GlobalContext.getInstance(), OperateOrderActivity.class);
        intent.putExtra("mOrderBean", unitOrderBean);
        return intent;
    }

    /**
     * Each call queues a separate delayed message, so repeated taps can leave several pending.
     * Each one checks its responded flag when it fires.
     */
    private void sendOperatingTimeOutMsg(int what) {
        mHandler.sendEmptyMessageDelayed(what, BLE_OPERATING_TIME_OUT_MILLS);
    }

}
