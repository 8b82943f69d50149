/*
 * Shows a map with the user's position, a destination pin and a straight line between them, and
 * lets the user ask for a new fix, open a route list or hand both points to an outside navigation
 * app. The intent's 'to' POI, optional 'addrDetail' text and optional TestDriveOrderBean choose
 * which bottom panel is shown and what it says; with no address text the address is filled in
 * later by an asynchronous reverse geocode. init sets up and configures the map before it starts a
 * single high-accuracy location request, because onLocationChanged draws on aMap. Each fix stores
 * currentPoi, places or moves the position marker, adds the destination pin on the first fix and
 * replaces the line. The navigation buttons need currentPoi and refuse to act while it is null.
 */
package com.fendatix.changan.ui.activity.order;

import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.fendatix.changan.R;
import com.fendatix.changan.app.GlobalContext;
import com.fendatix.changan.bean.TestDriveOrderBean;
import com.fendatix.changan.rxapp.DkBaseActivity;
import com.fendatix.changan.support.AmapUtil;
import com.fendatix.changan.widget.CustomTitleView;
import com.fendatix.common.base.BasePresenter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 导航
 */
public class RouteMapEntryActivity extends DkBaseActivity
        implements AMapLocationListener,
        View.OnClickListener,
        AMap.OnMarkerClickListener,
        AMap.InfoWindowAdapter,
        AMap.OnInfoWindowClickListener,
        RouteSearch.OnRouteSearchListener {

    @Bind(R.id.view_title)
    CustomTitleView mTitle;
    @Bind(R.id.map)
    MapView mapView;
    /**
     * Set once by init() from mapView; every drawing call expects init() to have run first.
     */
    private AMap aMap;
    /**
     * Replaced on each initLocation call and destroyed in onDestroy.
     */
    private AMapLocationClient mAMapLocationManager;
    private AMapLocationClientOption mLocationOption = null;
    /**
     * Set only from a successful location in onLocationChanged, so it stays null until the first
     * fix arrives.
     */
    private PoiItem currentPoi;//当前位置
    /**
     * Read from the 'to' extra. init and onLocationChanged call methods on it directly, so a
     * caller must pass a non-null destination.
     */
    private PoiItem targetPoi;//目的地点
    /**
     * Rebuilt on every fix, so it holds only the points of the latest line.
     */
    private PolylineOptions polylineOptions = new PolylineOptions();
    /**
     * The line now on the map, removed before the line of the next fix is added.
     */
    private Polyline polyline;
    /**
     * marker is the destination pin added by updateMarkerFromMap. currentMarker shows the user's
     * position: it is created on the first fix and only moved after that.
     */
    private Marker marker = null, currentMarker = null;
    private RouteSearch routeSearch;
    private MarkerOptions markerOption;
    private BusRouteResult busRouteResult;

    /**
     * Bound to the thread that builds the activity, so the delayed zoom in updateMarkerFromMap
     * runs on that thread.
     */
    private Handler handler = new Handler();

    private ValueAnimator animator = null;
    @Bind(R.id.tv_map_csoName)
    TextView mTvMapCsoName;
    @Bind(R.id.tv_map_csoAddr)
    TextView mTvMapCsoAddr;

    private TestDriveOrderBean testDriveOrderBean;
    private String addrDetail;

    @Bind(R.id.linear_bottom_map_address)
    LinearLayout linear_bottom_map_address;
    @Bind(R.id.linearBottomStoreAddress)
    LinearLayout linearBottomStoreAddress;

    @Bind(R.id.tvTestDriveStoreName)
    TextView tvTestDriveStoreName;
    @Bind(R.id.tvTestDriveStorePhone)
    TextView tvTestDriveStorePhone;
    @Bind(R.id.tvTestDriveStoreAddressDetail)
    TextView tvTestDriveStoreAddressDetail;


    /**
     * Each overload stores the destination under 'to'. The longer overloads also add the address
     * text and the test-drive order, which init reads back under the same keys.
     */
    public static Intent newIntent(PoiItem to) {
        Intent intent = new Intent(GlobalContext.getInstance(), RouteMapEntryActivity.class);
        intent.putExtra("to", to);
        return intent;
    }

    public static Intent newIntent(PoiItem to, String addrDetail) {
        Intent intent = new Intent(GlobalContext.getInstance(), RouteMapEntryActivity.class);
        intent.putExtra("to", to);
        intent.putExtra("addrDetail", addrDetail);
        return intent;
    }

    public static Intent newIntent(PoiItem to, String addrDetail, TestDriveOrderBean testDriveOrderBean) {
        Intent intent = new Intent(GlobalContext.getInstance(), RouteMapEntryActivity.class);
        intent.putExtra("to", to);
        intent.putExtra("addrDetail", addrDetail);
        intent.putExtra("testDriveOrderBean", testDriveOrderBean);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_route_map_entry;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // The MapView must get onCreate before mapView.getMap() is called in init().
        mapView.onCreate(savedInstanceState);
        mTitle.setTitle("导航");
        mTitle.setLeftButtonFromIcon(R.mipmap.icon_back, new CustomTitleView.OnLeftButtonClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The loading dialog stays up until the first location callback closes it, whether or not
        // the fix succeeded.
        showModalLoading();
        targetPoi = getIntent().getParcelableExtra("to");
        addrDetail = getIntent().getStringExtra("addrDetail");
        testDriveOrderBean = getIntent().getParcelableExtra("testDriveOrderBean");

        // An order switches to the store panel, with the name from targetPoi and the phone and
        // address from the order. Without an order the plain address panel is used.
        if (testDriveOrderBean != null) {//来自预约试驾，显示4S店信息
            mTitle.setTitle("查看4S店");
            linear_bottom_map_address.setVisibility(View.GONE);
            linearBottomStoreAddress.setVisibility(View.VISIBLE);

            tvTestDriveStoreName.setText(targetPoi.getTitle());
            tvTestDriveStorePhone.setText(testDriveOrderBean.getStoretel());
            tvTestDriveStoreAddressDetail.setText(testDriveOrderBean.getStoreaddress());

        } else {
            linear_bottom_map_address.setVisibility(View.VISIBLE);
            linearBottomStoreAddress.setVisibility(View.GONE);
            mTvMapCsoName.setText(targetPoi.getTitle());

            // Supplied address text wins. Without it the address line keeps its layout text until
            // the reverse geocode answers.
            if (!TextUtils.isEmpty(addrDetail)) {
                mTvMapCsoAddr.setText(addrDetail);
            } else {
                getAddressFromPoint(targetPoi.getLatLonPoint());
            }

        }

        // Must run before initLocation(), because the location callback draws on aMap.
        init();
        // initLocation destroys this client and builds its own on the application context, so only
        // that second client starts here.
        mAMapLocationManager = new AMapLocationClient(this);
        initLocation();
        // This zoom to 12 runs after setUpMap's zoom to 15, so the map opens at 12 until the first
        // fix zooms in to the destination.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(12));
    }

    /**
     * Makes a single-shot, high-accuracy request with address lookup and a 15000 ms network
     * timeout. Any earlier client is destroyed first, so repeated calls leave one live client.
     */
    private void initLocation() {
        if (mAMapLocationManager != null) {
            mAMapLocationManager.onDestroy();
        }
        //初始化定位
        mAMapLocationManager = new AMapLocationClient(getApplicationContext());
        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        //设置返回地址信息，默认为true
        mLocationOption.setNeedAddress(true);
        //设置是否只定位一次,默认为false
        mLocationOption.setOnceLocation(true);
        //设置定位请求超时时间，默认为30秒
        mLocationOption.setHttpTimeOut(15000);

        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mAMapLocationManager.setLocationListener(this);
        //设置定位参数
        mAMapLocationManager.setLocationOption(mLocationOption);
        // 在单次定位情况下，定位无论成功与否，都无需调用stopLocation()方法移除请求，定位sdk内部会移除
        mAMapLocationManager.startLocation();
    }

    /**
     * No presenter; this screen calls the map and location SDKs directly.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    /**
     * The null check makes this run once; a second call keeps the existing map and its listeners.
     */
    private void init() {
        if (aMap == null) {
            aMap = mapView.getMap();
            setUpMap();
        }
    }

    /**
     * Turns off the map's own location layer, location button and zoom controls, because the
     * position is drawn as a separate marker. It then registers this activity for marker, info
     * window and route search callbacks.
     */
    private void setUpMap() {
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_marker));
        myLocationStyle.strokeColor(Color.TRANSPARENT);
        myLocationStyle.radiusFillColor(Color.TRANSPARENT);
        myLocationStyle.strokeWidth(0f);
        aMap.setMyLocationStyle(myLocationStyle);  //设置定位蓝点的Style
        aMap.getUiSettings().setMyLocationButtonEnabled(false);  //设置默认定位按钮是否显示
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.getUiSettings().setGestureScaleByMapCenter(true);
        aMap.setMyLocationEnabled(false);  //设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        aMap.moveCamera(CameraUpdateFactory.zoomTo(15));

        aMap.setOnMarkerClickListener(this);
        aMap.setInfoWindowAdapter(this);
        aMap.setOnInfoWindowClickListener(this);

        routeSearch = new RouteSearch(this);
        routeSearch.setRouteSearchListener(this);
    }


    /**
     * Centres on the destination and adds its pin, anchored at the bottom centre and titled from
     * targetPoi, then opens its info window. 300 ms later it animates to zoom 17 over 500 ms. Each
     * call adds a new pin; onLocationChanged calls it only on the first fix.
     */
    private void updateMarkerFromMap(LatLng position) {
        aMap.moveCamera(CameraUpdateFactory.changeLatLng(position));
        markerOption = new MarkerOptions();
        markerOption.anchor(0.5f, 1.0f); //anchorX anchorY 分别决定着Marker InfoWindow 锚点（锚点就是指Marker的顶部中心点位置，决定了Marker的具体位置）决定了这个输入框显示的图标的横纵位置
        markerOption.icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_store_location));
        markerOption.position(position);
        markerOption.title(targetPoi.getTitle());
        marker = aMap.addMarker(markerOption);
        marker.showInfoWindow();
        handler.postDelayed(new Runnable() {//延时300毫秒执行缩放
            @Override
            public void run() {
                CameraUpdate update = CameraUpdateFactory.zoomTo(17);
                aMap.animateCamera(update, 500, null);
            }
        }, 300);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume, onPause, onSaveInstanceState and onDestroy are passed on to the MapView, which
        // relies on them for its rendering and state.
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mAMapLocationManager != null) {
            mAMapLocationManager.onDestroy();
            mAMapLocationManager = null;
        }
        // Pairs with the mapView.onCreate in init.
        mapView.onDestroy();
    }

    /**
     * A null or failed location only shows a toast and draws nothing. The loading dialog is closed in both
     * cases.
     */
    @Override
    public void onLocationChanged(AMapLocation aLocation) {
        // Example: a first fix at (31.0, 121.0) with the target at (31.2, 121.4) gives
        // locationList [(31.0, 121.0), (31.2, 121.4)], which draws one straight segment.
        List<LatLng> locationList = new ArrayList<>();
        if (aLocation != null && aLocation.getErrorCode() == 0) {
            LatLng point = new LatLng(aLocation.getLatitude(), aLocation.getLongitude());
            // currentPoi is the start point used by the navigation buttons and by
            // onInfoWindowClick.
            currentPoi = new PoiItem("2", new LatLonPoint(aLocation.getLatitude(), aLocation.getLongitude()), "我的位置", "我的位置");
            locationList.add(point);
            //根据经纬度添加marker
            if (currentMarker != null) {
                // Later fixes only move the existing marker and recentre on the user; the
                // destination pin and the zoom stay as they are.
                currentMarker.setPosition(point);
                aMap.moveCamera(CameraUpdateFactory.changeLatLng(point));
                locationList.add(new LatLng(targetPoi.getLatLonPoint().getLatitude(), targetPoi.getLatLonPoint().getLongitude()));
            } else {
                // First fix: adds a position marker centred on the point, then the destination
                // pin, which also moves the camera to the destination.
                MarkerOptions currentOption = new MarkerOptions();
                currentOption.anchor(0.5f, 0.5f); //anchorX anchorY 分别决定着Marker InfoWindow 锚点（锚点就是指Marker的顶部中心点位置，决定了Marker的具体位置）决定了这个输入框显示的图标的横纵位置
                currentOption.icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_marker));
                currentOption.position(point);
                currentMarker = aMap.addMarker(currentOption);
                updateMarkerFromMap(new LatLng(targetPoi.getLatLonPoint().getLatitude(), targetPoi.getLatLonPoint().getLongitude()));
                locationList.add(new LatLng(targetPoi.getLatLonPoint().getLatitude(), targetPoi.getLatLonPoint().getLongitude()));
            }
            // A new PolylineOptions keeps the points of earlier fixes out of the new line.
            polylineOptions = new PolylineOptions();
            polylineOptions.width(5);
            polylineOptions.color(Color.parseColor("#4996EE"));
            polylineOptions.visible(true);
            // Each fix draws one line from the current position to the target and removes the
            // line of the previous fix.
            for (int i = 0; i < locationList.size(); i++) {
                polylineOptions.add(locationList.get(i));
            }
            if (polyline != null) {
                polyline.remove();
            }
            polyline = aMap.addPolyline(polylineOptions);
        } else {
            toastL("定位失败，请打开GPS后重新定位！");
        }
        // Runs on success and on failure, closing the dialog opened in init.
        closeModalLoading();
    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int rCode) {

    }

    /**
     * Both navigation ids run the same code; before any fix they only show the location-failed
     * toast.
     */
    @OnClick({R.id.btn_location, R.id.tvGoSearchThird,R.id.tvTestDriveStoreNameForNavigation})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_location:
                toastL("正在为您定位");
                // Requests another single fix. When it arrives it moves the existing marker and
                // redraws the line.
                initLocation();
                break;
            case R.id.tvGoSearchThird://第三方导航
                if (currentPoi == null) {
                    toastL("定位失败，请打开GPS后重新定位！");
                    break;
                }
                // The start point is the latest fix and the end point is the 'to' destination.
                AmapUtil.showNavigationTypeDialog(RouteMapEntryActivity.this,
                        new LatLng(currentPoi.getLatLonPoint().getLatitude(), currentPoi.getLatLonPoint().getLongitude()),
                        new LatLng(targetPoi.getLatLonPoint().getLatitude(), targetPoi.getLatLonPoint().getLongitude()));

                break;
            case R.id.tvTestDriveStoreNameForNavigation://第三方导航
                if (currentPoi == null) {
                    toastL("定位失败，请打开GPS后重新定位！");
                    break;
                }
                AmapUtil.showNavigationTypeDialog(RouteMapEntryActivity.this,
                        new LatLng(currentPoi.getLatLonPoint().getLatitude(), currentPoi.getLatLonPoint().getLongitude()),
                        new LatLng(targetPoi.getLatLonPoint().getLatitude(), targetPoi.getLatLonPoint().getLongitude()));

                break;
        }
    }


    /**
     * Opens a full-width dialog at the bottom of the screen. Each of its three entries checks by
     * package name whether a map app is installed. If it is, the entry launches that app's
     * navigation from currentPoi to targetPoi and closes the dialog; if not, it only shows a toast
     * and the dialog stays open.
     */
    private void showNavigationTypeDialog() {
        View dialogview = LayoutInflater.from(this).inflate(R.layout.map_select_alert_dialog, null);

        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        Window w = dialog.getWindow();
        WindowManager.LayoutParams lp = w.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        w.setAttributes(lp);
        w.setContentView(dialogview);
        w.setGravity(Gravity.BOTTOM);

        TextView tvGaoDe = (TextView) dialogview.findViewById(R.id.tvGaoDe);
        TextView tvBaiDu = (TextView) dialogview.findViewById(R.id.tvBaiDu);
        TextView tvTenCent = (TextView) dialogview.findViewById(R.id.tvTenCent);
        TextView tvCancel = (TextView) dialogview.findViewById(R.id.tvCancel);

        tvGaoDe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AmapUtil.isInstallByRead("com.autonavi.minimap")) {
                    toastL("您暂未安装高德地图app");
                } else {
                    AmapUtil.goToGaodeNaviActivity(RouteMapEntryActivity.this, "sampleapp",
                            currentPoi.getLatLonPoint().getLatitude() + "",
                            currentPoi.getLatLonPoint().getLongitude() + "",
                            "我的位置",
                            targetPoi.getLatLonPoint().getLatitude() + "",
                            targetPoi.getLatLonPoint().getLongitude() + "",
                            targetPoi.getTitle(), 0 + "", 0 + "", "4", "1");

                    dialog.cancel();
                }
            }
        });

        tvBaiDu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AmapUtil.isInstallByRead("com.baidu.BaiduMap")) {
                    toastL("您暂未安装百度地图app");
                } else {
                    // This entry and the next request walking mode; the entry above passes its own
                    // fixed option strings.
                    AmapUtil.goToBaiduNaviActivity(RouteMapEntryActivity.this, currentPoi.getLatLonPoint().getLatitude(),
                            currentPoi.getLatLonPoint().getLongitude(),
                            targetPoi.getLatLonPoint().getLatitude(),
                            targetPoi.getLatLonPoint().getLongitude(),
                            "walking");

                    dialog.cancel();
                }
            }
        });


        tvTenCent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AmapUtil.isInstallByRead("com.tencent.map")) {
                    toastL("您暂未安装腾讯地图app");
                } else {
                    AmapUtil.goToTenCentNaviActivity(RouteMapEntryActivity.this, "walk",
                            "我的位置",currentPoi.getLatLonPoint().getLatitude(),
                            currentPoi.getLatLonPoint().getLongitude(), targetPoi.getTitle(),
                            targetPoi.getLatLonPoint().getLatitude(), targetPoi.getLatLonPoint().getLongitude());

                    dialog.cancel();
                }
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
    }

    /**
     * Returning true marks the click as handled, so tapping a marker only recentres the map on it.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        aMap.moveCamera(CameraUpdateFactory.changeLatLng(marker.getPosition()));
        return true;
    }

    /**
     * Both adapter methods inflate the same layout and fill it through render, so the info window
     * looks the same whichever one the map uses.
     */
    @Override
    public View getInfoWindow(Marker marker) {
        View infoWindow = getLayoutInflater().inflate(R.layout.map_poi_address_map_layout, null);
        render(marker, infoWindow);
        return infoWindow;
    }

    @Override
    public View getInfoContents(Marker marker) {
        View infoWindow = getLayoutInflater().inflate(R.layout.map_poi_address_map_layout, null);
        render(marker, infoWindow);
        return infoWindow;
    }


    /**
     * A null or empty title gives an empty text line rather than the layout's default text.
     */
    public void render(Marker marker, View view) {
        String title = marker.getTitle();
        TextView txtTitle = ((TextView) view.findViewById(R.id.address_text));
        if (!TextUtils.isEmpty(title)) {
            txtTitle.setText(title);
        } else {
            txtTitle.setText("");
        }
    }

    /**
     * The destination's window opens the walk and drive routes to it from the current position.
     */
    @Override
    public void onInfoWindowClick(Marker marker) {
        // Recentres on the tapped marker, then passes the current and target POIs, the location
        // city and 0 to RouteMapListActivity. currentPoi is still null if no fix has arrived yet.
        aMap.moveCamera(CameraUpdateFactory.changeLatLng(marker.getPosition()));
        startActivity(RouteMapListActivity.newIntent(currentPoi, targetPoi, GlobalContext.getInstance().getLocationCity(), 0));
    }

    public void searchRouteResult(LatLonPoint startPoint, LatLonPoint endPoint) {
        final RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(startPoint, endPoint);
    }

    @Override
    public void onBusRouteSearched(BusRouteResult result, int rCode) {
        // Success means code 1000 with at least one path, of which the first is taken. Codes 27
        // and 32 each get their own toast, and any other code gets a generic one.
        if (rCode == 1000) {
            if (result != null && result.getPaths() != null
                    && result.getPaths().size() > 0) {
                busRouteResult = result;
                BusPath busPath = busRouteResult.getPaths().get(0);
                Date dateCurrent = new Date();
            } else {
                toastL("没有结果");
            }
        } else if (rCode == 27) {
            toastL("网络错误");
        } else if (rCode == 32) {
            toastL("密钥错误");
        } else {
            toastL("其他错误");
        }
    }

    /**
     * Drive, walk and ride results are ignored.
     */
    @Override
    public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int rCode) {

    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int rCode) {

    }

    /**
     * Asks for the address of lp within a radius of 200, using AMap coordinates. The answer
     * arrives asynchronously and is written into mTvMapCsoAddr.
     */
    private void getAddressFromPoint(LatLonPoint lp) {
        GeocodeSearch geocoderSearch = new GeocodeSearch(this);
        geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
                // Any code other than 1000, or a missing result or address, leaves the address
                // line unchanged.
                if (rCode != 1000 || result == null || result.getRegeocodeAddress() == null) {
                    return;
                }
                // 格式化地址
                String formatAddress = result.getRegeocodeAddress().getFormatAddress();

                mTvMapCsoAddr.setText(formatAddress);
                Log.e("formatAddress", "formatAddress:" + formatAddress);
                Log.e("formatAddress", "rCode:" + rCode);
            }

            @Override
            public void onGeocodeSearched(GeocodeResult result, int rCode) {
            }
        });

        RegeocodeQuery query = new RegeocodeQuery(lp, 200, GeocodeSearch.AMAP);
        geocoderSearch.getFromLocationAsyn(query);
    }


}
