/*
 * Lets the user pick a delivery or pickup address by panning a map under a marker pinned to the
 * screen centre, and accepts the address only inside a service-area polygon. init reads the intent
 * extras, sets up the map, geocoder and polygon, then centres the camera on the store. Each
 * finished camera move reverse-geocodes the map centre, and the reply fills the address label and
 * bounces the marker. The locate button and the search screen move the camera too. mSearchLatLng
 * and address carry the current choice to sureThisAddress, which checks the point against the
 * polygon and returns the address text.
 */
package com.fendatix.changan.ui.activity.longshortrent;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.TextView;
import android.widget.Toast;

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
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.maps.model.animation.Animation;
import com.amap.api.maps.model.animation.TranslateAnimation;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.fendatix.changan.R;
import com.fendatix.changan.app.GlobalContext;
import com.fendatix.changan.bean.LatLonBean;
import com.fendatix.changan.rxapp.DkBaseActivity;
import com.fendatix.changan.support.DensityUtils;
import com.fendatix.changan.ui.activity.car.AddressSearchActivity;
import com.fendatix.changan.widget.CustomTitleView;
import com.fendatix.common.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;

public class SelectAddressFromMapInLimitingActivity extends DkBaseActivity implements AMapLocationListener, GeocodeSearch.OnGeocodeSearchListener {


    @Bind(R.id.view_title)
    CustomTitleView mTitle;
    @Bind(R.id.tvAddressType)
    TextView tvAddressType;
    @Bind(R.id.tvGoHomeTakeCarAddress)
    TextView tvGoHomeTakeCarAddress;
    @Bind(R.id.mapView)
    MapView mapView;
    private AMap aMap;
    //声明AMapLocationClient类对象
    public AMapLocationClient mLocationClient;
    //声明mLocationOption对象
    public AMapLocationClientOption mLocationOption = null;
    /**
     * Set only on touch-down, so it is the time of the last finger press rather than of a camera
     * change.
     */
    private long mLastCameraChangedTime;
    /**
     * Zoom seen at the last finished camera move; 0 means no move has finished yet.
     */
    private float mMapCameraChangingZoom;
    /**
     * Becomes true once the zoom differs between two finished moves, and nothing here sets it back
     * to false, so the quick-tap snap-back stops working after the first zoom.
     */
    private boolean mIsCameraChanged = false;
    private LatLonPoint mSearchLatLonPoint;
    /**
     * Point that sureThisAddress tests against the polygon; set by a geocoded camera move or by a
     * successful location fix.
     */
    private LatLng mSearchLatLng;
    /**
     * False means the next camera-finish event comes from toLastSearchedPoint's own animation and
     * must not start a new search.
     */
    private boolean mIfUsefulCameraChanging = true;
    private GeocodeSearch mGeoCoderSearch;
    private Marker mLocationMarker;
    private Point screenPosition;
    private String address;
    private static final int SEARCH_ADDRESS_REQUEST = 101;
    private Polygon polygon;
    private List<LatLng> latLngList;
    private ArrayList<LatLonBean> latLonBeanArrayList;
    //默认1代表送车地址
    private int addressType = 1;

    /**
     * 0代表取车地址,1代表送车地址
     */
    public static Intent newIntent(int addressType, ArrayList<LatLonBean> latLonBeanArrayList, double storeLat, double storeLon) {
        // The list must come back as Parcelable LatLonBean items, because init reads it with
        // getParcelableArrayListExtra; store coordinates go in as doubles.
        Intent intent = new Intent(GlobalContext.getInstance(), SelectAddressFromMapInLimitingActivity.class);
        intent.putExtra("addressType", addressType);
        intent.putExtra("latLonBeanArrayList", latLonBeanArrayList);
        intent.putExtra("storeLat", storeLat);
        intent.putExtra("storeLon", storeLon);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sele_address_from_map_in_limiting;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // A missing extra falls back to 1 (delivery); any other value is treated as pickup.
        addressType = getIntent().getIntExtra("addressType", 1);
        latLonBeanArrayList = getIntent().getParcelableArrayListExtra("latLonBeanArrayList");
        if (addressType == 1) {
            mTitle.setTitle("送车地点");
            tvAddressType.setText("送车地点");
        } else {
            mTitle.setTitle("取车地点");
            tvAddressType.setText("取车地点");
        }
        mTitle.setLeftButtonFromIcon(R.mipmap.icon_back, new CustomTitleView.OnLeftButtonClickListener() {
            @Override
            public void onClick(View button) {
                setResult(RESULT_OK);
                finish();
            }
        });

        mTitle.setViewLineTitleBottomVisibility(View.GONE);
        // The map view gets its onCreate before setUpMap asks it for the map object.
        mapView.onCreate(savedInstanceState);
        setUpMap();
        initGeocodeSearch();
        initStoreLocationLines();
        // Missing store coordinates default to 0, which would centre the camera at latitude 0,
        // longitude 0.
        double storeLat = getIntent().getDoubleExtra("storeLat", 0);
        double storeLon = getIntent().getDoubleExtra("storeLon", 0);
        // Zoom 15, tilt 30, bearing 0; tilt gestures are off, so the user cannot change this tilt.
        aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(storeLat, storeLon), 15, 30, 0)));
    }

    /**
     * 重写返回按钮 添加结果码，选择没变的话，打开地址选取的地方会返回结果码
     */
    @Override
    public void onBackPressed() {
        // No data intent is attached, so the caller sees RESULT_OK without an "address" extra, the
        // same as the title back button.
        setResult(RESULT_OK);
        finish();
    }

    /**
     * 设置一些amap的属性
     */
    private void setUpMap() {
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        aMap.getUiSettings().setCompassEnabled(false);
        aMap.getUiSettings().setMyLocationButtonEnabled(false);// 设置默认定位按钮是否显示
        aMap.getUiSettings().setZoomControlsEnabled(false);//设置默认缩放按钮是否显示
        aMap.setMyLocationEnabled(false);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        aMap.moveCamera(CameraUpdateFactory.zoomTo(15));// 设置地图默认的缩放比例为15
        // 设置手势缩放按地图的中心放大和缩小还是按手指的位置放大和缩小
        aMap.getUiSettings().setGestureScaleByMapCenter(true);
        // 设置地图的旋转手势是否可用
        aMap.getUiSettings().setRotateGesturesEnabled(false);
        // 设置地图的倾斜手势是否可用
        aMap.getUiSettings().setTiltGesturesEnabled(false);

        // 绘制完成回调
        aMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
                // The marker is added only after the map has loaded, because it reads the camera
                // target and projection to find the centre pixel.
                addMarkerInScreenCenter();
            }
        });
        // 监控触屏事件，判断手势改变地图Camera
        aMap.setOnMapTouchListener(new AMap.OnMapTouchListener() {
            @Override
            public void onTouch(MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mLastCameraChangedTime = System.currentTimeMillis();
                        break;
                    default:
                        break;
                }
            }
        });
        // 监控地图状态的改变
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {

            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                // The first finished move only records the zoom, since mMapCameraChangingZoom is
                // still 0.
                if (mMapCameraChangingZoom != 0 && cameraPosition.zoom != mMapCameraChangingZoom) {
                    mIsCameraChanged = true;
                }
                mMapCameraChangingZoom = cameraPosition.zoom;
                // A move caused by toLastSearchedPoint is consumed here, and the flag is re-armed
                // for the next one.
                if (!mIfUsefulCameraChanging) {
                    mIfUsefulCameraChanging = true;
                } else if (System.currentTimeMillis() - mLastCameraChangedTime < 200 && (!mIsCameraChanged)) {
                    toLastSearchedPoint();
                } else {
                    mSearchLatLonPoint = new LatLonPoint(cameraPosition.target.latitude,
                            cameraPosition.target.longitude);
                    mSearchLatLng = new LatLng(cameraPosition.target.latitude,
                            cameraPosition.target.longitude);
                    // Reverse-geocodes the new centre with a search radius of 200; the answer
                    // arrives in onRegeocodeSearched.
                    RegeocodeQuery query = new RegeocodeQuery(mSearchLatLonPoint, 200, GeocodeSearch.AMAP);
                    mGeoCoderSearch.getFromLocationAsyn(query);
                }

            }
        });
    }

    /**
     * 回到上次搜索的位置
     */
    private void toLastSearchedPoint() {
        // Nothing is done when no point has been searched yet or when the stored point is exactly
        // 0,0.
        if (mSearchLatLng == null || (mSearchLatLng.latitude == 0 && mSearchLatLng.longitude == 0)) return;
        mIfUsefulCameraChanging = false;
        aMap.animateCamera(CameraUpdateFactory.changeLatLng(mSearchLatLng));
    }

    /**
     * 初始化定位信息
     */
    private void initLocation() {
        // Destroys any earlier client first, so repeated taps on the locate button leave only one
        // client.
        stopLocation();
        //初始化定位
        mLocationClient = new AMapLocationClient(this);
        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        //设置是否只定位一次,默认为false
        mLocationOption.setOnceLocation(true);
        // Asks for an address with the fix, so onLocationChanged can show it without a separate
        // geocode.
        mLocationOption.setNeedAddress(true);
        //设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置网络请求超时时间
        mLocationOption.setHttpTimeOut(15000);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //设置定位回调监听
        mLocationClient.setLocationListener(this);
        //启动定位
        mLocationClient.startLocation();
    }

    /**
     * 在屏幕中心添加一个Marker
     */
    private void addMarkerInScreenCenter() {
        LatLng latLng = aMap.getCameraPosition().target;
        // The pixel of the camera target, which is the map centre when the map has just loaded.
        screenPosition = aMap.getProjection().toScreenLocation(latLng);
        if (addressType == 1) {
            // Anchor 0.5, 1 puts the icon's bottom middle on the point, so the pin's tip marks the
            // chosen place.
            mLocationMarker = aMap.addMarker(new MarkerOptions()
                    .anchor(0.5f, 1f)
                    .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_send_car_to_home)));
        } else {
            mLocationMarker = aMap.addMarker(new MarkerOptions()
                    .anchor(0.5f, 1f)
                    .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_take_car_from_home)));
        }
        //设置Marker在屏幕上,不跟随地图移动
        mLocationMarker.setPositionByPixels(screenPosition.x, screenPosition.y);
    }

    /**
     * 初始化 GeocodeSearch,用于逆地理编码
     */
    private void initGeocodeSearch() {
        mGeoCoderSearch = new GeocodeSearch(this);
        mGeoCoderSearch.setOnGeocodeSearchListener(this);
    }

    /**
     * 根据商户管理的可运营地区画管理边界
     */
    private void initStoreLocationLines() {
        // At least three beans are needed to form an area; otherwise no polygon is drawn, polygon
        // stays null, and sureThisAddress rejects every address.
        if (latLonBeanArrayList == null || latLonBeanArrayList.size() < 3) return;
        latLngList = new ArrayList<>();
        for (LatLonBean latLonBean : latLonBeanArrayList) {
            // Null entries are skipped, so the list can drop below three points, which
            // drawPolygonsToMap checks again.
            if (latLonBean == null) continue;
            LatLng latLng = new LatLng(latLonBean.getLat(), latLonBean.getLon());
            latLngList.add(latLng);
        }
        drawPolygonsToMap(latLngList);
    }


    /**
     * 把边界的点连成面,设置样式
     */
    private void drawPolygonsToMap(List<LatLng> latLngList) {
        if (latLngList == null || latLngList.size() < 3) return;
        PolygonOptions polygonOptions = new PolygonOptions();
        for (LatLng latLng : latLngList) {
            polygonOptions.add(latLng);
        }
        // A 1 sp outline; fill and outline share one RGB colour, with alpha 20 for the fill and
        // 100 for the outline.
        polygonOptions
                .strokeWidth(DensityUtils.sp2px(this, 1))
                .fillColor(Color.argb(20, 41, 189, 195))
                .strokeColor(Color.argb(100, 41, 189, 195));
        // Kept so sureThisAddress can test containment against it.
        polygon = aMap.addPolygon(polygonOptions);
    }

    /**
     * 屏幕中心marker 跳动
     */
    public void startJumpAnimation() {
        if (mLocationMarker != null) {
            //根据屏幕距离计算需要移动的目标点
            final LatLng latLng = mLocationMarker.getPosition();
            Point point = aMap.getProjection().toScreenLocation(latLng);
            // The target is the map point 20 dp above the marker on screen, converted back to
            // coordinates.
            point.y -= DensityUtils.dp2px(this, 20);
            LatLng target = aMap.getProjection()
                    .fromScreenLocation(point);
            //使用TranslateAnimation,填写一个需要移动的目标点
            Animation animation = new TranslateAnimation(target);
            animation.setInterpolator(new Interpolator() {
                @Override
                public float getInterpolation(float input) {
                    // 模拟重加速度的interpolator
                    if (input <= 0.5) {
                        // The curve returns 0 at input 0 and 0.5 at input 0.5, rising faster as it
                        // goes.
                        return (float) (0.5f - 2 * (0.5 - input) * (0.5 - input));
                    } else {
                        // The curve falls from 0.5 at input 0.5 to 0 at input 1, passing about
                        // 0.067 at input 0.75. Since it never passes 0.5, the marker rises about
                        // half of the 20 dp and drops back.
                        return (float) (0.5f - Math.sqrt((input - 0.5f) * (1.5f - input)));
                    }
                }
            });
            //整个移动所需要的时间
            animation.setDuration(300);
            //设置动画
            mLocationMarker.setAnimation(animation);
            //开始动画
            mLocationMarker.startAnimation();

        }
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Only error code 0 is used; a failed fix leaves the camera and the label unchanged.
        if (aMapLocation != null) {
            if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
                LatLng locationPoint = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                // The point is stored directly, so the confirm check uses the located point even
                // before any geocode reply arrives.
                mSearchLatLng = locationPoint;
                aMap.moveCamera(CameraUpdateFactory.changeLatLng(locationPoint));
                address = aMapLocation.getAddress();
                tvGoHomeTakeCarAddress.setText(address);
            }
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
        // Only code 1000 with a non-null formatted address updates the label; every other outcome
        // shows the same failure toast.
        if (i == 1000) {
            if (regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null
                    && regeocodeResult.getRegeocodeAddress().getFormatAddress() != null) {
                String province = regeocodeResult.getRegeocodeAddress().getProvince();
                String city = regeocodeResult.getRegeocodeAddress().getCity();
                String rangeCity = province + city;
                address = regeocodeResult.getRegeocodeAddress().getFormatAddress();
                tvGoHomeTakeCarAddress.setText(address);
                // The marker bounces only after a successful reply, as a sign that the label now
                // matches the centre.
                startJumpAnimation();
            } else {
                Toast.makeText(SelectAddressFromMapInLimitingActivity.this, "获取城市服务失败", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(SelectAddressFromMapInLimitingActivity.this, "获取城市服务失败", Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The map view must receive these lifecycle calls to pause, resume, save state and free
        // its resources.
        mapView.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        //销毁定位client对象
        stopLocation();
    }

    /**
     * 销毁定位
     */
    private void stopLocation() {
        if (null != mLocationClient) {
            mLocationClient.onDestroy();
            // Both fields are cleared, so initLocation and onDestroy can call this safely more
            // than once.
            mLocationClient = null;
            mLocationOption = null;
        }
    }


    @OnClick(R.id.imgLocation)
    public void startLocation() {
        toastS("正在为您定位");
        initLocation();
    }

    @OnClick(R.id.btnSure)
    public void sureThisAddress() {
        //判断这个点是否在设定的城市区域内如果不在,那么属于不合格的地址
        boolean inContains = polygon != null && polygon.contains(mSearchLatLng);
        if (!inContains) {
            //根据地址类型区分送车和取车
            if (addressType == 1) {
                toastL("不在送车范围内,请重新选择");
            } else {
                toastL("不在取车范围内,请重新选择");
            }
            return;
        }
        Intent intent = new Intent();
        // Only the address text is returned; the chosen coordinates are not put in the result.
        intent.putExtra("address", address);
        //确定这个点属于合格的地址
        setResult(RESULT_OK, intent);
        finish();
    }

    @OnClick(R.id.linearSearchLocation)
    public void goSearchLocation() {
        startActivityForResult(AddressSearchActivity.newIntent("", ""), SEARCH_ADDRESS_REQUEST);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            switch (requestCode) {
                case SEARCH_ADDRESS_REQUEST:
                    // Only requests that come back with data are handled. The search screen's
                    // "poi" point moves the camera, and the new centre's search and label update
                    // are left to the camera-finish handler.
                    mSearchLatLonPoint = data.getParcelableExtra("poi");
                    if (mSearchLatLonPoint != null) {
                        aMap.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(
                                mSearchLatLonPoint.getLatitude(),
                                mSearchLatLonPoint.getLongitude())));
                    }
                    break;
            }
        }
    }
}
