/*
 * Runs the screen for one instant-rental order, from the wait for pickup until the car is
 * returned. The presenter fetches the order detail, and orderDetailData then builds the screen for
 * status 0 (pickup countdown, cancel button) or status 1 (car in use, with a car-data poll every
 * 30 seconds, return button and remote or Bluetooth controls). Car data, parking areas and outlets
 * come back through the view callbacks and are drawn on the AMap as markers and polygons. Each
 * marker title carries its kind and its data as comma-separated fields, which the click and
 * info-window code split apart again. Bluetooth control is an optional path: ticking the switch
 * scans, connects and authorises, onPause tears it all down, and each BLE command starts a 20 s
 * timeout message on the main-thread handler.
 */
package com.fendatix.changan.ui.activity.instant;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.maps.model.animation.Animation;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkRouteResult;
import com.fendatix.changan.R;
import com.fendatix.changan.app.GlobalContext;
import com.fendatix.changan.bean.CommonResultBean;
import com.fendatix.changan.bean.InstantDotsCarParkingBean;
import com.fendatix.changan.bean.InstantOrderDetailBean;
import com.fendatix.changan.bean.InstantOutLetsBean;
import com.fendatix.changan.bean.InstantParkingLets;
import com.fendatix.changan.bean.InstantUsingCarMessageBean;
import com.fendatix.changan.bean.LatLonBean;
import com.fendatix.changan.presenter.instant.InstantCarUsingPresenter;
import com.fendatix.changan.rxapp.DkBaseActivity;
import com.fendatix.changan.support.AmapUtil;
import com.fendatix.changan.support.BleLog;
import com.fendatix.changan.support.DensityUtils;
import com.fendatix.changan.support.DialogUtil;
import com.fendatix.changan.support.DrawSourceUtil;
import com.fendatix.changan.support.MarkerAnimationUtils;
import com.fendatix.changan.support.RxCountDown;
import com.fendatix.changan.support.SPUtils;
import com.fendatix.changan.support.SpannalbeStringUtils;
import com.fendatix.changan.support.TransferCommandUtil;
import com.fendatix.changan.support.overlay.AMapUtil;
import com.fendatix.changan.support.overlay.CustomWalkRouteOverlay;
import com.fendatix.changan.ui.activity.BaseWebActivity;
import com.fendatix.changan.ui.activity.order.CarReportAndMyReportActivity;
import com.fendatix.changan.ui.activity.user.ReportAccidentActivity;
import com.fendatix.changan.view.instant.InstantCarUsingView;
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
import com.squareup.picasso.Picasso;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action0;

/**
 * 即时用车使用中 可操作页面
 */
public class InstantCarUsingActivity extends DkBaseActivity<InstantCarUsingView, InstantCarUsingPresenter> implements InstantCarUsingView, View.OnClickListener, AMapLocationListener, RouteSearch.OnRouteSearchListener, AMap.OnMarkerClickListener, AMap.InfoWindowAdapter {

    /**
     * Request code 0x65 (101), shared by the deposit top-up screen and the charge-scan screen.
     * onActivityResult reads a RESULT_OK under this code as the cue to fetch car data again at
     * once, without waiting for the next poll.
     */
    private static final int REQUEST_FOR_RECHARGE_DEPOSITION = 0X65;
    /**
     * ButterKnife-bound map view. It needs the activity's lifecycle calls, so init, onResume,
     * onPause, onSaveInstanceState and onDestroy each forward theirs to it.
     */
    @Bind(R.id.mapView)
    MapView mapView;
    @Bind(R.id.imgLimitCarRunOut)
    ImageView imgLimitCarRunOut;
    @Bind(R.id.tvInstantOrderCarNo)
    TextView tvInstantOrderCarNo;
    @Bind(R.id.tvInstantOrderCarChargingTxt)
    TextView tvInstantOrderCarChargingTxt;
    @Bind(R.id.tvInstantOrderCarPower)
    TextView tvInstantOrderCarPower;
    @Bind(R.id.imgCarImageShow)
    ImageView imgCarImageShow;
    /**
     * Cover over the Bluetooth controls. It stays visible whenever Bluetooth can't be used, and
     * its click listener shows a toast giving the reason.
     */
    @Bind(R.id.linearForBle)
    LinearLayout linearForBle;
    @Bind(R.id.flSimpleCarDetail)
    FrameLayout flSimpleCarDetail;
    @Bind(R.id.imgRightForFirstScanTip)
    ImageView imgRightForFirstScanTip;
    @Bind(R.id.cbSomeCarReport)
    CheckBox cbSomeCarReport;
    @Bind(R.id.linearMoreReport)
    LinearLayout linearMoreReport;
    @Bind(R.id.linearMoreCarDetail)
    LinearLayout linearMoreCarDetail;
    @Bind(R.id.tvOperateCloseCar)
    TextView tvOperateCloseCar;
    @Bind(R.id.tvOperateOpenCar)
    TextView tvOperateOpenCar;
    @Bind(R.id.tvOperateWhistle)
    TextView tvOperateWhistle;
    /**
     * Bluetooth switch. Its listener is attached only in initUsingOrderData, and only when the
     * order and the device both qualify. The setChecked calls in onPause,
     * onRequestPermissionsResult, onActivityResult and carBoxNetWordBad drive connect and teardown
     * through that listener.
     */
    @Bind(R.id.cbOperateBle)
    CheckBox cbOperateBle;
    @Bind(R.id.tvOrderUseTimeDur)
    TextView tvOrderUseTimeDur;
    @Bind(R.id.tvOrderCarRunTime)
    TextView tvOrderCarRunTime;
    @Bind(R.id.tvOrderCurrentFee)
    TextView tvOrderCurrentFee;
    @Bind(R.id.tvForCarMessageLine)
    TextView tvForCarMessageLine;
    @Bind(R.id.tvCanRunDistant)
    TextView tvCanRunDistant;
    @Bind(R.id.tvTakeCarTimeTip)
    TextView tvTakeCarTimeTip;
    /**
     * Bottom button. It reads "取消行程" and asks to cancel while the order has status 0; with status
     * 1 it reads "还车" and starts the return flow in onClick.
     */
    @Bind(R.id.btnSubmit)
    Button btnSubmit;
    @Bind(R.id.tvRightScan)
    TextView tvRightScan;
    @Bind(R.id.tvCarModelName)
    TextView tvCarModelName;
    @Bind(R.id.imgCarImageHide)
    ImageView imgCarImageHide;

    private GeocodeSearch mGeoCoderSearch;

    /**
     * Taken from mapView once in setUpMap. Every marker, polygon, overlay and camera move in this
     * class goes through it.
     */
    private AMap aMap;
    private String carDistance;
    /**
     * Car coordinates from the latest carMessageAndPrice result. They place the booking and
     * using-car markers, end the walk-route search and are written into marker titles.
     */
    private double carLat;
    private double carLon;

    static final String TAG = InstantCarUsingActivity.class.getSimpleName();
    private static final int REQUEST_ENABLE_BT = 1;
    public static final int PERMISSIONS_FINE_LOCATION_REQUEST_CODE = 1;
    MaterialDialog mLoadingDialog;
    /**
     * Scan timeout of 15 000 ms, handed to the scan callback when that field is initialised.
     */
    private static int TIME_OUT_SCAN = 15 * 1000;
    /**
     * Static, so one connection object is shared by every instance of this activity. resetBle sets
     * it to null, and initBle and scanBleDevices create a new one on demand.
     */
    public static RxBluetooth mRxBluetooth;
    private RxBleConnector mConnector;
    /**
     * True from the start of an LE scan until scanDevicesPeriod(false) runs. onStop and onPause
     * read it so that they stop only a scan that is running.
     */
    private boolean mScanning;
    String mStrMacAddr;
    String mBltName;
    private String mAuthCode;
    private String mBltKey;
    private String mOrderNum;
    /**
     * Random value that writeToAuth folds into the authorisation bytes. Authorisation is refused
     * while it is empty.
     */
    String mStrRandom;
    BluetoothDevice mDevice;
    /**
     * GATT services of the connected car. writeCommand needs at least three of them and enables
     * notifications on the first characteristic of the third.
     */
    List<BluetoothGattService> mGattServices;
    private LatLng mSearchLatLng;
    private LatLonPoint mSearchLatLonPoint;
    /**
     * Single slot for whichever timer is active: the pickup countdown or the 30 s car-data poll.
     * Each assignment calls stopSubscription first, so at most one of the two runs at a time.
     */
    private Subscription mSubscription;

    private long instantOrderId;
    private InstantOrderDetailBean instantOrderDetailBean;
    /**
     * Makes carBoxNetWordBad show its prompt at most once per activity instance, although each
     * poll can ask for it again.
     */
    private boolean instantUseCurrentActivityHasShowBadNetWork = false;
    /**
     * 定位相关
     */
    public AMapLocationClient mLocationClient;
    public AMapLocationClientOption mLocationOption = null;
    private String targetAddress = "目的地";
    /**
     * Device position from the last successful location fix. It stays 0.0 until onLocationChanged
     * succeeds, is sent with each presenter call, and is the start point for routes and
     * navigation.
     */
    private double currentLat;
    private double currentLon;
    private CustomWalkRouteOverlay mWalkRouteOverlay;
    private RouteSearch mRouteSearch;
    /**
     * One options object reused for every outlet marker. addOutletMarkerToMap overwrites its
     * position and icon before each addMarker call.
     */
    private MarkerOptions mMarkerOptions;
    /**
     * Scale animation created once, on first use, and shared by every outlet marker.
     */
    private Animation mMarkerAnimation;

    private Marker bookCarMarker;
    /**
     * Marker-kind tags. Each marker title starts with one of these and is followed by its data,
     * all separated by commas; onMarkerClick and render split the title and dispatch on field 0.
     * For example, a long press at 29.56,106.55 gives the title
     * "longClickMarkerTitle,29.56,106.55".
     */
    private String bookCarMarkerTitle = "bookCarMarkerTitle";
    private String usingCarMarkerTitle = "usingCarMarkerTitle";
    private String longClickMarkerTitle = "longClickMarkerTitle";
    private String outLetsMarkerTitle = "outLetsMarkerTitle";
    private Marker longClickMarker;
    private Marker usingCarMarker;
    /**
     * Set from the polled car data and from activity results that carry an "isCharging" extra. It
     * decides whether the scan-to-charge entry opens the charge screen or shows a toast.
     */
    private boolean isCharging = false;
    boolean mIsActivityOnResume = false;
    /**
     * Service and characteristic UUID strings. Inside this class only UUID_COMMAND_SERVICE and
     * UUID_COMMAND_CHARA are read, both in writeCommand.
     */
    public String UUID_AUTH_SERVICE = "0000abcd-1212-efde-1523-785fef13d123";
    public String UUID_COMMAND_SERVICE = "6e400001-b5a3-f393-e0a9-e50e24dcca9e";
    public String UUID_AUTH_CHARA = "0000beef-1212-efde-1523-785fef13d123";
    public String UUID_PING_CHARA = "0000bedd-1212-efde-1523-785fef13d123";
    public String UUID_COMMAND_NOTIFICATION_CHARA = "6e400003-b5a3-f393-e0a9-e50e24dcca9e";
    public String UUID_COMMAND_CHARA = "6e400002-b5a3-f393-e0a9-e50e24dcca9e";
    /**
     * Type of the last Bluetooth command sent from onClick, taken from the BLE_OPERATION_TYPE_*
     * values.
     */
    int mBleType = 0;
    private MaterialDialog.Builder mMaterialBuild;
    private MaterialDialog mMaterialLoadingDialog;
    /**
     * Last results of isOrderValid and isBleSupported. initBle logs them next to fresh calls.
     */
    private boolean mIsOrderValid;
    private boolean mIsBleSupported;
    private RxDefaultBleExceptionHandler mRxBleExceptionHandler;
    boolean mIsBleAuthorized;
    /**
     * Response flags that mHandler checks when a timeout message arrives. writeCommand clears the
     * matching flag before it schedules the timeout, so the timeout toast appears only if the flag
     * is still false after 20 s.
     */
    boolean mIsBleAuthResponded;
    boolean mIsBleOpenResponded;
    boolean mIsBleLockResponded;
    boolean mIsBleWhistleResponded;
    /**
     * Time each Bluetooth operation gets before its timeout message fires: 20 × 1000 = 20 000 ms.
     */
    private static final long BLE_OPERATING_TIME_OUT_MILLS = 20 * 1000;


    /**
     * 用来指定蓝牙操作类型
     */
    /**
     * 蓝牙认证
     */
    public static final int BLE_OPERATION_TYPE_AUTH = 1;
    /**
     * 获取蓝牙指令
     */
    public static final int BLE_OPERATION_TYPE_GET = 2;
    /**
     * 打开车门
     */
    public static final int BLE_OPERATION_TYPE_OPEN = 3;
    /**
     * 锁车
     */
    public static final int BLE_OPERATION_TYPE_LOCK = 4;
    /**
     * 鸣笛
     */
    public static final int BLE_OPERATION_TYPE_WHISTLE = 5;

    /**
     * 还车
     */
    public static final int BLE_OPERATION_TYPE_RETURN = 6;
    /**
     * 计时器形式的蓝牙连接超时
     */
    Timer mTimer;

    /**
     * Created on the main thread during field initialisation, so delayed messages and posted tasks
     * run there. A message's what is the operation type; auth, open, lock and whistle close the
     * loading dialog and show a toast if their flag is still false. Messages for GET or RETURN
     * match no case and are ignored.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case BLE_OPERATION_TYPE_AUTH:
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
            }
        }
    };

    /**
     * Asynchronous: the detail comes back through orderDetailData.
     */
    private void loadOrderData() {
        presenter.getInstantOrderDetail(instantOrderId);
    }


    @Override
    public void orderDetailData(InstantOrderDetailBean instantOrderDetailBean) {
        this.instantOrderDetailBean = instantOrderDetailBean;
        this.initCommonData();
        switch (instantOrderDetailBean.getStatus()) {
            case 0:
                this.initHasBookOrderData();
                break;
            case 1:
                this.initUsingOrderData();
                break;
        }
    }

    private void initCommonData() {
        // Loads the same preview URL into both the shown and the hidden car image, with the
        // default car icon as placeholder and as error image. When the URL is empty nothing is
        // loaded and the layout's images stay.
        if (!TextUtils.isEmpty(instantOrderDetailBean.getPreviewimg())) {
            Picasso.with(GlobalContext.getInstance()).load(instantOrderDetailBean.getPreviewimg()).fit().placeholder(R.mipmap.icon_car_for_car_info_item).error(R.mipmap.icon_car_for_car_info_item).into(imgCarImageShow);
            Picasso.with(GlobalContext.getInstance()).load(instantOrderDetailBean.getPreviewimg()).fit().placeholder(R.mipmap.icon_car_for_car_info_item).error(R.mipmap.icon_car_for_car_info_item).into(imgCarImageHide);
        }
        this.tvInstantOrderCarNo.setText(instantOrderDetailBean.getCarNo());
        this.tvCarModelName.setText(instantOrderDetailBean.getCarModelName());
        // A plate-limited car shows the limit icon, and its plate number opens the rules page on
        // click. Otherwise the icon is hidden and the plate gets the plain drawable.
        if (this.instantOrderDetailBean.isLimit()) {
            this.imgLimitCarRunOut.setVisibility(View.VISIBLE);
            DrawSourceUtil.setViewDraw(this, tvInstantOrderCarNo, R.mipmap.icon_limit_car_run, 3);
            tvInstantOrderCarNo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(BaseWebActivity.newIntent("限号规则", InstantCarUsingActivity.this.instantOrderDetailBean.getLimitUrl(), ""));
                }
            });
        } else {
            this.imgLimitCarRunOut.setVisibility(View.GONE);
            DrawSourceUtil.setViewDraw(this, tvInstantOrderCarNo, R.mipmap.icon_no_station, 3);
        }
        // Power type 1 hides the scan-to-charge entry and shows the fuel icon. Any other value
        // shows the entry and the battery icon.
        if (this.instantOrderDetailBean.getPowerType() == 1) {
            this.tvRightScan.setVisibility(View.GONE);
            DrawSourceUtil.setViewDraw(this, tvInstantOrderCarPower, R.mipmap.icon_oil_for_car_info, 1);
        } else {
            this.tvRightScan.setVisibility(View.VISIBLE);
            DrawSourceUtil.setViewDraw(this, tvInstantOrderCarPower, R.mipmap.icon_battery_for_car_info, 1);
        }
    }

    /**
     * 订单预约状态
     */
    private void initHasBookOrderData() {
        // While awaiting pickup the lock button and the Bluetooth switch are disabled, and the
        // cover explains that the car must be picked up first.
        DrawSourceUtil.setViewDraw(this, tvOperateCloseCar, R.mipmap.icon_operate_close_car_not_touch, 2);
        this.tvOperateCloseCar.setEnabled(false);
        this.cbOperateBle.setEnabled(false);
        linearForBle.setVisibility(View.VISIBLE);
        linearForBle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                toastL("请先取车后再进行蓝牙操作");
            }
        });
        // One-time car-data request. Because the status is 0, its result in carMessageAndPrice
        // starts the pickup countdown and the walk route to the car.
        presenter.getCarMessage(instantOrderId, currentLat, currentLon, 1);
        this.btnSubmit.setText("取消行程");

    }

    /**
     * Pickup deadline in epoch milliseconds, filled from getTakeTimetl in carMessageAndPrice.
     */
    private long finishTime;

    /***
     * 押金支付中的倒计时
     */
    private void cutDownDepositionTime() {

        // Remaining whole seconds. For example, finishTime − now = 125 900 ms gives 125 s. At zero
        // or below the deadline has already passed, so the page closes without starting a timer.
        int cutDownTime = (int) ((finishTime - System.currentTimeMillis()) / 1000);
        if (cutDownTime <= 0) {
            btnSubmit.setEnabled(false);
            tvTakeCarTimeTip.setText("车辆规定时间内未取车，系统已取消");
            toastS("车辆规定时间内未取车，系统已取消");
            InstantCarUsingActivity.this.finish();
        } else {
            // Each car-data result calls this again, so any running countdown or poll is cancelled
            // before the new countdown takes the slot.
            stopSubscription();
            mSubscription = RxCountDown.countDown(cutDownTime).doOnSubscribe(new Action0() {
                @Override
                public void call() {
                }
            }).subscribe(new Subscriber<Integer>() {
                @Override
                public void onCompleted() {
                    // The countdown ran out: the button is disabled, the cancellation notice is
                    // shown and the screen closes.
                    btnSubmit.setEnabled(false);
                    tvTakeCarTimeTip.setText("车辆规定时间内未取车，系统已取消");
                    toastS("车辆规定时间内未取车，系统已取消");
                    InstantCarUsingActivity.this.finish();
                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onNext(Integer integer) {
                    // Treats the value as remaining seconds. 125 splits into 2 minutes and 5
                    // seconds, shown as "02分05秒" through the "00" format.
                    int minute = integer / 60;
                    int second = integer % 60;
                    tvTakeCarTimeTip.setText("请在" + new DecimalFormat("00").format(minute) + "分" + new DecimalFormat("00").format(second) + "秒内取车，过期自动取消！");
                }
            });
        }
    }

    private void initUsingOrderData() {
        // Offline at entry only offers the Bluetooth prompt; the rest of the setup runs either
        // way.
        if (!NetworkUtils.isConnectedByState(this)) {
            carBoxNetWordBad();
        }
        // Clears the booking marker, the walk route and anything drawn earlier, so the map is
        // rebuilt for the in-use state.
        aMap.clear();
        // Ends the pickup countdown before the poll takes the shared subscription slot.
        stopSubscription();
        DrawSourceUtil.setViewDraw(this, tvOperateCloseCar, R.mipmap.icon_operate_close_car, 2);
        this.tvOperateCloseCar.setEnabled(true);
        this.tvTakeCarTimeTip.setText("请在运营区域或网点内还车");
        this.btnSubmit.setText("还车");
        // Starts the 30 s car-data poll. It then asks for the return parking areas and outlets
        // near the pickup lot; the answer arrives in onGetParkingLotSuccess.
        getLoopCarMessageFee();
        presenter.getParkingReturnLot(instantOrderDetailBean.getTakePklId());
        // Bluetooth is offered only when the order carries all its credentials and the phone
        // supports LE.
        if (isOrderValid() && isBleSupported()) {

            linearForBle.setVisibility(View.GONE);
            cbOperateBle.setEnabled(true);
            cbOperateBle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Ticking shows an explanation first. Confirming starts a connection only if
                    // there isn't already an authorised one.
                    if (isChecked) {
                        cbOperateBle.setText("蓝牙(开)");
                        DialogUtil.createOneBtnMessageDialog(InstantCarUsingActivity.this, "提示", "在手机或车辆网络无法连接的情况下，可以通过手机蓝牙连接车辆蓝牙，来对车辆进行操作。蓝牙范围大概在10米之内。", "我知道了", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (!isBleCanBeOperating()) {
                                    //蓝牙没有开启，连接蓝牙
                                    initBle();
                                }
                                DialogUtil.dimissDialog();
                            }
                        });

                    } else {
                        // Unticking shows a toast only when a connection exists. It then clears
                        // the auth-response flag, the cached random value and the GATT connection.
                        cbOperateBle.setText("蓝牙(关)");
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
            // The order or the device doesn't qualify: the switch stays disabled and the cover's
            // toast explains why.
            this.cbOperateBle.setEnabled(false);
            linearForBle.setVisibility(View.VISIBLE);
            linearForBle.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    toastL("该车辆暂不支持蓝牙操作");
                }
            });
        }


        // A long press hides any open outlet info window and replaces the previous long-press
        // marker, so at most one exists. The anchor (0.5, 1) puts the icon's bottom centre on the
        // pressed point, and the title carries the coordinates so onMarkerClick can offer
        // navigation there.
        aMap.setOnMapLongClickListener(new AMap.OnMapLongClickListener() {
            @Override
            public void onMapLongClick(LatLng latLng) {
                if (currentClickOutMarker != null && currentClickOutMarker.isInfoWindowShown()) {
                    currentClickOutMarker.hideInfoWindow();
                }
                if (longClickMarker != null) {
                    longClickMarker.remove();
                }
                View view2 = LayoutInflater.from(InstantCarUsingActivity.this).inflate(R.layout.layout_marker_for_long_click_map, null);
                longClickMarker = aMap.addMarker(new MarkerOptions()
                        .anchor(0.5f, 1.0f)
                        .position(latLng)
                        .infoWindowEnable(false)
                        .title(longClickMarkerTitle + "," + latLng.latitude + "," + latLng.longitude)
                        .draggable(false)
                        .icon(BitmapDescriptorFactory.fromView(view2)));
                longClickMarker.setInfoWindowEnable(false);


            }
        });

    }


    /**
     * 网络状态监听，提示状态不好显示蓝牙
     */
    public void carBoxNetWordBad() {
        // Prompts only when Bluetooth is usable and the prompt hasn't been shown yet. "开启蓝牙" ticks
        // the switch, which runs the listener's connect path.
        if (isOrderValid() && isBleSupported()) {
            if (!instantUseCurrentActivityHasShowBadNetWork) {
                instantUseCurrentActivityHasShowBadNetWork = true;
                DialogUtil.createTwoButtonMessageDialog(this, "提示", "当前车机或手机网络有点差，为避免通过网络控制车辆不起作用，建议开启蓝牙控制车辆", "开启蓝牙", "取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogUtil.dimissDialog();
                        cbOperateBle.setChecked(true);
                    }
                });
            }
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (instantOrderDetailBean == null) {
            return;
        }
        switch (instantOrderDetailBean.getStatus()) {
            case 0:
                this.cutDownDepositionTime();
                break;
            case 1:
                this.getLoopCarMessageFee();
                break;

        }

    }


    /**
     * Puts the order id under "instantOrderId"; init reads it back, with 0 as the default.
     */
    public static Intent newIntent(long instantOrderId) {
        Intent intent = new Intent(GlobalContext.getInstance(), InstantCarUsingActivity.class);
        intent.putExtra("instantOrderId", instantOrderId);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_instant_car_using;
    }

    @Override
    protected InstantCarUsingPresenter createPresenter() {
        return new InstantCarUsingPresenter();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        mapView.onCreate(savedInstanceState);
        this.instantOrderId = getIntent().getLongExtra("instantOrderId", 0);
        setUpMap();
        initLocation();
        this.loadOrderData();
        this.initReportView();
    }

    /**
     * Scan callback created once, with this activity and the 15 s timeout.
     */
    private RxPeriodScanCallback mRxPeriodScanCallback = new InstantCarUsingScanCallback(this, TIME_OUT_SCAN);


    /**
     * Copies the Bluetooth credentials from the order. mOrderNum is the id as decimal text, so
     * 1024 becomes "1024", and it is used with mAuthCode to build command bytes. After that there
     * are three outcomes: no adapter shows a dialog, missing location permission shows the
     * rationale or asks for it, and otherwise a scan starts. Does nothing when the order or device
     * doesn't qualify.
     */
    public void initBle() {
        BleLog.e(TAG, "订单是否合法:" + isOrderValid() + "," + mIsOrderValid);
        BleLog.e(TAG, "是否支持蓝牙:" + isBleSupported() + "," + mIsBleSupported);
        if (isOrderValid() && isBleSupported()) {
            mStrMacAddr = instantOrderDetailBean.getBltMacAddr();
            mBltName = instantOrderDetailBean.getBltName();
            mAuthCode = instantOrderDetailBean.getAuthCode();
            mBltKey = instantOrderDetailBean.getBltKey();
            mOrderNum = instantOrderId + "";
            BleLog.e(TAG, "mac地址:" + mStrMacAddr);
            BleLog.e(TAG, "蓝牙名称:" + mBltName);
            BleLog.e(TAG, "订单号:" + mOrderNum);
            if (mRxBluetooth == null) {
                mRxBluetooth = new RxBluetooth(this);
            }
            if (mRxBluetooth.getBluetoothAdapter() == null) {
                showBLEUsedFalse("蓝牙不可用", "您的手机不支持蓝牙操作,请在网络良好的环境进行操作！");
            } else if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {
                // Fine location is needed for BLE scan results on Android 6.0 and later. Once it is
                // granted, onRequestPermissionsResult ticks the switch again.
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                    showPermissionDialog();
                } else {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, PERMISSIONS_FINE_LOCATION_REQUEST_CODE);

                }
            } else {
                scanBleDevices();
            }
        }

    }

    /**
     * Creates a new exception handler on each attempt. If Bluetooth is off, it asks the system to
     * enable it under REQUEST_ENABLE_BT, and a successful result ticks the switch again in
     * onActivityResult; if it is on, scanning starts.
     */
    private void scanBleDevices() {
        // A new Timer is created on every call, after the previous one is cancelled.
        if (mTimer != null) {
            mTimer.cancel();
        }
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
     * true shows a non-cancelable indeterminate dialog in mLoadingDialog and starts the LE scan.
     * false only stops the scan and leaves that dialog open.
     */
    final void scanDevicesPeriod(boolean ifScan) {
        BleLog.e(TAG, "scanDevicesPeriod------>" + ifScan);
        if (ifScan) {
            mLoadingDialog = new MaterialDialog.Builder(this).content("正在扫描蓝牙...").progress(true, 0).cancelable(false).progressIndeterminateStyle(false).show();


            mScanning = true;
            mRxBluetooth.startLeScan(mRxPeriodScanCallback);
        } else {
            mScanning = false;
            mRxBluetooth.stopScan(mRxPeriodScanCallback);
        }
    }

    /**
     * GATT callback created once, with this activity.
     */
    RxBleGattCallback mRxBleGattCallback = new InstantCarUsingGattCallback(this);

    /**
     * An empty random value closes the scan dialog and fails. Otherwise the auth bytes are built
     * from the MAC, the random value and the key, and null bytes stop here silently. The 20 s
     * timeout starts before the write. Both tasks use the same 200 ms delay, so they run in
     * posting order on the main looper: the write, then enabling notifications. The "正在认证" dialog
     * is held in mMaterialLoadingDialog, which only closeLoadingDialog dismisses.
     */
    final void writeToAuth(final BluetoothGattCharacteristic characteristic) {
        if (TextUtils.isEmpty(mStrRandom)) {
            mLoadingDialog.dismiss();
            toastS("蓝牙认证失败，随机数为空!");
        } else {
            final byte[] finalByte = TransferCommandUtil.getAuthBytes(mStrMacAddr, mStrRandom, mBltKey);
            if (finalByte != null) {

                showLoadingDialog("正在认证...");
                mConnector = mRxBluetooth.getRxBleConnector();
                sendOperatingTimeOutMsg(BLE_OPERATION_TYPE_AUTH);
                mHandler.postDelayed(() -> {
                    mConnector.writeCharacteristic(characteristic, finalByte, new RxBleCharaCallback() {
                        @Override
                        public void onSuccess(BluetoothGattCharacteristic characteristic) {

                            mLoadingDialog.dismiss();
                        }

                        @Override
                        public void onFailure(RxBleException exception) {
                            mLoadingDialog.dismiss();
                            mRxBleExceptionHandler.handleException(exception);
                        }
                    });
                }, 200);

                mHandler.postDelayed(() -> {
                    mConnector.setCharacteristicNotification(mConnector.getBluetoothGatt(), characteristic, true);
                }, 200);


            }
        }
    }

    /**
     * Hex-encodes the scan record, keeps the text before the first "0000", then takes characters
     * 14 to 21 (8 hex digits) in upper case. For example, "1122334455667788aabbccddeeff0000…"
     * gives the prefix "1122334455667788aabbccddeeff" and then "88AABBCC". The first "0000" must
     * fall at index 22 or later.
     */
    final String getRandomString(byte[] scanRecord) {
        String random = HexUtil.encodeHexStr(scanRecord).substring(0, HexUtil.encodeHexStr(scanRecord).indexOf("0000")).substring(14, 22);
        return random.toUpperCase();

    }

    /**
     * Rationale dialog. Confirming repeats the same permission request, whose answer goes to
     * onRequestPermissionsResult.
     */
    private void showPermissionDialog() {
        new MaterialDialog.Builder(this).title("提示").content(getString(R.string.app_name) + "需要获取您的位置信息，以确保车辆蓝牙设备可以被正常发现。").positiveText("确定").onPositive((dialog, which) -> ActivityCompat.requestPermissions(InstantCarUsingActivity.this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, PERMISSIONS_FINE_LOCATION_REQUEST_CODE)).build().show();
    }

    private void showBLEUsedFalse(String contentTitle, String contentValue) {
        DialogUtil.createOneBtnMessageDialog(InstantCarUsingActivity.this, contentTitle, contentValue, "确认", v -> DialogUtil.dimissDialog());

    }

    /**
     * Removes the cached "ble_random" value so that a later connection doesn't reuse it.
     */
    private void resetCache() {
        ACache.get(this).remove("ble_random");
    }

    /**
     * Drops the GATT callbacks and closes the GATT before nulling the shared instance. It also
     * clears authorisation, so isBleCanBeOperating stays false until a new authorisation.
     */
    private void resetBle() {
        if (mRxBluetooth != null) {
            mRxBluetooth.removeAllGattCallback();
            mRxBluetooth.closeBluetoothGatt();
        }
        mRxBluetooth = null;
        mIsBleAuthorized = false;
    }

    /**
     * Shared by every timeout case in mHandler.
     */
    private void bleOperatingTimeOut(String msg) {

        closeLoadingDialog();
        toastL(msg);
    }

    private boolean isBleCanBeOperating() {
        return bleIsConnectedAndAuthorized() && cbOperateBle.isChecked();
    }

    /**
     * False when there is no instance, no connection or no authorisation. The state is logged only
     * when an instance exists.
     */
    private boolean bleIsConnectedAndAuthorized() {
        if (mRxBluetooth == null || !mRxBluetooth.isConnected() || !mIsBleAuthorized) {
            if (mRxBluetooth != null) {
                BleLog.e(TAG, "蓝牙是否连接且授权mCbBle:" + mRxBluetooth.isConnected());
                BleLog.e(TAG, "蓝牙是否可用mIsBleAuthorized:" + mIsBleAuthorized);
            }
            return false;
        } else {
            return true;
        }
    }

    /**
     * 订单合法性判断
     *
     * @return 用车订单是否合法
     */
    private boolean isOrderValid() {
        // Valid only when the bltable flag is 1 and the auth code, Bluetooth name, MAC address and
        // key are all non-empty.
        if (instantOrderDetailBean == null) {
            mIsOrderValid = false;
        } else if (instantOrderDetailBean.getBltable() == 1 && !TextUtils.isEmpty(instantOrderDetailBean.getAuthCode()) && !TextUtils.isEmpty(instantOrderDetailBean.getBltName()) && !TextUtils.isEmpty(instantOrderDetailBean.getBltMacAddr()) && !TextUtils.isEmpty(instantOrderDetailBean.getBltKey())) {
            mIsOrderValid = true;
            return true;
        } else {
            mIsBleSupported = false;
        }
        return false;
    }

    /**
     * 蓝牙支持性判断
     *
     * @return 蓝牙是否可用
     */
    private boolean isBleSupported() {
        // The LE API needs Android 4.3 (API 18, JELLY_BEAN_MR2) or later, and the device must also
        // declare the Bluetooth LE feature.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            mIsBleSupported = false;
        } else if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            mIsBleSupported = false;
        } else {
            mIsBleSupported = true;
            return true;
        }
        return false;
    }


    /**
     * interval(0, 30 s) fetches at once and then every 30 s. With no scheduler given, ticks run on
     * RxJava's computation scheduler. The presenter null check covers the time after onBackPressed
     * has cleared it.
     */
    public void getLoopCarMessageFee() {
        stopSubscription();
        mSubscription = Observable.interval(0, 30, TimeUnit.SECONDS).subscribe(new Observer<Long>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Long aLong) {
                if (presenter != null) {
                    presenter.getCarMessage(instantOrderId, currentLat, currentLon, 1);
                }
            }
        });

    }

    @Override
    public void forError() {
        stopSubscription();
    }

    /**
     * Outlet marker whose info window was opened last. It is hidden before any other marker or a
     * long press acts.
     */
    private Marker currentClickOutMarker;

    /**
     * 地图点击事件
     *
     * @param marker
     * @return
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        String markerTitle;
        String[] title = marker.getTitle().split(",");
        markerTitle = title[0];
        if (markerTitle.equals(usingCarMarkerTitle)) {//当前使用车辆
            if (longClickMarker != null) {
                longClickMarker.remove();
            }
            if (currentClickOutMarker != null && currentClickOutMarker.isInfoWindowShown()) {
                currentClickOutMarker.hideInfoWindow();
            }

        } else if (markerTitle.equals(longClickMarkerTitle)) {//长按地图点击事件处理
            if (currentClickOutMarker != null && currentClickOutMarker.isInfoWindowShown()) {
                currentClickOutMarker.hideInfoWindow();
            }
            AmapUtil.showNavigationTypeDialog(this, new LatLng(currentLat, currentLon), new LatLng(Double.parseDouble(title[1]), Double.parseDouble(title[2])));
        } else if (markerTitle.equals(outLetsMarkerTitle)) {//换电点或网点点击时间处理
            if (longClickMarker != null) {
                longClickMarker.remove();
            }
            if (currentClickOutMarker != null && currentClickOutMarker.isInfoWindowShown()) {
                currentClickOutMarker.hideInfoWindow();
            }
            currentClickOutMarker = marker;
            currentClickOutMarker.showInfoWindow();


        } else if (markerTitle.equals(bookCarMarkerTitle)) {//预约车处理
            AmapUtil.showNavigationTypeDialog(this, new LatLng(currentLat, currentLon), new LatLng(Double.parseDouble(title[1]), Double.parseDouble(title[2])));
        }
        return true;

    }

    /**
     * 地图infowindows代理
     *
     * @param marker
     * @return
     */
    @Override
    public View getInfoWindow(Marker marker) {
        // Returns the same rendered view as getInfoContents.
        return render(marker);
    }


    @Override
    public View getInfoContents(Marker marker) {
        // Same view as getInfoWindow.
        return render(marker);
    }


    /**
     * Builds the info window from an outlet title
     * "outLetsMarkerTitle,lat,lon,discountType,discountMessage,pklId". For example,
     * "outLetsMarkerTitle,29.5,106.5,2,满减,42" has field 3 equal to "2", so it gets the discount
     * layout showing "满减". Tapping the distance navigates to 29.5,106.5, and tapping the detail
     * opens park 42. The length check covers field 4 only; field 5 is parsed when the detail is
     * tapped.
     */
    public View render(Marker marker) {
        View view;
        TextView tvWalkDistance;
        TextView tvGoParkImageDetail;
        String[] title = marker.getTitle().split(",");
        if (title.length >= 5 && title[3].equals("2")) //打折
        {
            view = LayoutInflater.from(this).inflate(R.layout.icon_map_marker_using_outlet_for_return_discount, null);
            tvWalkDistance = (TextView) view.findViewById(R.id.tvWalkDistance);
            tvWalkDistance.setText(title[4]);
            tvGoParkImageDetail = (TextView) view.findViewById(R.id.tvGoParkImageDetail);
        } else {
            view = LayoutInflater.from(this).inflate(R.layout.icon_map_marker_outlet_for_location, null);
            tvWalkDistance = (TextView) view.findViewById(R.id.tvWalkDistance);
            tvGoParkImageDetail = (TextView) view.findViewById(R.id.tvGoParkImageDetail);
        }
        tvWalkDistance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AmapUtil.showNavigationTypeDialog(InstantCarUsingActivity.this, new LatLng(currentLat, currentLon), new LatLng(Double.parseDouble(title[1]), Double.parseDouble(title[2])));
            }
        });
        tvGoParkImageDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(InstantParkDetailActivity.newIntent(Long.parseLong(title[5])));
            }
        });


        return view;
    }

    /**
     * 设置调停车点列表
     *
     * @param instantDotsCarParkingBean
     */
    @Override
    public void onGetParkingLotSuccess(InstantDotsCarParkingBean instantDotsCarParkingBean) {
        // A null result is ignored. The shared options object is created before the outlet markers
        // need it.
        if (instantDotsCarParkingBean != null) {
            List<InstantOutLetsBean> outletList = instantDotsCarParkingBean.getOutlets();
            List<InstantParkingLets> parkingList = instantDotsCarParkingBean.getParking();
            //方便设置mark的title
            if (mMarkerOptions == null) {
                mMarkerOptions = new MarkerOptions();
            }
            updateMapOutletsMarker(outletList);
            updateMapOverlay(parkingList);

        }
    }

    /***
     * 更新 marker 在地图上显示
     */
    private void updateMapOutletsMarker(List<InstantOutLetsBean> list) {
        // Outlets with a zero coordinate come back as null, and initMarkerAnimation skips them.
        for (InstantOutLetsBean root : list) {
            Marker marker = addOutletMarkerToMap(root);
            initMarkerAnimation(marker);
        }

    }

    /**
     * 更新多边型范围
     *
     * @param parkingList
     */
    private void updateMapOverlay(List<InstantParkingLets> parkingList) {
        // Each parking area with at least one vertex is handed to drawPolygonsToMap.
        for (InstantParkingLets root : parkingList) {
            List<LatLonBean> list = root.getArea();
            if (checkList(list)) {
                drawPolygonsToMap(list);
            }
        }
    }

    /**
     * 绘制多边形到地图上
     */
    private void drawPolygonsToMap(List<LatLonBean> list) {
        // Fewer than three vertices can't form a polygon, so such areas are skipped.
        if (list.size() < 3) return;
        List<LatLng> listC = new ArrayList<>();
        for (LatLonBean latLonBean : list) {
            listC.add(new LatLng(latLonBean.getLat(), latLonBean.getLon()));
        }
        PolygonOptions polygonOptions = new PolygonOptions();
        for (LatLng point : listC) {
            polygonOptions.add(point);
        }
        // Fill and stroke use the same RGB with alpha 20 and 100 out of 255, so the fill is much
        // fainter than the border. The stroke width is 1 sp converted to pixels.
        polygonOptions.strokeWidth(DensityUtils.sp2px(this, 1)).fillColor(Color.argb(20, 41, 189, 195)).strokeColor(Color.argb(100, 41, 189, 195));
        aMap.addPolygon(polygonOptions);
    }

    /**
     * list 是否合法
     *
     * @param list
     * @return
     */
    private boolean checkList(List<?> list) {
        // True for a non-null, non-empty list.
        return list != null && list.size() != 0;
    }

    /**
     * 添加网点marker到地图
     */
    private Marker addOutletMarkerToMap(@NonNull InstantOutLetsBean outLetsBean) {

        Marker marker = null;
        double lon = outLetsBean.getLon();
        double lat = outLetsBean.getLat();
        // A coordinate that is exactly 0 means no marker is added, and null is returned.
        if (lon == 0 || lat == 0) return marker;
        LatLng curLatLng = new LatLng(lat, lon);
        mMarkerOptions.position(curLatLng);
        View viewOutletsSociety = LayoutInflater.from(this).inflate(R.layout.icon_map_marker_outlet_society_normal, null);
        View viewOutletsUnit = LayoutInflater.from(this).inflate(R.layout.icon_map_marker_outlet_unit_normal, null);
        //最后一个是停车场id
        StringBuilder sb = new StringBuilder();
        // The field order here is what render and onMarkerClick index into: kind, lat, lon,
        // discount type, discount message, parking-lot id.
        sb.append(outLetsMarkerTitle).append(",").append(outLetsBean.getLat()).append(",").append(outLetsBean.getLon()).append(",").append(outLetsBean.getDiscountType()).append(",").append(outLetsBean.getDiscountMessage()).append(",").append(outLetsBean.getPklId());
        // Type 0 and type 1 pick different layouts. In either, discount type 2 gets the discount
        // icon, and the car-count label is hidden.
        if (outLetsBean.getType() == 0) {
            AppCompatImageView imgLetIconForPerson = (AppCompatImageView) viewOutletsSociety.findViewById(R.id.imgLetIconForSociety);
            TextView idTxtReturnCarNextLet = (TextView) viewOutletsSociety.findViewById(R.id.id_txt_society_car_amount);
            idTxtReturnCarNextLet.setVisibility(View.GONE);
            if (outLetsBean.getDiscountType() == 2) {
                imgLetIconForPerson.setImageResource(R.mipmap.icon_map_marker_return_out_let_discount);
            } else {
                imgLetIconForPerson.setImageResource(R.mipmap.icon_map_marker_return_society_normal);
            }
            mMarkerOptions.icon(BitmapDescriptorFactory.fromView(viewOutletsSociety));
        } else if (outLetsBean.getType() == 1) {
            AppCompatImageView imgLetIconForUnit = (AppCompatImageView) viewOutletsUnit.findViewById(R.id.imgLetIconForUnit);
            TextView idTxtReturnCarNextLetUnit = (TextView) viewOutletsUnit.findViewById(R.id.id_txt_unit_car_amount);
            idTxtReturnCarNextLetUnit.setVisibility(View.GONE);
            if (outLetsBean.getDiscountType() == 2) {
                imgLetIconForUnit.setImageResource(R.mipmap.icon_map_marker_return_out_let_discount);
            } else {
                imgLetIconForUnit.setImageResource(R.mipmap.icon_map_marker_return_unit_normal);
            }
            mMarkerOptions.icon(BitmapDescriptorFactory.fromView(viewOutletsUnit));
        }
        // The title is set after the marker is added. Outlets are the only markers here with info
        // windows enabled.
        marker = aMap.addMarker(mMarkerOptions);
        marker.setTitle(sb.toString());
        marker.setInfoWindowEnable(true);
        return marker;
    }

    /**
     * 设置Marker Animation
     */
    private void initMarkerAnimation(@NonNull Marker marker) {
        // Skips the null markers returned for zero coordinates. All markers share one scale
        // animation, from half to full size over 300 ms with a linear interpolator.
        if (marker != null) {
            if (mMarkerAnimation == null) {
                mMarkerAnimation = MarkerAnimationUtils.getScaleAnimation(0.5f, 1.0f, 0.5f, 1.0f, 300, new LinearInterpolator());
            }
            marker.setAnimation(mMarkerAnimation);
            marker.startAnimation();
        }
    }

    @Override
    public void carMessageAndPrice(InstantUsingCarMessageBean instantUsingCarMessageBean) {
        // ischarging equal to 1 means charging; any other value means not. Power is shown as
        // "NN%", and range is shown with a "km" suffix at 12 dp.
        isCharging = instantUsingCarMessageBean.getIscharging() == 1 ? true : false;
        this.tvInstantOrderCarPower.setText(instantUsingCarMessageBean.getPower() + "%");
        if (isCharging) {
            tvInstantOrderCarChargingTxt.setVisibility(View.VISIBLE);
            tvInstantOrderCarChargingTxt.setText("充电中");
        } else {
            tvInstantOrderCarChargingTxt.setVisibility(View.GONE);
        }
        this.tvCanRunDistant.setText(instantUsingCarMessageBean.getEndurance() + "");
        this.tvCanRunDistant.append(SpannalbeStringUtils.setTextSizeDp("km", 12));
        carLat = instantUsingCarMessageBean.getLat();
        carLon = instantUsingCarMessageBean.getLon();
        // Awaiting pickup: the deadline from this result restarts the countdown on every call.
        if (instantOrderDetailBean.getStatus() == 0) {
            this.tvTakeCarTimeTip.setVisibility(View.VISIBLE);
            finishTime = instantUsingCarMessageBean.getTakeTimetl();
            cutDownDepositionTime();
            if (bookCarMarker != null) {
                bookCarMarker.remove();
            }
            // When both car coordinates are positive, the walk-route search draws the booking
            // marker with a distance in onWalkRouteSearched. Otherwise the marker is placed
            // directly, with no distance label.
            if (carLat > 0.0 && carLon > 0.0) {
                searchWalkPath(new LatLonPoint(currentLat, currentLon), new LatLonPoint(carLat, carLon));
            } else {
                View view = LayoutInflater.from(this).inflate(R.layout.layout_marker_for_booking_car, null);
                bookCarMarker = aMap.addMarker(new MarkerOptions()
                        .anchor(0.5f, 1.0f)
                        .position(new LatLng(carLat, carLon))
                        .infoWindowEnable(false)
                        .title(bookCarMarkerTitle + "," + carLat + "," + carLon)
                        .draggable(false)
                        .icon(BitmapDescriptorFactory.fromView(view)));
                bookCarMarker.setInfoWindowEnable(false);
                // Projects the car onto the screen, moves 120 dp down, converts back and animates
                // there, so the car ends up 120 dp above the map centre.
                Point markerPoint = aMap.getProjection().toScreenLocation(new LatLng(carLat, carLon));
                aMap.animateCamera(CameraUpdateFactory.changeLatLng(aMap.getProjection().fromScreenLocation(new Point(markerPoint.x, markerPoint.y + DensityUtils.dp2px(this, 120)))));

            }
        }

        // In use: each poll replaces the car marker. z-index 3 keeps it above the other markers.
        if (instantOrderDetailBean.getStatus() == 1) {
            if (usingCarMarker != null) {
                usingCarMarker.remove();
            }
            View view = LayoutInflater.from(this).inflate(R.layout.layout_marker_for_using_car, null);
            usingCarMarker = aMap.addMarker(new MarkerOptions()
                    .anchor(0.5f, 1.0f)
                    .position(new LatLng(carLat, carLon))
                    .infoWindowEnable(false)
                    .title(usingCarMarkerTitle + "," + carLat + "," + carLon)
                    .draggable(false)
                    .icon(BitmapDescriptorFactory.fromView(view)));
            usingCarMarker.setInfoWindowEnable(false);
            usingCarMarker.setZIndex(3);
            Point markerPoint = aMap.getProjection().toScreenLocation(new LatLng(carLat, carLon));
            aMap.animateCamera(CameraUpdateFactory.changeLatLng(aMap.getProjection().fromScreenLocation(new Point(markerPoint.x, markerPoint.y + DensityUtils.dp2px(this, 120)))));

            // Duration, mileage and current fee come straight from the server.
            tvOrderUseTimeDur.setText("" + instantUsingCarMessageBean.getTimeLen());
            tvOrderCarRunTime.setText(instantUsingCarMessageBean.getMileage() + "");
            tvOrderCurrentFee.setText(instantUsingCarMessageBean.getTotal() + "");

            isNeedRechargeDeposition(instantUsingCarMessageBean);

        }


    }


    /**
     * One dialog instance reused across polls while a deposit top-up is needed.
     */
    private Dialog mForPayDepositionDialog;

    /**
     * 是否需要补充押金
     */
    private void isNeedRechargeDeposition(InstantUsingCarMessageBean instantUsingCarMessageBean) {
        // A needed deposit sets a fresh content view on each poll, so the tips and amounts stay
        // current, and the dialog can't be cancelled: the user must pay or return the car.
        // Otherwise an open dialog is dismissed, and csqStrength equal to 1 triggers the
        // weak-network Bluetooth prompt.
        if (instantUsingCarMessageBean.isNeedDeposit()) {
            View usingCarNeedRechargeDepositionView = LayoutInflater.from(GlobalContext.getInstance()).inflate(R.layout.layout_using_car_for_recharge_deposition_dialog, null);
            if (mForPayDepositionDialog != null) {
                initDepositionDialogViewData(usingCarNeedRechargeDepositionView, instantUsingCarMessageBean);
                mForPayDepositionDialog.setContentView(usingCarNeedRechargeDepositionView);
                mForPayDepositionDialog.setCancelable(false);
                if (!mForPayDepositionDialog.isShowing()) {
                    mForPayDepositionDialog.show();
                }
            } else {
                mForPayDepositionDialog = new Dialog(this, R.style.DialogStyleBottom);
                initDepositionDialogViewData(usingCarNeedRechargeDepositionView, instantUsingCarMessageBean);
                mForPayDepositionDialog.setContentView(usingCarNeedRechargeDepositionView);
                mForPayDepositionDialog.setCancelable(false);
                mForPayDepositionDialog.show();
            }
        } else {
            if (mForPayDepositionDialog != null && mForPayDepositionDialog.isShowing()) {
                mForPayDepositionDialog.dismiss();
            }
            if (instantUsingCarMessageBean.getCsqStrength() == 1) {
                carBoxNetWordBad();
            }
        }
    }

    /**
     * 初始化Dialog View数据
     *
     * @param view
     * @param instantUsingCarMessageBean
     */
    private void initDepositionDialogViewData(View view, InstantUsingCarMessageBean instantUsingCarMessageBean) {

        // Pay opens the top-up screen for a result with the balance, the available deposit, the
        // order id and 1; its RESULT_OK refreshes car data. Return opens the return confirmation.
        if (view != null) {
            TextView tvNeedDepositionDialogContentValue = (TextView) view.findViewById(R.id.tvNeedDepositionDialogContentValue);
            TextView tvGoPay = (TextView) view.findViewById(R.id.tvGoPay);
            TextView tvGoReturnCar = (TextView) view.findViewById(R.id.tvGoReturnCar);
            tvNeedDepositionDialogContentValue.setText(instantUsingCarMessageBean.getTips());
            tvGoPay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivityForResult(InstantOrderDepositionRechargeNeedMoneyActivity.newIntent(instantUsingCarMessageBean.getBalance(), instantUsingCarMessageBean.getAbleDeposit(), instantOrderId, 1), REQUEST_FOR_RECHARGE_DEPOSITION);
                }
            });
            tvGoReturnCar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showReturnCarDialog();
                }
            });
        }
    }

    @Override
    public void carChargeResult(int carChargeData) {
        // A value of 1 goes straight to the return confirmation. Any other value first asks
        // whether a charging station is bound.
        if (carChargeData == 1) {//还车
            showReturnCarDialog();
        } else {
            presenter.checkBindStation(instantOrderId, currentLat, currentLon);
        }

    }

    @Override
    public void checkStationHasBind(boolean isBindStation) {
        // With a bound station the user chooses between charging for a reward and returning now.
        // Without one the return request is sent immediately.
        if (isBindStation) {
            View view = LayoutInflater.from(this).inflate(R.layout.layout_dialog_renturn_car_for_receive_red_packets, null);
            DialogUtil.createCustomViewDialogWithTwoButton(this, "还车充电送红包", view, "去充电", "不要红包", new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Stores the order id under the "usingOrderId" preference only when it
                    // differs. The charge screen reports back under
                    // REQUEST_FOR_RECHARGE_DEPOSITION, so success refreshes car data.
                    String usingOrderId = (String) SPUtils.get(GlobalContext.getInstance(), "usingOrderId", "");
                    if (TextUtils.isEmpty(usingOrderId) || !usingOrderId.equals("" + instantOrderId)) {
                        SPUtils.put(GlobalContext.getInstance(), "usingOrderId", "" + instantOrderId);
                    }
                    startActivityForResult(CarScanChargeActivity.newIntent(instantOrderId), REQUEST_FOR_RECHARGE_DEPOSITION);
                    DialogUtil.dimissDialog();
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.remoteOperate(instantOrderId, currentLat, currentLon);
                    DialogUtil.dimissDialog();
                }
            });
        } else {
            presenter.remoteOperate(instantOrderId, currentLat, currentLon);
        }
    }

    /**
     * Confirming sends the three-argument remoteOperate with the order id and the current
     * position.
     */
    private void showReturnCarDialog() {
        DialogUtil.createTwoButtonMessageDialog(InstantCarUsingActivity.this, "提示", "请确认关好门、窗、灯，带好随身物品。\n期待您下次使用。", "继续还车", "返回", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.remoteOperate(instantOrderId, currentLat, currentLon);
                DialogUtil.dimissDialog();
            }
        });
    }

    @Override
    public void returnCarFirst(long remoteId) {

        presenter.getReturnCarState(instantOrderId, remoteId);
    }

    @Override
    public void returnCallBack(CommonResultBean commonResultBean) {
        // The flags may arrive as numbers such as "2.0", so they are parsed as double and
        // truncated. opResult 2 is a failure: a reason is shown and ends here, while with no
        // reason a generic message is shown and the paySta checks still run.
        if (!TextUtils.isEmpty(commonResultBean.getData().get("opResult").toString()) && ((int) Double.parseDouble(commonResultBean.getData().get("opResult").toString()) == 2)) {
            if (commonResultBean.getData().get("failReason") == null || commonResultBean.getData().get("failReason").equals("")) {
                this.showStopScanDialog("还车失败，请重新尝试");
            } else {
                this.showStopScanDialog(commonResultBean.getData().get("failReason").toString());
                return;
            }

        }
        // paySta 0 or 1 opens the order detail, 2 the payment screen and 3 the evaluation. Each
        // closes this screen; any other value leaves it open.
        if (!TextUtils.isEmpty(commonResultBean.getData().get("paySta").toString()) && ((int) Double.parseDouble(commonResultBean.getData().get("paySta").toString()) == 0)) {

            startActivity(InstantOrderDetailActivity.newIntent(instantOrderId));
            finish();
        } else if (!TextUtils.isEmpty(commonResultBean.getData().get("paySta").toString()) && ((int) Double.parseDouble(commonResultBean.getData().get("paySta").toString()) == 1)) {

            startActivity(InstantOrderDetailActivity.newIntent(instantOrderId));
            finish();
        } else if (!TextUtils.isEmpty(commonResultBean.getData().get("paySta").toString()) && ((int) Double.parseDouble(commonResultBean.getData().get("paySta").toString()) == 2)) {
            startActivity(InstantOrderPayActivity.newIntent(instantOrderId));
            finish();
        } else if (!TextUtils.isEmpty(commonResultBean.getData().get("paySta").toString()) && ((int) Double.parseDouble(commonResultBean.getData().get("paySta").toString()) == 3)) {
            startActivity(InstantOrderEvaluateActivity.newIntent(instantOrderId, true));
            finish();
        }

    }

    private void showStopScanDialog(String failReson) {
        DialogUtil.createOneBtnMessageDialog(InstantCarUsingActivity.this, "提示", failReson, "我知道了", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.dimissDialog();
            }
        });

    }


    /**
     * The builder is cached with its progress settings. Each call replaces the text and builds a
     * new dialog into mMaterialLoadingDialog, without closing one that is already showing.
     * Exceptions from show are caught and printed.
     */
    private void showLoadingDialog(String msg) {
        if (mMaterialBuild == null) {
            mMaterialBuild = new MaterialDialog.Builder(this);
            mMaterialBuild.progress(true, 0).cancelable(false).progressIndeterminateStyle(false);
        }
        mMaterialBuild.content(msg);
        mMaterialLoadingDialog = mMaterialBuild.build();
        try {
            mMaterialLoadingDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Closes only mMaterialLoadingDialog, not the scan dialog held in mLoadingDialog.
     */
    final void closeLoadingDialog() {
        if (mMaterialLoadingDialog != null && mMaterialLoadingDialog.isShowing()) {
            mMaterialLoadingDialog.dismiss();
        }
    }

    @Override
    public void onBackPressed() {
        // Clearing the presenter before finishing makes the poll tick and the onActivityResult
        // refresh skip their requests.
        this.presenter = null;
        stopSubscription();
        this.finish();
    }

    private void initReportView() {
        // Shows or hides the extra report row as the checkbox changes.
        cbSomeCarReport.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    linearMoreReport.setVisibility(View.VISIBLE);
                } else {
                    linearMoreReport.setVisibility(View.GONE);
                }
            }
        });
    }

    private void setUpMap() {
        // Keeps the first map. Zoom 16; no location layer, location button or zoom controls;
        // rotation and tilt off; pinch zoom centred. This class handles marker clicks and info
        // windows.
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        aMap.getUiSettings().setMyLocationButtonEnabled(false);// 设置默认定位按钮是否显示
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.getUiSettings().setGestureScaleByMapCenter(true);
        aMap.setMyLocationEnabled(false);
        aMap.moveCamera(CameraUpdateFactory.zoomTo(16));// 设置地图的默认缩放比例
        aMap.getUiSettings().setGestureScaleByMapCenter(true);//以地图中心手势缩放
        aMap.getUiSettings().setRotateGesturesEnabled(false);//禁止旋转手势
        aMap.getUiSettings().setTiltGesturesEnabled(false);//禁止倾斜手势
        aMap.setOnMarkerClickListener(this);
        aMap.setInfoWindowAdapter(this);


    }


    /**
     * 初始化定位
     */
    private void initLocation() {
        // Destroys any earlier client first, so repeated taps on the locate button don't leave
        // clients running. One fix only, with address, high-accuracy mode and a 15 s HTTP timeout.
        stopLocation();
        mLocationClient = new AMapLocationClient(this);
        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        mLocationOption.setOnceLocation(true);
        //设置是否返回地址信息
        mLocationOption.setNeedAddress(true);
        //设置定位模式为高精度模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationOption.setHttpTimeOut(15000);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //设置定位监听
        mLocationClient.setLocationListener(this);
        mLocationClient.startLocation();
    }

    /**
     * 开始搜索步行路径规划方案
     */
    private void searchWalkPath(LatLonPoint fromLatLngPoint, LatLonPoint toLatLngPoint) {
        // A new search object each call. The result arrives asynchronously in onWalkRouteSearched.
        mRouteSearch = new RouteSearch(this);
        mRouteSearch.setRouteSearchListener(this);
        final RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                fromLatLngPoint, toLatLngPoint);
        RouteSearch.WalkRouteQuery query = new RouteSearch.WalkRouteQuery(fromAndTo);
        mRouteSearch.calculateWalkRouteAsyn(query);
    }

    /**
     * 定位结果的回调
     *
     * @param aMapLocation
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Error code 0 is success; any other code is ignored and the previous position is kept.
        // The camera jumps to the fix, then animates so the position sits 120 dp above the centre.
        if (aMapLocation != null) {
            if (aMapLocation != null) {
                if (aMapLocation.getErrorCode() == 0) {
                    //可在其中解析amapLocation获取相应内容。
                    currentLat = aMapLocation.getLatitude();
                    currentLon = aMapLocation.getLongitude();
                    LatLng locationPoint = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                    aMap.moveCamera(CameraUpdateFactory.changeLatLng(locationPoint));
                    Point markerPoint = aMap.getProjection().toScreenLocation(new LatLng(currentLat, currentLon));
                    aMap.animateCamera(CameraUpdateFactory.changeLatLng(aMap.getProjection().fromScreenLocation(new Point(markerPoint.x, markerPoint.y + DensityUtils.dp2px(this, 120)))));


                }
            }
        }
    }

    /**
     * 步行路线
     *
     * @param walkRouteResult
     * @param errorCode
     */
    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int errorCode) {
        // 1000 is AMap's success code for searches. The first path is drawn as an overlay, and its
        // distance labels the booking marker as "距取车点" plus the friendly length; an empty length
        // shows "暂无法计算距离".
        if (walkRouteResult != null && errorCode == 1000) {

            if (walkRouteResult != null && walkRouteResult.getPaths() != null
                    && walkRouteResult.getPaths().size() > 0) {
                List<WalkPath> walkPaths = walkRouteResult.getPaths();
                WalkPath walkPath = walkPaths.get(0);
                float distance = walkPath.getDistance();
                long duration = walkPath.getDuration();
                mWalkRouteOverlay = new CustomWalkRouteOverlay(
                        this, aMap, walkPath,
                        walkRouteResult.getStartPos(),
                        walkRouteResult.getTargetPos());
                mWalkRouteOverlay.removeFromMap();
                mWalkRouteOverlay.addToMap();
                AMapUtil.getFriendlyTime((int) duration);
                String dis = AMapUtil.getFriendlyLength((int) distance);
                if (bookCarMarker != null) {
                    bookCarMarker.remove();
                }
                View view = LayoutInflater.from(this).inflate(R.layout.layout_marker_for_booking_car, null);
                TextView tvWalkDistanc = (TextView) view.findViewById(R.id.tvWalkDistance);
                if (TextUtils.isEmpty(dis)) {
                    tvWalkDistanc.setText("暂无法计算距离");
                } else {
                    tvWalkDistanc.setText("距取车点" + dis);
                }

                bookCarMarker = aMap.addMarker(new MarkerOptions()
                        .anchor(0.5f, 1.0f)
                        .position(new LatLng(carLat, carLon))
                        .infoWindowEnable(false)
                        .title(bookCarMarkerTitle + "," + carLat + "," + carLon)
                        .draggable(false)
                        .icon(BitmapDescriptorFactory.fromView(view)));
                bookCarMarker.setInfoWindowEnable(false);
                Point markerPoint = aMap.getProjection().toScreenLocation(new LatLng(carLat, carLon));
                aMap.animateCamera(CameraUpdateFactory.changeLatLng(aMap.getProjection().fromScreenLocation(new Point(markerPoint.x, markerPoint.y + DensityUtils.dp2px(this, 120)))));


            } else {
                // No path in a successful result: a toast, then the plain booking marker at the
                // car with the same camera offset.
                toastS("未找到路径");
                if (bookCarMarker != null) {
                    bookCarMarker.remove();
                }
                View view = LayoutInflater.from(this).inflate(R.layout.layout_marker_for_booking_car, null);
                bookCarMarker = aMap.addMarker(new MarkerOptions()
                        .anchor(0.5f, 1.0f)
                        .position(new LatLng(carLat, carLon))
                        .infoWindowEnable(false)
                        .title(bookCarMarkerTitle + "," + carLat + "," + carLon)
                        .draggable(false)
                        .icon(BitmapDescriptorFactory.fromView(view)));
                bookCarMarker.setInfoWindowEnable(false);
                Point markerPoint = aMap.getProjection().toScreenLocation(new LatLng(carLat, carLon));
                aMap.animateCamera(CameraUpdateFactory.changeLatLng(aMap.getProjection().fromScreenLocation(new Point(markerPoint.x, markerPoint.y + DensityUtils.dp2px(this, 120)))));

            }
        } else {
            // A failed search is handled like an empty result.
            toastS("未找到路径");
            if (bookCarMarker != null) {
                bookCarMarker.remove();
            }
            View view = LayoutInflater.from(this).inflate(R.layout.layout_marker_for_booking_car, null);
            bookCarMarker = aMap.addMarker(new MarkerOptions()
                    .anchor(0.5f, 1.0f)
                    .position(new LatLng(carLat, carLon))
                    .infoWindowEnable(false)
                    .title(bookCarMarkerTitle + "," + carLat + "," + carLon)
                    .draggable(false)
                    .icon(BitmapDescriptorFactory.fromView(view)));
            bookCarMarker.setInfoWindowEnable(false);
            Point markerPoint = aMap.getProjection().toScreenLocation(new LatLng(carLat, carLon));
            aMap.animateCamera(CameraUpdateFactory.changeLatLng(aMap.getProjection().fromScreenLocation(new Point(markerPoint.x, markerPoint.y + DensityUtils.dp2px(this, 120)))));

        }
    }

    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int i) {

    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
        mIsActivityOnResume = true;
        String usingOrderId = (String) SPUtils.get(GlobalContext.getInstance(), "usingOrderId", "");
        if (!TextUtils.isEmpty(usingOrderId)) {
            if (!usingOrderId.equals("" + instantOrderId)) {
            }
        }

    }


    @Override
    protected void onStop() {
        // Leaving the screen stops a running scan.
        super.onStop();
        //界面停止时自动关闭蓝牙搜索模式
        if (mScanning) {
            scanDevicesPeriod(false);
        }

    }

    @Override
    public void onPause() {
        // Every pause ends the Bluetooth session, and the user must tick the switch again on
        // return. Unticking runs the listener's teardown when it is attached and the state
        // changes. The direct resetCache and resetBle calls cover the cases where it isn't
        // attached or the switch was already off.
        super.onPause();
        mapView.onPause();
        mIsActivityOnResume = false;
        if (mScanning) {
            scanDevicesPeriod(false);
        }
        cbOperateBle.setChecked(false);
        resetCache();
        resetBle();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The map view saves its own state into the same bundle.
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        // Releases the map, stops location and cancels the subscription, so no tick reaches a
        // destroyed screen.
        super.onDestroy();
        mapView.onDestroy();

        stopLocation();
        stopSubscription();
    }

    /**
     * 停止定位
     */
    private void stopLocation() {
        // The client is destroyed and nulled, and initLocation builds a new one next time.
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
            mLocationClient = null;
            mLocationOption = null;
        }
    }

    /**
     * 取消订阅
     */
    private void stopSubscription() {
        // Unsubscribes only a subscription that is still active.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }

    /**
     * 发送蓝牙连接操作超时消息。分别给予20秒的蓝牙连接超时时间。
     *
     * @param what 操作类型
     */
    private void sendOperatingTimeOutMsg(int what) {

        // The message's what is the operation type, which mHandler maps back to its response flag.
        mHandler.sendEmptyMessageDelayed(what, BLE_OPERATING_TIME_OUT_MILLS);

    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    private void writeCommand(byte[] bytes, int operatingType) {
        if (mConnector == null) {
            mConnector = mRxBluetooth.getRxBleConnector();
        }
        if (mConnector.getBluetoothGatt() == null) {

        } else if (mGattServices == null || mGattServices.size() < 3 || mGattServices.get(2).getCharacteristics().size() == 0 || mGattServices.get(2).getCharacteristics().get(0) == null) {

        } else {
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
            }
            mConnector.setCharacteristicNotification(mConnector.getBluetoothGatt(), (BluetoothGattCharacteristic) mGattServices.get(2).getCharacteristics().get(0), true);


            mHandler.postDelayed(() -> {
                mConnector.withUUIDString(UUID_COMMAND_SERVICE, UUID_COMMAND_CHARA, null).writeCharacteristic(bytes, new RxBleCharaCallback() {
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
            }, 500);

        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Location granted: the switch, unticked in onPause while the request showed, is ticked again
        // and this time reaches the scan.
        if (requestCode == PERMISSIONS_FINE_LOCATION_REQUEST_CODE && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            cbOperateBle.setChecked(true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //充电请求码

        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_FOR_RECHARGE_DEPOSITION) {
                if (presenter != null) {
                    presenter.getCarMessage(instantOrderId, currentLat, currentLon, 1);
                }
            } else {
                cbOperateBle.setChecked(false);
            }
            if (data != null) {
                isCharging = data.getBooleanExtra("isCharging", false);
                if (isCharging) {
                    tvInstantOrderCarChargingTxt.setVisibility(View.VISIBLE);
                    tvInstantOrderCarChargingTxt.setText("充电中");
                } else {
                    tvInstantOrderCarChargingTxt.setVisibility(View.GONE);
                }
            }
        }
        // RESULT_OK is −1. A successful enable-Bluetooth result ticks the switch to resume
        // connecting; any other result unticks it, which tears Bluetooth down.
        if (requestCode == REQUEST_ENABLE_BT && resultCode == -1) {
            cbOperateBle.setChecked(true);
        } else {
            cbOperateBle.setChecked(false);
        }

        if (resultCode == RESULT_OK && data != null) {
            isCharging = data.getBooleanExtra("isCharging", false);
            if (isCharging) {
                tvInstantOrderCarChargingTxt.setVisibility(View.VISIBLE);
                tvInstantOrderCarChargingTxt.setText("充电中");
            } else {
                tvInstantOrderCarChargingTxt.setVisibility(View.GONE);
            }
        }


    }

    /**
     * Returns true, meaning the caller should stop, after showing a toast when the detail hasn't
     * loaded.
     */
    private boolean checkOrderMessage() {
        if (instantOrderDetailBean == null) {
            toastS("订单信息获取失败,无法进行操作");
            return true;
        }
        return false;
    }

    @Override
    @OnClick({R.id.btnSubmit, R.id.imgInstantGuide, R.id.imgLocation, R.id.tvOperateCloseCar, R.id.tvOperateOpenCar, R.id.tvOperateWhistle, R.id.tvGoBack, R.id.tvRightScan, R.id.imgCarReport, R.id.imgCarAccident, R.id.tvInstantFeeDetailTip, R.id.imgLimitCarRunOut})
    public void onClick(View v) {
        // Most actions need the detail to be loaded. In use, lock, open and whistle use Bluetooth
        // when it is connected, authorised and ticked, and otherwise the server with codes 3, 2
        // and 6.
        switch (v.getId()) {
            case R.id.btnSubmit:
                if (checkOrderMessage()) {
                    return;
                }
                // Awaiting pickup: cancelling needs confirmation, and the dialog states the daily
                // limit of five cancellations.
                if (instantOrderDetailBean.getStatus() == 0) {
                    DialogUtil.createTwoButtonMessageDialog(this, "提示", "您确定要取消行程吗？一天只能取消5次，超过5次将不能下单。", "我要取消", "暂不取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            presenter.cancelInstantOrder(instantOrderId);
                            DialogUtil.dimissDialog();
                        }
                    });

                }

                if (instantOrderDetailBean.getStatus() == 1) {
                    // Power type 1 returns directly. Other cars first fetch car data with 2 as the
                    // last argument.
                    if (instantOrderDetailBean.getPowerType() == 1) {
                        presenter.remoteOperate(instantOrderId, currentLat, currentLon);
                    } else {
                        presenter.getCarMessage(instantOrderId, currentLat, currentLon, 2);
                    }
                }
                break;
            case R.id.imgInstantGuide:
                presenter.getProtocol(8);
                break;
            case R.id.imgLocation:
                toastS("正在定位...");
                // Runs the one-time location fix again.
                initLocation();
                break;
            /**
             *
             * 锁车
             *
             */
            case R.id.tvOperateCloseCar:
                if (checkOrderMessage()) {
                    return;
                }
                ;
                if (instantOrderDetailBean.getStatus() == 1) {
                    if (isBleCanBeOperating()) {
                        mBleType = BLE_OPERATION_TYPE_LOCK;
                        writeCommand(TransferCommandUtil.getCloseBytes(mOrderNum, mAuthCode), mBleType);
                    } else {
                        presenter.remoteOperate(instantOrderId, 3, instantOrderDetailBean.getStatus());

                    }
                }

                break;
            /**
             *
             * 开门
             */
            case R.id.tvOperateOpenCar:
                if (checkOrderMessage()) {
                    return;
                }
                ;
                // Awaiting pickup: the door opens only through the server, after the inspection
                // reminder, because the switch is disabled in this status.
                if (instantOrderDetailBean.getStatus() == 0) {
                    DialogUtil.createOneBtnMessageDialog(this, "提示", "驾车前请仔细检查车况，如有问题请及时上报", "我知道了", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            presenter.remoteOperate(instantOrderId, 2, instantOrderDetailBean.getStatus());
                            DialogUtil.dimissDialog();
                        }
                    });
                }
                if (instantOrderDetailBean.getStatus() == 1) {
                    if (isBleCanBeOperating()) {
                        mBleType = BLE_OPERATION_TYPE_OPEN;
                        writeCommand(TransferCommandUtil.getOpenBytes(mOrderNum, mAuthCode), mBleType);
                    } else {
                        presenter.remoteOperate(instantOrderId, 2, instantOrderDetailBean.getStatus());

                    }
                }

                break;
            case R.id.tvOperateWhistle:
                if (checkOrderMessage()) {
                    return;
                }
                ;
                if (instantOrderDetailBean.getStatus() == 1) {
                    if (isBleCanBeOperating()) {
                        mBleType = BLE_OPERATION_TYPE_WHISTLE;
                        writeCommand(TransferCommandUtil.getWhistleBytes(mOrderNum, mAuthCode), mBleType);
                    } else {
                        presenter.remoteOperate(instantOrderId, 6, instantOrderDetailBean.getStatus());
                    }
                }
                // Awaiting pickup, the whistle always goes through the server.
                if (instantOrderDetailBean.getStatus() == 0) {
                    presenter.remoteOperate(instantOrderId, 6, instantOrderDetailBean.getStatus());

                }

                break;
            case R.id.tvGoBack:
                this.finish();
                break;
            case R.id.tvRightScan:
                if (checkOrderMessage()) {
                    return;
                }
                ;
                // Charging is refused before pickup. In use and not charging, the order id is
                // stored and the charge scan opens for a result; while charging, a toast only.
                if (instantOrderDetailBean.getStatus() == 0) {
                    toastS("请先取车(开门)再充电");
                } else if (instantOrderDetailBean.getStatus() == 1 && !isCharging) {
                    String usingOrderId = (String) SPUtils.get(GlobalContext.getInstance(), "usingOrderId", "");
                    if (TextUtils.isEmpty(usingOrderId) || !usingOrderId.equals("" + instantOrderId)) {
                        SPUtils.put(GlobalContext.getInstance(), "usingOrderId", "" + instantOrderId);
                    }
                    startActivityForResult(CarScanChargeActivity.newIntent(instantOrderId), REQUEST_FOR_RECHARGE_DEPOSITION);
                } else if (isCharging) {
                    toastS("车辆正在充电中...");
                }
                break;
            case R.id.imgCarReport:
                if (checkOrderMessage()) {
                    return;
                }
                ;
                // Reporting screens get the car id and the order id.
                startActivity(CarReportAndMyReportActivity.newIntent(instantOrderDetailBean.getCarId(), instantOrderId, 1));
                break;
            case R.id.imgCarAccident:
                if (checkOrderMessage()) {
                    return;
                }
                ;
                startActivity(ReportAccidentActivity.newIntent(instantOrderId, instantOrderDetailBean.getCarId(), 1));
                break;
            case R.id.tvInstantFeeDetailTip:
                presenter.getProtocol(5);
                break;
            case R.id.imgLimitCarRunOut:
                if (checkOrderMessage()) {
                    return;
                }
                ;
                startActivity(BaseWebActivity.newIntent("限号规则", instantOrderDetailBean.getLimitUrl(), ""));
                break;
        }
    }
}
