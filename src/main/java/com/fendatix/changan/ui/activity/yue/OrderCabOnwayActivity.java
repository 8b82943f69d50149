/*
 * Shows an order that a driver is handling. It reads a SpecialsOrderBean from saved state or the
 * launching intent, fills the driver card, sets the title and cancel button from the order status,
 * and draws the driver and the phone's own position on an AMap view. The driver marker is fed by
 * two paths that share the marker field: the presenter's addMarkerToMapResult reply, requested
 * once in init, and changePoint, driven by "driverlocation" broadcasts. The phone's fix lands in
 * current, which both paths frame. Cancelling goes through a dialog to the presenter, whose reply
 * in dataTaskResult closes the screen on success.
 */
package com.fendatix.changan.ui.activity.yue;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.fendatix.changan.R;
import com.fendatix.changan.app.GlobalContext;
import com.fendatix.changan.bean.CommonResultBean;
import com.fendatix.changan.bean.SpecialsOrderBean;
import com.fendatix.changan.debug.AppLogger;
import com.fendatix.changan.presenter.yue.OrderCabOnwayPresenter;
import com.fendatix.changan.rxapp.DkBaseActivity;
import com.fendatix.changan.support.DialogUtil;
import com.fendatix.changan.view.yue.OrderCabOnwayView;
import com.fendatix.changan.widget.CircleTransform;
import com.fendatix.changan.widget.CustomTitleView;
import com.squareup.picasso.Picasso;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 司机去接你页面
 */
public class OrderCabOnwayActivity extends DkBaseActivity<OrderCabOnwayView, OrderCabOnwayPresenter>
        implements OrderCabOnwayView, LocationSource, AMapLocationListener, View.OnClickListener,
        AMap.OnMapLoadedListener {

    @Bind(R.id.view_title)
    CustomTitleView mTitle;
    @Bind(R.id.map)
    MapView mapView;
    @Bind(R.id.cab_carTypeInfo)
    TextView carTypeInfo;
    @Bind(R.id.cab_driverName)
    TextView driverName;
    @Bind(R.id.cab_driverNumber)
    TextView driverNumber;
    @Bind(R.id.cab_carColor)
    TextView carColor;
    @Bind(R.id.cab_driverPhone)
    ImageButton driverPhone;
    @Bind(R.id.cab_view_avatar)
    ImageView cab_view_avatar;

    private OnLocationChangedListener mListener;
    private AMapLocationClient mLocationClient = null;
    private AMapLocationClientOption mLocationOption = null;
    private Dialog dialog;
    private AMap aMap;
    private Marker marker;
    private MarkerOptions markerOption;
    SpecialsOrderBean specialsOrderBean;
    private LinearLayout linearLayout_bottom;
    private LinearLayout linearLaytou_top;
    //定义经纬度
    private LatLng driver;
    private LatLng current;
    private String totalFee;

    /**
     * Packs the order under the key "specialsOrderBean". init reads the intent and
     * onSaveInstanceState writes under the same key, so the three must stay in step.
     */
    public static Intent newIntent(SpecialsOrderBean specialsOrderBean) {
        Intent intent = new Intent(GlobalContext.getInstance(), OrderCabOnwayActivity.class);
        intent.putExtra("specialsOrderBean", specialsOrderBean);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_order_cab_onway;
    }

    @Override
    protected OrderCabOnwayPresenter createPresenter() {
        return new OrderCabOnwayPresenter();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // A saved bundle wins over the intent, so a recreated screen uses the order stored by
        // onSaveInstanceState. One of them must hold the order, because the lines below
        // dereference it without a null check.
        if (savedInstanceState != null) {
            specialsOrderBean = savedInstanceState.getParcelable("specialsOrderBean");
        } else {
            specialsOrderBean = getIntent().getParcelableExtra("specialsOrderBean");
        }
        mTitle.removeRightImgButton();
        mTitle.setLeftButtonFromIcon(R.mipmap.icon_back, v -> finish());
        // Statuses 3 and 8 offer cancellation and call presenter.calcCancelRentOrder for this
        // order. Status 9 hides the right button. Any other status keeps the title view's
        // defaults.
        if (specialsOrderBean.getStatus() == 3) {
            mTitle.setTitle("已接单");
            mTitle.setRightButton("行程取消", view -> showDialog());
            presenter.calcCancelRentOrder(GlobalContext.getInstance().getDefaultToken(), "" + specialsOrderBean.getSpecialId());
        } else if (specialsOrderBean.getStatus() == 8) {
            mTitle.setTitle("司机到达");
            mTitle.setRightButton("行程取消", view -> showDialog());
            presenter.calcCancelRentOrder(GlobalContext.getInstance().getDefaultToken(), "" + specialsOrderBean.getSpecialId());
        } else if (specialsOrderBean.getStatus() == 9) {
            mTitle.setTitle("行程中");
            mTitle.hiddenRightButton();
        }
        // The MapView gets onCreate before InitMap calls getMap. The map has to exist before
        // initLocation and the marker request, whose replies draw on aMap.
        mapView.onCreate(savedInstanceState);
        buildLayout();
        InitMap();
        initLocation();
        presenter.addMarkerToMap(GlobalContext.getInstance().getDefaultToken().toString(), "" + specialsOrderBean.getSpecialId());
    }

    /**
     * 数据返回回调
     *
     * @param resultBean
     */
    @Override
    public void dataTaskResult(CommonResultBean resultBean) {
        try {
            // On success RESULT_OK tells the caller the trip was cancelled, and then the screen
            // closes. On failure the server's text is shown and the screen stays open. Any
            // exception, such as a null resultBean, is only logged.
            if (resultBean.getSuccess()) {
                toastL("取消行程成功！");
                setResult(RESULT_OK);
                finish();
            } else {
                toastL(resultBean.getText());
            }
        } catch (Exception e) {
            AppLogger.e(e.getMessage());
        }
    }

    @Override
    public void addMarkerToMapResult(CommonResultBean infoDataBean) {
        try {
            // Expects coordinates under the keys "clat" and "clng". A missing key makes
            // doubleValue throw, which the catch logs, leaving the marker untouched. An empty map
            // is skipped.
            HashMap<String, Double> data = infoDataBean.getData();
            if (!data.keySet().isEmpty()) {
                driver = new LatLng(data.get("clat").doubleValue(), data.get("clng").doubleValue());
                // Reuses the marker that changePoint may already have created, so both sources
                // move one marker. A marker made here has no custom icon, and changePoint then
                // keeps that marker as it is.
                if (marker != null) {
                    marker.setPosition(driver);
                } else {
                    markerOption = new MarkerOptions();
                    markerOption.position(driver);
                    marker = aMap.addMarker(markerOption);
                }
                // Fits the camera around the driver and, once a fix has arrived, the phone's
                // position, with 16 pixels of padding. Before any fix it frames the driver alone.
                LatLngBounds.Builder bounds = new LatLngBounds.Builder().include(driver);
                if (current != null) {
                    bounds.include(current);
                }
                aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), 16));
            }
        } catch (Exception e) {
            AppLogger.e(e.getMessage());
        }
    }

    @Override
    public void setTotalFee(String total) {
        // Null and empty both become "0", so after this call totalFee is never null and showDialog
        // adds the fee sentence.
        if (!TextUtils.isEmpty(total)) {
            totalFee = total;
        } else {
            totalFee = "0";
        }
    }

    private void buildLayout() {
        // Fills the driver card straight from the order. The avatar is loaded only when an image
        // URL is present; otherwise the layout's own image stays.
        driverName.setText(specialsOrderBean.getDriverName() + "  ·  ");
        driverNumber.setText(specialsOrderBean.getDriverCarNumber());
        carColor.setText(specialsOrderBean.getDriverCarColor());
        carTypeInfo.setText(specialsOrderBean.getCarTypeInfo());
        if (!TextUtils.isEmpty(specialsOrderBean.getDriverImage())) {
            Picasso.with(this).load(specialsOrderBean.getDriverImage()).
                    placeholder(R.mipmap.icon_temp_driver)
                    .fit()
                    .centerCrop()
                    .transform(new CircleTransform())
                    .into(cab_view_avatar);
        }
    }

    //初始化地图
    private void InitMap() {
        // The null check makes this setup run once. Setting this activity as the location source
        // means the map calls activate and deactivate, and shows the blue dot from fixes passed to
        // mListener.
        if (aMap == null) {
            aMap = mapView.getMap();
            aMap.setLocationSource(this);
            aMap.getUiSettings().setMyLocationButtonEnabled(true);
            aMap.setMyLocationEnabled(true);
            aMap.moveCamera(CameraUpdateFactory.zoomTo(16));
            aMap.getUiSettings().setGestureScaleByMapCenter(true);
        }
    }

    private void initLocation() {
        //初始化定位
        if (mLocationClient != null) {
            // Stops and frees a client left from earlier, so only one client feeds
            // onLocationChanged.
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        mLocationClient = new AMapLocationClient(getApplicationContext());
        mLocationOption = new AMapLocationClientOption();
        mLocationOption.setOnceLocation(false);
        mLocationOption.setNeedAddress(true);
        mLocationOption.setInterval(20000);
        // setOnceLocation is called twice. The later value, true, is the one in effect when the
        // option is handed to the client.
        mLocationOption.setOnceLocation(true);
        //设置超时时间
        mLocationOption.setHttpTimeOut(15000);
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);

        //设置定位监听
        mLocationClient.setLocationListener(this);
        //设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.startLocation();
    }

    @Override
    public void onMapLoaded() {

    }

    /**
     * The receiver is registered here and unregistered in onPause, so driver broadcasts move the
     * marker only while the screen is in the foreground. The two calls must stay paired, or
     * unregisterReceiver throws.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("driverlocation");
        registerReceiver(broadcastReceiver, intentFilter);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
        // deactivate stops and drops the location client and clears mListener, so no fixes reach
        // the map while the screen is paused.
        deactivate();
        unregisterReceiver(broadcastReceiver);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the order under the key init reads first, then lets the MapView store its own
        // state in the same bundle.
        outState.putParcelable("specialsOrderBean", specialsOrderBean);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    // 接收司机位置广播并移动司机标记
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Expects an extra "drivermessage" holding JSON whose "latitude" and "longitude" parse
            // as numbers. A missing or empty extra is ignored.
            String message = intent.getStringExtra("drivermessage");
            if (TextUtils.isEmpty(message)) {
                return;
            }
            try {
                JSONObject jsonObject = new JSONObject(message);
                String longitude = jsonObject.getString("longitude");
                String latitude = jsonObject.getString("latitude");
                double lat = Double.parseDouble(latitude);
                double lng = Double.parseDouble(longitude);
                // Rejects values that parseDouble accepts but a map cannot use, for example
                // latitude "NaN", "Infinity" or 91, or longitude -181. Bad JSON or a non-number is
                // caught below, so a broken message is dropped without moving the marker.
                if (Double.isNaN(lat) || Double.isInfinite(lat) || lat < -90 || lat > 90
                        || Double.isNaN(lng) || Double.isInfinite(lng) || lng < -180 || lng > 180) {
                    return;
                }
                changePoint(lat, lng);
            } catch (JSONException | NumberFormatException e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Logs every non-null fix, failed ones included, before the error code is checked.
        if (amapLocation != null) {
            Double geoLat = amapLocation.getLatitude();
            Double geoLng = amapLocation.getLongitude();

            StringBuffer sb = new StringBuffer();
            sb.append("定位成功:("
                    + geoLng
                    + ","
                    + geoLat
                    + ")" + "\n");
            sb.append("精    度    :" + amapLocation.getAccuracy() + "米"
                    + "\n");
            sb.append("定位方式:" + amapLocation.getProvider());

            String str = sb.toString();

            Log.e("-----location :", str);
        }
        // Only a fix with error code 0 reaches the map and updates current. While mListener is
        // null, such as after deactivate, fixes are logged but not kept.
        if (mListener != null && amapLocation != null) {
            if (amapLocation != null
                    && amapLocation.getErrorCode() == 0) {
                mListener.onLocationChanged(amapLocation);// 显示系统小蓝点
                current = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
            }
        }
    }

    /**
     * 激活定位
     */
    @Override
    public void activate(OnLocationChangedListener listener) {
        // Stores the map's callback. A client is built here only when none exists, so while the
        // one from initLocation is alive it keeps its own options and nothing new is started.
        mListener = listener;
        if (mLocationClient == null) {
            mLocationClient = new AMapLocationClient(this);
            mLocationOption = new AMapLocationClientOption();
            //设置定位监听
            mLocationClient.setLocationListener(this);
            mLocationOption.setInterval(20000);
            mLocationOption.setOnceLocation(false);
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置定位参数
            mLocationClient.setLocationOption(mLocationOption);
            mLocationClient.startLocation();

        }
    }

    /**
     * 停止定位
     */
    @Override
    public void deactivate() {
        // Nulling the client lets activate build a fresh one the next time the map activates the
        // source.
        mListener = null;
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        mLocationClient = null;
    }

    @Override
    @OnClick({R.id.cab_driverPhone})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cab_driverPhone:
                // Opens the dialer with the driver's number filled in rather than placing the
                // call, so the user confirms it and no call permission is needed.
                Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + specialsOrderBean.getDriverPhone()));
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    private void showDialog() {
        // The fee sentence is added only when setTotalFee has run. Until then the dialog asks the
        // question alone.
        DialogUtil.createTwoButtonMessageDialog(this, "提示", "您确定要取消行程吗？" + (totalFee == null ? "" : Html.fromHtml("当前取消订单需要手续费<font color=#b6312f>" + totalFee + "</font>元")), "确认取消", "不取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the cancel request for this order with the fixed arguments shown. The
                // reply comes back through dataTaskResult, which closes the screen on success.
                presenter.loadDataTask(GlobalContext.getInstance().getDefaultToken(),
                        specialsOrderBean.getSpecialId() + "", true, "58",
                        "");
                DialogUtil.dimissDialog();
            }
        });
    }

    private void changePoint(double latitude, double longitude) {
        LatLng latLng = new LatLng(latitude, longitude);
        // Later updates move the existing marker and recenter on it, keeping the current zoom.
        // Only the first update, when no marker exists yet, creates it with the taxi icon and fits
        // the driver and the phone into view.
        if (marker != null) {
            marker.setPosition(latLng);
            aMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng));
        } else {
            markerOption = new MarkerOptions();
            markerOption.icon(BitmapDescriptorFactory.fromResource(R.mipmap.taxi_bearing));
            markerOption.position(latLng);
            marker = aMap.addMarker(markerOption);
            LatLngBounds.Builder bounds = new LatLngBounds.Builder().include(latLng);
            if (current != null) {
                bounds.include(current);
            }
            aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), 16));
        }
    }
}
