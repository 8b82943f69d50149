/*
 * Shows one precomputed walking or driving route on an AMap map. A static factory packs the start
 * point, end point and route into an Intent, and init reads them back and creates the map. After a
 * one-second delay, it fills the summary text and the step list in a sliding drawer. The MapView
 * receives onCreate, onResume, onPause, onSaveInstanceState and onDestroy in step with the
 * activity lifecycle. The locate button starts a location client whose result places, or later
 * moves, one shared position marker.
 */
package com.fendatix.changan.ui.activity.order;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SlidingDrawer;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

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
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.Path;
import com.amap.api.services.route.WalkPath;
import com.fendatix.changan.R;
import com.fendatix.changan.app.GlobalContext;
import com.fendatix.changan.rxapp.DkBaseActivity;
import com.fendatix.changan.support.AdapterHelper;
import com.fendatix.changan.support.DateTimeHelper;
import com.fendatix.changan.ui.adapter.RouteDriveStepAdapter;
import com.fendatix.changan.ui.adapter.RouteWalkStepAdapter;
import com.fendatix.common.base.BasePresenter;

public class RouteMapActivity extends DkBaseActivity implements AMapLocationListener, View.OnClickListener, AMap.InfoWindowAdapter, AMap.OnMarkerClickListener, AMap.OnInfoWindowClickListener {
    @Bind(R.id.road)
    TextView txtRoad;
    @Bind(R.id.time)
    TextView txtTime;
    @Bind(R.id.length)
    TextView txtLength;
    @Bind(R.id.sliding)
    SlidingDrawer slidingDrawer;
    @Bind(R.id.above_arror)
    ImageView imgViewAbove;
    @Bind(R.id.below_arror)
    ImageView imgViewBelow;
    @Bind(R.id.listview)
    ListView listView;
    private MapView mapView;
    private AMap aMap;
    private AMapLocationClient mAMapLocationManager;
    private Marker currentMarker = null;
    private PoiItem toPoi;
    private PoiItem fromPoi;
    private PoiItem currentPoi;
    private Path path;
    private Handler handler = new Handler();

    /**
     * The extra keys "to", "from" and "path" must match the keys read back in init.
     */
    public static Intent newIntent(PoiItem from, PoiItem to, Path path) {
        Intent intent = new Intent(GlobalContext.getInstance(), RouteMapActivity.class);
        intent.putExtra("to", to);
        intent.putExtra("from", from);
        intent.putExtra("path", path);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_route_map;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        fromPoi = getIntent().getParcelableExtra("from");
        toPoi = getIntent().getParcelableExtra("to");
        path = getIntent().getParcelableExtra("path");
        // The MapView has to receive onCreate with the saved state before init() asks it for its
        // AMap and before any marker or camera call.
        mapView = (MapView) findViewById(R.id.map);
        mapView.onCreate(savedInstanceState);
        init();
        // initRoutePath reads path without a null check, so callers must always supply a route in
        // the intent.
        handler.postDelayed(() -> {
            initRoutePath();
        }, 1000);
        // The drawer is toggled before its listeners are attached, so this first change runs
        // neither listener. The arrows and list keep their layout visibility until the next open
        // or close.
        slidingDrawer.toggle();
        // A closed drawer shows the up arrow and hides the step list; the open listener below
        // reverses both.
        slidingDrawer.setOnDrawerCloseListener(() -> {
            imgViewAbove.setVisibility(View.VISIBLE);
            imgViewBelow.setVisibility(View.GONE);
            listView.setVisibility(View.GONE);
        });
        slidingDrawer.setOnDrawerOpenListener(() -> {
            imgViewAbove.setVisibility(View.GONE);
            imgViewBelow.setVisibility(View.VISIBLE);
            listView.setVisibility(View.VISIBLE);
        });
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }


    /**
     * Duration is formatted by the date helper. Distance is divided by 1000 as a float, so 2500
     * becomes 2.5 before it goes into the route_item_miles format string. The road text and step
     * list are set only for walking or driving paths, and any other Path subtype leaves them
     * empty.
     */
    private void initRoutePath() {
        txtTime.setText(DateTimeHelper.getTimeDesc(path.getDuration()));
        txtLength.setText(String.format(getResources().getString(R.string.route_item_miles), ((float) path.getDistance() / 1000)));
        if (path instanceof WalkPath) {
            WalkPath walkPath = (WalkPath) path;
            txtRoad.setText(AdapterHelper.getWalkPathRoad(walkPath));
            listView.setAdapter(new RouteWalkStepAdapter(this, walkPath.getSteps(), R.layout.map_slider_item));
        }
        if (path instanceof DrivePath) {
            DrivePath drivePath = (DrivePath) path;
            txtRoad.setText(AdapterHelper.getDrivePathRoad(drivePath));
            listView.setAdapter(new RouteDriveStepAdapter(this, drivePath.getSteps(), R.layout.map_slider_item));
        }
    }

    /**
     * Styles the built-in location layer with the marker icon and a transparent accuracy circle,
     * but keeps that layer and its button disabled. The user's position therefore appears only
     * through the marker added on location results. The map starts at zoom 15, and this activity
     * handles marker clicks, info window contents and info window clicks.
     */
    private void setUpMap() {
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon((BitmapDescriptorFactory
                .fromResource(R.mipmap.icon_marker)));
        myLocationStyle.strokeColor(Color.TRANSPARENT);
        myLocationStyle.radiusFillColor(Color.TRANSPARENT);
        myLocationStyle.strokeWidth(0);
        aMap.setMyLocationStyle(myLocationStyle);

        aMap.getUiSettings().setMyLocationButtonEnabled(false);// 设置默认定位按钮是否显示
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.setMyLocationEnabled(false);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        aMap.moveCamera(CameraUpdateFactory.zoomTo(15f));
        // Pinch zoom scales around the map center rather than the pinch point.
        aMap.getUiSettings().setGestureScaleByMapCenter(true);
        // 设置标记点击事件
        aMap.setOnMarkerClickListener(this);
        // 设置站点详细框
        aMap.setInfoWindowAdapter(this);
        aMap.setOnInfoWindowClickListener(this);
    }

    /**
     * 初始化AMap对象
     */
    private void init() {
        // The null check makes repeated calls reuse the same map and skip the setup.
        if (aMap == null) {
            aMap = mapView.getMap();
            setUpMap();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The location client exists only after the locate button has been pressed, hence the null
        // check.
        if (mAMapLocationManager != null) {
            mAMapLocationManager.onDestroy();
        }
        mapView.onDestroy();
    }

    /**
     * 定位回调
     */
    @Override
    public void onLocationChanged(AMapLocation aLocation) {
        // Builds currentPoi for the fix. The first result creates the marker, and later results
        // only move it and the camera. A null location shows the GPS hint toast.
        if (aLocation != null) {
            LatLng point = new LatLng(aLocation.getLatitude(), aLocation.getLongitude());
            currentPoi = new PoiItem("2", new LatLonPoint(aLocation.getLatitude(), aLocation.getLongitude()), "我的位置", "我的位置");
            if (currentMarker != null) {
                currentMarker.setPosition(point);
                aMap.moveCamera(CameraUpdateFactory.changeLatLng(point));
            } else {
                MarkerOptions currentOption = new MarkerOptions();
                currentOption.anchor(0.5f, 1.0f);
                currentOption.icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_marker));
                currentOption.position(point);
                currentMarker = aMap.addMarker(currentOption);
            }
        } else {
            toastS("定位失败，请打开GPS后重新定位！");
        }
    }

    /**
     * Returning null here and in getInfoWindow supplies no custom view for marker info windows.
     */
    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        return null;
    }

    @Override
    @OnClick({R.id.btnBack, R.id.btn_location})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.btn_location:
                toastS("正在为您定位");
                // Any earlier client is destroyed first, so repeated taps never leave two clients
                // delivering results.
                if (mAMapLocationManager != null) {
                    mAMapLocationManager.onDestroy();
                }
                //初始化定位
                mAMapLocationManager = new AMapLocationClient(this);
                //初始化定位参数
                AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
                //設置連續定位
                mLocationOption.setOnceLocation(false);
                //設置定位等待超時
                mLocationOption.setHttpTimeOut(15000);
                //設置定位模式
                mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                //给定位客户端对象设置定位参数
                mAMapLocationManager.setLocationOption(mLocationOption);
                //设置定位监听
                mAMapLocationManager.setLocationListener(aLocation -> {
                    // Error code 0 is the success case. The first success adds the marker,
                    // anchored at its bottom center so the icon's tip sits on the point. Later
                    // fixes move the marker and recenter the camera.
                    if (aLocation != null && aLocation.getErrorCode() == 0) {
                        LatLng point = new LatLng(aLocation.getLatitude(), aLocation.getLongitude());
                        if (currentMarker != null) {
                            currentMarker.setPosition(point);
                            aMap.moveCamera(CameraUpdateFactory.changeLatLng(point));
                        } else {
                            MarkerOptions currentOption = new MarkerOptions();
                            currentOption.anchor(0.5f, 1.0f);
                            currentOption.icon((BitmapDescriptorFactory
                                    .fromResource(R.mipmap.icon_marker)));
                            currentOption.position(point);
                            currentMarker = aMap.addMarker(currentOption);
                        }
                    } else {
                        toastS("定位失败，请打开GPS后重新定位！");
                    }
                    // Stopping after the first callback, on success or failure, turns the
                    // continuous mode set above into one fix per button press.
                    mAMapLocationManager.stopLocation();
                });

                mAMapLocationManager.startLocation();
                break;
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // A tap toggles the marker's info window. Returning true marks the click as handled, so
        // the map adds no default reaction of its own.
        if (marker.isInfoWindowShown()) {
            marker.hideInfoWindow();
        } else {
            marker.showInfoWindow();
        }
        return true;
    }

    /**
     * 将标记的标题填入信息窗口
     */
    public void render(Marker marker, View view) {
        // A null or empty title sets the text view to an empty string instead of leaving an
        // earlier title in place.
        String title = marker.getTitle();
        TextView txtTitle = (TextView) view.findViewById(R.id.address_text);
        if (!TextUtils.isEmpty(title)) {
            txtTitle.setText(title);
        } else {
            txtTitle.setText("");
        }
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        // Clicking an info window recenters the camera on its marker and keeps the current zoom.
        aMap.moveCamera(CameraUpdateFactory.changeLatLng(marker.getPosition()));
    }
}
