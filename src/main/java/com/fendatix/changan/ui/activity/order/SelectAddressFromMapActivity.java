/*
 * Lets the user pick a point on an AMap map and returns it as a PoiItem result. Enabling the
 * my-location layer makes the map call activate, which starts a single-fix location client; that
 * fix fills the name and address text, places a marker, and zooms in. Only after that zoom does
 * the activity listen for camera moves. Each finished drag asks the geocoder for the address at
 * the map centre and bounces the marker until a usable answer replaces the text. Submit packages
 * the marker position and the text into the result, and onPause stops location through deactivate.
 */
package com.fendatix.changan.ui.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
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
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.fendatix.changan.R;
import com.fendatix.changan.app.GlobalContext;
import com.fendatix.changan.debug.AppLogger;
import com.fendatix.changan.rxapp.DkBaseActivity;
import com.fendatix.changan.widget.CustomTitleView;
import com.fendatix.common.base.BasePresenter;
import com.nineoldandroids.animation.ValueAnimator;

public class SelectAddressFromMapActivity extends DkBaseActivity implements LocationSource,
        AMapLocationListener, AMap.OnCameraChangeListener, GeocodeSearch.OnGeocodeSearchListener, View.OnClickListener {
    @Bind(R.id.view_title)
    CustomTitleView mTitle;
    @Bind(R.id.poi_name)
    TextView poiName;//名称
    @Bind(R.id.poi_address)
    TextView poiAddress;//地址

    /**
     * Stays null until init() fetches it from the MapView, so the null check there keeps setUpMap
     * from running a second time.
     */
    private AMap aMap;
    private MapView mapView;
    /**
     * Supplied by the map in activate and cleared in deactivate; location fixes arriving while it
     * is null are ignored.
     */
    private OnLocationChangedListener mListener;
    /**
     * Created lazily in activate and destroyed and nulled in deactivate, so each later activate
     * builds a fresh client.
     */
    private AMapLocationClient mAMapLocationManager;
    private AMapLocationClientOption mLocationOption = null;
    private GeocodeSearch geocodeSearch;
    private MarkerOptions markerOption;
    /**
     * The one marker on the map; each location fix removes the old one before adding a new one.
     */
    private Marker marker = null;
    private Handler handler = new Handler();//UI线程

    /**
     * Built on the first bounce and then reused, so its pixel range comes from the MapView height
     * at that first call.
     */
    private ValueAnimator animator = null;//属性动画(上下移动)

    /**
     * 创建用于跳转至该页面的 Intent
     */
    public static Intent newIntent() {
        // Uses the application context from GlobalContext. The picked point comes back through
        // setResult in onClick under the extra "PoiItem".
        return new Intent(GlobalContext.getInstance(), SelectAddressFromMapActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cab_select_from_map;
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter; all map, location and geocoding logic lives in this activity.
        return null;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        mTitle.setLeftButtonFromIcon(R.mipmap.icon_back, new CustomTitleView.OnLeftButtonClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTitle.hiddenRightButton();
        mTitle.hiddenRightImgButton();
        mTitle.setTitle("地图选点");
        mapView = (MapView) findViewById(R.id.map);
        // The MapView must receive onCreate with the saved state before init() asks it for the
        // map.
        mapView.onCreate(savedInstanceState);
        init();
    }

    /**
     * 初始化AMap对象
     */
    private void init() {
        if (aMap == null) {
            aMap = mapView.getMap();
            setUpMap();
        }
    }

    /**
     * 设置一些amap的属性
     */
    private void setUpMap() {
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_marker));
        myLocationStyle.strokeColor(Color.TRANSPARENT);//设置圆形的边框颜色
        myLocationStyle.radiusFillColor(Color.TRANSPARENT);//设置圆形的填充颜色
        myLocationStyle.strokeWidth(0.0f);//设置圆形的边框粗细
        aMap.setMyLocationStyle(myLocationStyle);
        // Registering this as the location source means the map calls activate and deactivate to
        // start and stop location.
        aMap.setLocationSource(this);// 设置定位监听
        aMap.getUiSettings().setMyLocationButtonEnabled(true);// 设置默认定位按钮是否显示
        aMap.getUiSettings().setZoomControlsEnabled(false);//缩放按钮
        aMap.getUiSettings().setGestureScaleByMapCenter(true);
        // Turning the layer on is what leads the map to call activate.
        aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        // Starts at zoom 15; the first fix later animates it to 17.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(15));//缩放比例
        aMap.getUiSettings().setGestureScaleByMapCenter(true);

        // Results of the async reverse-geocode requests arrive in onRegeocodeSearched.
        geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(this);
    }

    /**
     * 在指定位置添加marker，并在缩放地图后开始监听地图移动
     */
    private void updateMarkerFromMap(LatLng position) {
        markerOption = new MarkerOptions();
        // Anchoring at the icon's centre makes the centre of the icon sit on the given point.
        markerOption.anchor(0.5f, 0.5f);
        markerOption.icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_marker));
        markerOption.position(position);
        // Removing the old marker keeps a single marker when several fixes arrive.
        if (marker != null) {
            marker.remove();
        }
        marker = aMap.addMarker(markerOption);
        // Waits 300 ms, then animates the zoom to 17 over 500 ms.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                CameraUpdate update = CameraUpdateFactory.zoomTo(17.0f);
                aMap.animateCamera(update, 500, new AMap.CancelableCallback() {
                    @Override
                    public void onFinish() {
                        // Camera listening starts only once the zoom ends or is cancelled, so
                        // moves before then reach neither camera callback. Both branches register
                        // it, so a zoom cut short by the user still turns listening on.
                        aMap.setOnCameraChangeListener(SelectAddressFromMapActivity.this);
                    }

                    @Override
                    public void onCancel() {
                        aMap.setOnCameraChangeListener(SelectAddressFromMapActivity.this);
                    }
                });
            }
        }, 300);
    }

    private void animMarker() {
        if (this.animator != null) {
            this.animator.start();
        } else {
            // Bounces from the vertical centre up 30 px. With a 1000 px tall map it goes from 500
            // to 470 over 150 ms, and the single reversed repeat brings it back, 300 ms in all. An
            // odd height is halved by integer division, so 999 gives 499.
            this.animator = ValueAnimator.ofFloat(new float[]{mapView.getHeight() / 2, mapView.getHeight() / 2 - 30});
            this.animator.setInterpolator(new DecelerateInterpolator());
            this.animator.setDuration(150);
            this.animator.setRepeatCount(1);
            this.animator.setRepeatMode(ValueAnimator.REVERSE);
            this.animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                public void onAnimationUpdate(ValueAnimator animation) {
                    Float value = (Float) animation.getAnimatedValue();
                    // Places the marker at the horizontal centre of the map, rounding the animated
                    // y value to whole pixels.
                    marker.setPositionByPixels(mapView.getWidth() / 2, Math.round(value));
                }
            });
            this.animator.start();
        }
    }

    /**
     * 结束marker动画
     */
    private void endAnim() {
        if (animator != null && animator.isRunning()) {
            // Stops a bounce still in progress once a usable geocode result is shown.
            animator.end();
        }
    }

    /**
     * 方法必须重写
     */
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
        // Stopping location here nulls the listener and destroys the client, so fixes are ignored
        // until activate runs again.
        deactivate();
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
        mapView.onDestroy();
    }

    /**
     * 定位成功后回调函数
     */
    @Override
    public void onLocationChanged(AMapLocation aLocation) {
        // An error code of 0 means the fix succeeded; fixes are also dropped after deactivate has
        // nulled the listener.
        if (mListener != null && aLocation != null && aLocation.getErrorCode() == 0) {
            mListener.onLocationChanged(aLocation);// 显示系统小蓝点
            poiName.setText(aLocation.getPoiName());
            // When road and street are equal, including both null, the address is left blank.
            // Otherwise it concatenates road, street and POI name; for example, road "A", street
            // "B" and POI "C" give "ABC".
            poiAddress.setText(TextUtils.equals(aLocation.getRoad(), aLocation.getStreet()) ? "" :
                    aLocation.getRoad() + aLocation.getStreet() + aLocation.getPoiName());
            // Each successful fix replaces the marker and restarts the delayed zoom.
            updateMarkerFromMap(new LatLng(aLocation.getLatitude(), aLocation.getLongitude()));
        }
    }

    /**
     * 初始化定位
     */
    private void initLocation() {
        mAMapLocationManager = new AMapLocationClient(getApplicationContext());
        mLocationOption = new AMapLocationClientOption();
        mLocationOption.setOnceLocation(false); //是否只定位一次
        mLocationOption.setNeedAddress(true);//是否需要返回逆地理信息
        // Being the later call, this true setting is the one that takes effect, so the client
        // delivers a single fix.
        mLocationOption.setOnceLocation(true);//设置是否只定位一次，默认为false
        mLocationOption.setHttpTimeOut(15000);//超时时间为15秒
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);// 设置定位模式为高精度模式
        mAMapLocationManager.setLocationListener(this);// 设置定位监听
        mAMapLocationManager.setLocationOption(mLocationOption);
        mAMapLocationManager.startLocation();// 开始定位
    }

    /**
     * 激活定位
     */
    @Override
    public void activate(OnLocationChangedListener listener) {
        mListener = listener;
        // A repeated activate only swaps the listener and does not start a second client.
        if (mAMapLocationManager == null) {
            initLocation();
        }
    }

    /**
     * 停止定位
     */
    @Override
    public void deactivate() {
        mListener = null;
        if (mAMapLocationManager != null) {
            mAMapLocationManager.onDestroy();
        }
        mAMapLocationManager = null;
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        AppLogger.e("onCameraChangeFinish:" + cameraPosition.toString());
        if (marker != null) {
            // Keeps the marker on the camera centre while the map is dragged, so it always shows
            // the point that will be geocoded.
            marker.setPosition(cameraPosition.target);
        }
    }

    /**
     * 拖动地图结束后回调
     */
    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        AppLogger.e("onCameraChangeFinish:" + cameraPosition.toString());
        LatLonPoint latLonPoint = new LatLonPoint(cameraPosition.target.latitude, cameraPosition.target.longitude);
        // Searches within a radius of 50, in metres for the AMap geocoder, with coordinates given
        // in the AMap system.
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 50, GeocodeSearch.AMAP);
        geocodeSearch.getFromLocationAsyn(query);// 设置异步逆地理编码请求
        if (marker != null) {
            marker.setPosition(cameraPosition.target);
            // The bounce runs while the request is pending. Only a successful result with an
            // address ends it early; otherwise it finishes its one 300 ms cycle by itself.
            animMarker();//拖动结束后
        }
    }


    /**
     * 地址转经纬度
     */
    @Override
    public void onGeocodeSearched(GeocodeResult result, int rCode) {
        //nothing
    }

    /**
     * 根据经纬度逆向获取当前的的地址
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
        // Only rCode 1000 is treated as success. Any other code is reported as a network problem and
        // leaves the text unchanged.
        if (rCode == 1000) {
            if (regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null) {
                endAnim();//结束marker拖动动画
                RegeocodeAddress regeocodeAddress = regeocodeResult.getRegeocodeAddress();
                String address = regeocodeResult.getRegeocodeAddress().getFormatAddress();
                // Strips the province and city from the formatted address. For
                // "ProvCityDistTownRoad 5" this gives "DistTownRoad 5" as the address line; also
                // removing the district and township leaves "Road 5" as the name.
                String shortAdd = address.replace(regeocodeAddress.getProvince(), "").replace(regeocodeAddress.getCity(), "");
                poiName.setText(shortAdd.replace(regeocodeAddress.getDistrict(), "").replace(regeocodeAddress.getTownship(), ""));
                poiAddress.setText(shortAdd);
            } else {
                // Clearing both texts means submit refuses until a later drag or fix gives a name.
                toastS("没有结果");
                poiName.setText("");
                poiAddress.setText("");
            }
        } else {
            toastS(R.string.app_network_invalid);
        }
    }

    @Override
    @OnClick({R.id.btnSubmit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnSubmit:
                String positionName = poiName.getText().toString().trim();
                String positionAddress = poiAddress.getText().toString().trim();
                // Only the name is required; an empty address is still returned.
                if (TextUtils.isEmpty(positionName)) {
                    toastS("定位失败，请重新定位。");
                    break;
                }
                // Takes the coordinates from the marker, which follows the camera centre once
                // dragging has been enabled.
                LatLonPoint point = new LatLonPoint(marker.getPosition().latitude, marker.getPosition().longitude);
                // The id is always "1"; the caller must read the result back under the key
                // "PoiItem".
                PoiItem poiItem = new PoiItem("1", point, positionName, positionAddress);
                Intent mIntent = new Intent();
                mIntent.putExtra("PoiItem", poiItem);
                setResult(Activity.RESULT_OK, mIntent);
                finish();
                break;
        }
    }
}
