/*
 * Shows charging stations for one city on an AMap map. init gets the map, configures its UI and
 * starts a single high-accuracy location fix. That fix, or a city picked in
 * LongShortSelectCityActivity, moves the camera, sets the title and the shared city string, and
 * asks ChargePresenter for stations. The presenter answers through onChargeStationListGetted,
 * which redraws a centre marker plus one icon marker per station carrying its bean. Tapping a
 * station opens ChargeStationDialog, whose distance item leads to a navigation chooser from the
 * centre marker to the station.
 */
package com.fendatix.changan.ui.activity.user;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.fendatix.changan.R;
import com.fendatix.changan.app.GlobalContext;
import com.fendatix.changan.bean.ChargeStationBean;
import com.fendatix.changan.bean.LongOrShortHostBean;
import com.fendatix.changan.presenter.user.ChargePresenter;
import com.fendatix.changan.rxapp.DkBaseActivity;
import com.fendatix.changan.support.AmapUtil;
import com.fendatix.changan.support.MarkerAnimationUtils;
import com.fendatix.changan.ui.activity.longshortrent.LongShortSelectCityActivity;
import com.fendatix.changan.ui.dialog.ChargeStationDialog;
import com.fendatix.changan.ui.fragment.CarInfoFragment;
import com.fendatix.changan.view.user.ChargeView;
import com.fendatix.common.support.EventBusHelper;
import com.fendatix.common.utils.android.DimensUtils;

import java.util.List;

/**
 * 充电桩地图界面
 */

public class ChargingMapActivity extends DkBaseActivity<ChargeView, ChargePresenter>
        implements
        ChargeView,
        AMap.OnMarkerClickListener,
        AMapLocationListener,
        ChargeStationDialog.OnItemViewClickListener {

    @Bind(R.id.mapView)
    MapView mapView;

    @Bind(R.id.tvMainTitleHost)
    TextView tvMainTitleHost; //地图界面上方 选择城市

    /**
     * Obtained from mapView in initMap. All camera, marker and listener calls go through it, so it
     * must be set before any location or station callback arrives.
     */
    private AMap mAMap;
    /**
     * Created on the first station tap and reused afterwards, so this activity is registered as
     * its item-click listener only once.
     */
    private ChargeStationDialog detailDialog; //充电桩详情框


    /**
     * Marker drawn at the camera target when the map loads and after each station refresh. Its
     * position is the origin passed to the detail dialog and to navigation.
     */
    private Marker centerMarker;


    //声明AMapLocationClient类对象
    private AMapLocationClient mLocationClient = null;
    //声明AMapLocationClientOption对象
    private AMapLocationClientOption mLocationOption = null;


    /**
     * City name attached to a station before its details are shown. It keeps this default until a
     * location fix or a city selection replaces it.
     */
    private String selectCityStr = "重庆市";

    public static Intent newIntent() {
        return new Intent(GlobalContext.getInstance(), ChargingMapActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_charging_map;
    }

    @Override
    protected ChargePresenter createPresenter() {
        return new ChargePresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The AMap MapView needs its own onCreate with the saved state before the map is used.
        // onResume, onPause, onDestroy and onSaveInstanceState below forward to it the same way.
        mapView.onCreate(savedInstanceState);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initMap();
    }

    private void initMap() {
        // Reuses an existing map object so a repeated call does not fetch it again. setUpMap and
        // initLocation still run on every call.
        if (mAMap == null) {
            mAMap = mapView.getMap();
        }
        setUpMap();
        initLocation();
    }

    private void setUpMap() {
        //地图层级
        mAMap.moveCamera(CameraUpdateFactory.zoomTo(15));
        //去除指南针
        mAMap.getUiSettings().setCompassEnabled(false);
        //去除定位按钮
        mAMap.getUiSettings().setMyLocationButtonEnabled(false);
        //去除缩放按钮
        mAMap.getUiSettings().setZoomControlsEnabled(false);
        //是否允许地图旋转
        mAMap.getUiSettings().setRotateGesturesEnabled(false);
        //是否允许地图倾斜
        mAMap.getUiSettings().setTiltGesturesEnabled(false);

        //定位图标
        mAMap.setMyLocationEnabled(true); //显示定位层
        // Starts from the map's current location style, changes only its type and hides the
        // location dot, then applies it again.
        MyLocationStyle myLocationStyle = mAMap.getMyLocationStyle();
        myLocationStyle.myLocationType(5);
        myLocationStyle.showMyLocation(false);

        mAMap.setMyLocationStyle(myLocationStyle);
        // Routes all marker taps, for the centre marker and station markers alike, to
        // onMarkerClick.
        mAMap.setOnMarkerClickListener(this);

        // The centre marker is added only after the map has loaded, since its placement uses the
        // camera target and the projection to screen pixels.
        mAMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
                addMarkerInScreenCenter();
            }
        });


    }

    final void addMarkerInScreenCenter() {
        // Converts the camera target to screen pixels and places the marker by those pixels.
        // Anchor (0.5, 1) puts the bottom middle of the icon on that point.
        LatLng latLng = mAMap.getCameraPosition().target;
        Point screenPosition = mAMap.getProjection().toScreenLocation(latLng);
        //Marker定制
        View markerForSourceView = LayoutInflater.from(this).inflate(R.layout.marker_for_map_search_layout, null);
        centerMarker = mAMap.addMarker(
                new MarkerOptions()
                        .anchor(0.5f, 1)
                        .title("center marker")
                        .icon(BitmapDescriptorFactory.fromView(markerForSourceView)));
        // The info window is disabled. onMarkerClick also ignores this marker, because it carries
        // no station object.
        centerMarker.setInfoWindowEnable(false);
        centerMarker.setPositionByPixels(screenPosition.x, screenPosition.y);
        MarkerAnimationUtils.startJumpAnimation(mAMap, centerMarker);
    }

    private void initLocation() {
        // Releases any previous client first, so repeated taps on the location button never leave
        // an older client running.
        stopLocation();
        //初始化定位
        mLocationClient = new AMapLocationClient(this);
        //初始化AMapLocationClientOption对象
        mLocationOption = new AMapLocationClientOption();
        //设置定位参数
        mLocationOption.setOnceLocation(true);
        // The address is requested because onLocationChanged reads the city name from the fix.
        mLocationOption.setNeedAddress(true);
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationOption.setHttpTimeOut(15000);
        mLocationClient.setLocationOption(mLocationOption);
        // 设置定位监听
        mLocationClient.setLocationListener(this);
        // Because once-location is set, a single result arrives in onLocationChanged.
        mLocationClient.startLocation();
    }


    private void stopLocation() {
        // 停止定位
        if (mLocationClient != null) {
            // Destroys the client and nulls the fields, so later calls pass the null check and do
            // nothing.
            mLocationClient.onDestroy();
            mLocationClient = null;
            mLocationOption = null;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mapView != null) {
            mapView.onDestroy();
        }
        // Releases the location client together with the map.
        stopLocation();
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        mapView.onSaveInstanceState(savedInstanceState);
    }


    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            // Error code 0 marks a successful fix. Any failure is ignored and leaves the camera,
            // title and city unchanged.
            if (aMapLocation.getErrorCode() == 0) {
                LatLng locationPoint = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                mAMap.moveCamera(CameraUpdateFactory.changeLatLng(locationPoint));
                String locationCity = aMapLocation.getCity();
                tvMainTitleHost.setText(locationCity);
                selectCityStr = locationCity;
                // Stations for the located city come back through onChargeStationListGetted.
                presenter.getChargeStation(locationCity);
            }
        }

    }

    @Override
    public void onChargeStationListGetted(List<ChargeStationBean> stations) {
        // clear removes every marker, including the centre marker, so the centre marker is added
        // again before the station markers.
        mAMap.clear();
        addMarkerInScreenCenter();

        for (ChargeStationBean station : stations) {
            double latitude = station.getLat();
            double longitude = station.getLon();
            // A station with either coordinate exactly 0.0 is skipped. For example, lat 29.5 with
            // lon 0.0 gets no marker.
            if (longitude != 0.0 && latitude != 0.0) {
                LatLng curLatLng = new LatLng(latitude, longitude);
                MarkerOptions mMarkerOptions = new MarkerOptions();
                mMarkerOptions.position(curLatLng);
                mMarkerOptions.icon(createBitmapDescriptor(station));
                mMarkerOptions.zIndex(1f);
                Marker marker = mAMap.addMarker(mMarkerOptions);
                // The bean is attached so that onMarkerClick can recover the station from the
                // tapped marker.
                marker.setObject(station);
            }
        }
    }

    /**
     * Builds each station icon from a layout: the spare count as text, margins given in dp and
     * converted to pixels, and a colour and image chosen by icon type.
     */
    private BitmapDescriptor createBitmapDescriptor(ChargeStationBean station) {
        View markerView = LayoutInflater.from(getRxContext()).inflate(R.layout.icon_map_marker_outlet_society_normal, null);

        TextView countText = (TextView) markerView.findViewById(R.id.id_txt_society_car_amount);
        ImageView iconView = (ImageView) markerView.findViewById(R.id.imgLetIconForSociety);
        countText.setText(String.valueOf(station.getSpareCount()));
        countText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);

        ViewGroup.LayoutParams layoutParams = countText.getLayoutParams();
        // Margins are set only when the text view's layout params support margins.
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) layoutParams).rightMargin = DimensUtils.dp2px(getRxContext(), 7);
            ((ViewGroup.MarginLayoutParams) layoutParams).topMargin = DimensUtils.dp2px(getRxContext(), 5);
        }

        // Only types 1, 2 and 3 are styled. Any other value keeps the layout's own image and text
        // colour.
        switch (station.getIconType()) {
            case 1:
                countText.setTextColor(0xFF0B84D3);
                iconView.setImageResource(R.mipmap.icon_instant_charge_big);
                break;
            case 2:
                countText.setTextColor(0xFF26B7BC);
                iconView.setImageResource(R.mipmap.icon_society_charge_big);
                break;
            case 3:
                countText.setTextColor(0xFFF7941C);
                iconView.setImageResource(R.mipmap.icon_unit_charge_big);
                break;
        }
        return BitmapDescriptorFactory.fromView(markerView);
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        Object data = marker.getObject();
        if (data instanceof ChargeStationBean) {
            showDetailDialog((ChargeStationBean) data);
        }
        // Returning true consumes every marker tap, including taps on the centre marker, so the
        // map's default tap handling never runs.
        return true;
    }

    private void showDetailDialog(ChargeStationBean station) {
        if (detailDialog == null) {
            detailDialog = new ChargeStationDialog(getRxContext());
            detailDialog.setOnItemViewClickListener(ChargingMapActivity.this);
        }
        // The current city is copied onto the bean, and the dialog gets the centre marker's
        // position as its source location, before the dialog is shown.
        station.setCurrentCityStr(selectCityStr);
        detailDialog.updateSourceLocation(centerMarker.getPosition());
        detailDialog.show(station);
    }

    @Override
    public void onItemViewClick(Dialog dialog, View view, ChargeStationBean stationBean) {
        // Only the distance item is handled. It dismisses the dialog and opens a navigation
        // chooser from the centre marker to the station's coordinates.
        switch (view.getId()) {
            case R.id.id_txt_addr_distance: //单击详情框弹出选择导航软件的dialog
                dialog.dismiss();
                AmapUtil.showNavigationTypeDialog(
                        getRxContext(),
                        centerMarker.getPosition(),
                        new LatLng(stationBean.getLat(), stationBean.getLon()));

                break;

            default:
                break;
        }
    }

    @OnClick(R.id.btnBack)
    protected void goBack() {
        finish();
    }

    /**
     * 跳转到选择城市界面
     */
    @OnClick(R.id.tvMainTitleHost)
    protected void selectCityForCharge() {
        // While the city list in CarInfoFragment's static field is null, an event asks for it to
        // be loaded again and no picker opens. The user has to tap again afterwards.
        if (CarInfoFragment.longShortRentCityBean == null) {
            EventBusHelper.post("CarInfoFragmentGoLoadCityAgain");
        } else {
            // Request code 101 must match the check in onActivityResult.
            startActivityForResult(LongShortSelectCityActivity.newIntent(CarInfoFragment.longShortRentCityBean), 101);
        }
    }

    @OnClick(R.id.imgLocation)
    protected void locationThis() {
        getRxContext().toastS("正在为您定位");
        // Restarts a one-shot fix, whose result goes through onLocationChanged like the first.
        initLocation();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores cancelled results, other request codes and missing data.
        if (resultCode != RESULT_OK) return;
        if (requestCode != 101) return;
        if (data == null) return;
        // The picker returns the chosen city under the key selectHost. Its name becomes the title,
        // the shared city string and the station query, and its coordinates become the new camera
        // centre.
        LongOrShortHostBean currentSelectHost = data.getParcelableExtra("selectHost");
        tvMainTitleHost.setText(currentSelectHost.getShName());

        mAMap.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(currentSelectHost.getLat(), currentSelectHost.getLon())));
        selectCityStr = currentSelectHost.getShName();
        presenter.getChargeStation(currentSelectHost.getShName());

    }
}
