/*
 * Lets the user pick where a car is returned on an AMap map and hands the choice back through
 * setResult. Given a pickup point id, the presenter loads nearby return points and parking areas,
 * which are drawn as titled markers and polygons. Tapping such a marker selects that point. With
 * no id, the user searches an address or long-presses the map instead. The chosen coordinate is
 * reverse-geocoded, and onRegeocodeSearched reads the flags isSearchAddress and isLongClick to
 * decide whether the result becomes the selection. The camera listeners compare the last touch
 * time with zoom changes to choose between snapping back to the last searched point and geocoding
 * the new map centre.
 */
package com.fendatix.changan.ui.activity.instant;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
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
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.maps.model.animation.Animation;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.fendatix.changan.R;
import com.fendatix.changan.app.GlobalContext;
import com.fendatix.changan.bean.InstantDotsCarParkingBean;
import com.fendatix.changan.bean.InstantOutLetsBean;
import com.fendatix.changan.bean.InstantParkingLets;
import com.fendatix.changan.bean.LatLonBean;
import com.fendatix.changan.presenter.instant.SelectReturnCarLetFromPresenter;
import com.fendatix.changan.rxapp.DkBaseActivity;
import com.fendatix.changan.support.DensityUtils;
import com.fendatix.changan.support.MarkerAnimationUtils;
import com.fendatix.changan.ui.activity.car.AddressSearchActivity;
import com.fendatix.changan.view.instant.SelectReturnCarLetFromMapView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SelectReturnCarLetFromMapActivity extends DkBaseActivity<SelectReturnCarLetFromMapView, SelectReturnCarLetFromPresenter> implements View.OnClickListener, AMapLocationListener, GeocodeSearch.OnGeocodeSearchListener, AMap.OnMarkerClickListener, SelectReturnCarLetFromMapView {
    private static final int SEARCH_ADDRESS_REQUEST = 101;//搜索地址的请求码

    /**
     * The id is stored as a long extra. init treats 0 as "no pickup point", so passing 0 works the
     * same as calling newIntent().
     */
    public static Intent newIntent(long takeLetId) {
        Intent intent = new Intent(GlobalContext.getInstance(), SelectReturnCarLetFromMapActivity.class);
        intent.putExtra("takeLetId", takeLetId);
        return intent;
    }

    /**
     * With no extra, getLongExtra returns its default of 0, which puts the screen in free-pick
     * mode (search or long press).
     */
    public static Intent newIntent() {
        Intent intent = new Intent(GlobalContext.getInstance(), SelectReturnCarLetFromMapActivity.class);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_return_car_let_from_map;
    }

    @Override
    protected SelectReturnCarLetFromPresenter createPresenter() {
        return new SelectReturnCarLetFromPresenter();
    }


    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // AMap's MapView has to get onCreate with the saved state before setUpMap calls getMap.
        // The lifecycle overrides below forward the remaining callbacks.
        mapView.onCreate(savedInstanceState);
        takeLetId = getIntent().getLongExtra("takeLetId", 0);
        if (takeLetId != 0) {
            presenter.getParkingReturnLot(takeLetId);
        } else {    //没有取车网点时 通过搜索地址或长按地图选择
            tvSearchLocation.setHint("搜索地点");
            tvInstantLongClickTip.setText("在地图上长按选择推荐点");
        }
        setUpMap();
        initLocation();//初始化定位服务配置
        initGeocodeSearch();//搜索的设置 属性，以及回调的设置
    }

    /**
     * 获取网点和停车区域的结果回调
     *
     * @param bean
     */
    @Override
    public void onGetParkingLotSuccess(InstantDotsCarParkingBean bean) {
        // A null bean is ignored, so the map is left with no outlets or areas.
        if (bean != null) {
            List<InstantOutLetsBean> outletList = bean.getOutlets();
            List<InstantParkingLets> parkingList = bean.getParking();

            // One MarkerOptions is shared by every outlet marker and must exist before
            // addOutletMarkerToMap runs, because that method writes into it without a null check.
            if (mMarkerOptions == null) {
                mMarkerOptions = new MarkerOptions();
            }

            //绘制网点
            updateMapOutletsMarker(outletList);
            //绘制停车区域
            updateMapOverlay(parkingList);
        }
    }

    /**
     * addOutletMarkerToMap returns null for an outlet at zero coordinates. initMarkerAnimation
     * checks for null, so such outlets are just skipped.
     */
    private void updateMapOutletsMarker(List<InstantOutLetsBean> list) {
        Marker marker;
        for (InstantOutLetsBean outLetsBean : list) {
            marker = addOutletMarkerToMap(outLetsBean);
            initMarkerAnimation(marker);
        }
    }

    /**
     * Entries with a null or empty area are skipped. drawPolygonsToMap then skips any that have
     * fewer than three points.
     */
    private void updateMapOverlay(List<InstantParkingLets> parkingList) {
        for (InstantParkingLets parkingLets : parkingList) {
            List<LatLonBean> area = parkingLets.getArea();
            if (checkList(area)) {
                drawPolygonsToMap(area);
            }
        }
    }

    private void drawPolygonsToMap(List<LatLonBean> list) {
        // A polygon needs at least three vertices. Anything smaller is dropped without drawing.
        if (list.size() < 3) return;
        List<LatLng> listC = new ArrayList<>();
        for (LatLonBean latLonBean : list) {
            listC.add(new LatLng(latLonBean.getLat(), latLonBean.getLon()));
        }
        PolygonOptions polygonOptions = new PolygonOptions();
        for (LatLng latLng : listC) {
            polygonOptions.add(latLng);
        }
        // Fill and stroke share the same RGB, with alpha 20 for a faint fill and alpha 100 for a
        // clearer edge. The stroke width is 1 sp converted to pixels.
        polygonOptions.strokeWidth(DensityUtils.sp2px(this, 1)).fillColor(Color.argb(20, 41, 189, 195)).strokeColor(Color.argb(100, 41, 189, 195));
        aMap.addPolygon(polygonOptions);
    }

    //检查列表是否有值
    private boolean checkList(List<?> list) {
        // Returns false for null as well as empty, so callers need only one check.
        return !(list == null || list.size() == 0);
    }

    /**
     * 往地图上添加 网点标注
     *
     * @param outLetsBean
     */
    private Marker addOutletMarkerToMap(@NonNull InstantOutLetsBean outLetsBean) {

        double longtitude = outLetsBean.getLon();
        double latitude = outLetsBean.getLat();
        Marker outletMarker = null;
        // An outlet with a latitude or a longitude of exactly 0 gets no marker and the method
        // returns null.
        if (longtitude != 0 && latitude != 0) {
            LatLng latLng = new LatLng(latitude, longtitude);
            // The position and icon are set on the shared options object. An outlet whose type is
            // neither 0 nor 1 therefore keeps the icon left over from the previous outlet.
            mMarkerOptions.position(latLng);
            // Both layouts are inflated on every call, but only the one matching the type becomes
            // the icon.
            View unitView = LayoutInflater.from(this).inflate(R.layout.icon_map_marker_outlet_society_normal, null);
            View collectiveView = LayoutInflater.from(this).inflate(R.layout.icon_map_marker_outlet_unit_normal, null);
            //标记中携带网点都信息
            StringBuilder markerTitle = new StringBuilder();
            // onMarkerClick splits this title on commas and reads the fields by position (name,
            // address, lat, lon, id). The order here must match. The last three are read from the
            // end, so the address takes whatever lies between the name and them.
            markerTitle.append(outLetsBean.getName()).append(",")//0---名称
                    .append(outLetsBean.getSpace()).append(",")//1---地址
                    .append(outLetsBean.getLat()).append(",")   //2――纬度
                    .append(outLetsBean.getLon()).append(",")   //3――经度
                    .append(outLetsBean.getPklId());                //4----网点ID
            // Type 0 uses the society layout and type 1 the unit layout. In each case the count
            // text is hidden and the view is turned into a bitmap icon.
            if (outLetsBean.getType() == 0) {
                AppCompatImageView ivCollective = (AppCompatImageView) unitView.findViewById(R.id.imgLetIconForSociety);
                ivCollective.setImageResource(R.mipmap.icon_map_marker_return_society_normal);
                TextView tvCollectiveTime = (TextView) unitView.findViewById(R.id.id_txt_society_car_amount);
                tvCollectiveTime.setVisibility(View.GONE);
                mMarkerOptions.icon(BitmapDescriptorFactory.fromView(unitView));
            } else if (outLetsBean.getType() == 1) {
                AppCompatImageView ivUnit = (AppCompatImageView) collectiveView.findViewById(R.id.imgLetIconForUnit);
                ivUnit.setImageResource(R.mipmap.icon_map_marker_return_unit_normal);
                TextView tvUnitTime = (TextView) collectiveView.findViewById(R.id.id_txt_unit_car_amount);
                tvUnitTime.setVisibility(View.GONE);
                mMarkerOptions.icon(BitmapDescriptorFactory.fromView(collectiveView));
            }

            outletMarker = aMap.addMarker(mMarkerOptions);
            outletMarker.setTitle(markerTitle.toString());
            // The title carries the outlet data for onMarkerClick and is not meant for display, so
            // the info window is turned off.
            outletMarker.setInfoWindowEnable(false);
        }

        return outletMarker;
    }

    //标注动画
    private void initMarkerAnimation(@NonNull Marker marker) {
        // A null marker comes from an outlet with zero coordinates and gets no animation.
        if (marker != null) {
            if (mMarkerAnimation == null) {
                // Created once and shared by all outlet markers: a 300 ms linear scale from 0.5 to
                // 1 on both axes.
                mMarkerAnimation = MarkerAnimationUtils.getScaleAnimation(0.5f, 1f, 0.5f, 1f, 300, new LinearInterpolator());
            }
            marker.setAnimation(mMarkerAnimation);
            marker.startAnimation();
        }
    }

    /**
     * 初始化AMap对象
     */
    private void setUpMap() {
        // getMap needs mapView.onCreate to have run first, which init does before calling this.
        if (aMap == null) {
            aMap = mapView.getMap();
        }

        aMap.getUiSettings().setMyLocationButtonEnabled(false);
        // 是否显示缩放按钮
        aMap.getUiSettings().setZoomControlsEnabled(false);
        //地图缩放中心更改
        aMap.getUiSettings().setGestureScaleByMapCenter(true);
        //设置不显示自己的定位图标
        aMap.setMyLocationEnabled(false);
        //移动到合适的范围
        aMap.moveCamera(CameraUpdateFactory.zoomTo(13));

        // 以地图中心为缩放中心
        aMap.getUiSettings().setGestureScaleByMapCenter(true);
        // 禁止地图旋转
        aMap.getUiSettings().setRotateGesturesEnabled(false);
        // 禁止地图倾斜
        aMap.getUiSettings().setTiltGesturesEnabled(false);

        // Records when a finger touches the map. onCameraChangeFinish uses this time to tell a
        // camera stop caused by the user from one that followed right after a touch.
        aMap.setOnMapTouchListener(event -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    mLastCameraChangedTime = System.currentTimeMillis();
                }
                break;
                default:
                    break;
            }
        });
        //设置地图的状态改变回调
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {

            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                // mMapCameraChangingZoom starts at 0f and takes the zoom of the first camera stop.
                if (mMapCameraChangingZoom == 0f) {
                    // After a zoom change, mIsCameraChanged is never set back to false in this
                    // class, so from then on the snap-back branch below is not taken.
                    mMapCameraChangingZoom = cameraPosition.zoom;
                } else if (cameraPosition.zoom != mMapCameraChangingZoom) {
                    //缩放时，中心点会变化
                    mMapCameraChangingZoom = cameraPosition.zoom;
                    mIsCameraChanged = true;
                }
                if (!mIfUsefulCameraChanging) {
                    // When this flag is false, the stop came from toLastSearchedPoint's own
                    // animation. That stop only re-arms the flag so it does not trigger another
                    // geocode.
                    mIfUsefulCameraChanging = true;
                } else if ((System.currentTimeMillis() - mLastCameraChangedTime) < 200 && !mIsCameraChanged) {//地图自动跳转的位置
                    // Example: a touch at t=1000 ms and a stop at t=1150 ms are 150 ms apart,
                    // under the 200 ms limit, so the camera goes back to the last point. A stop at
                    // t=1500 ms falls through and geocodes the centre.
                    toLastSearchedPoint();
                } else {
                    //获取当前中心点
                    mSearchLatLonPoint = new LatLonPoint(cameraPosition.target.latitude, cameraPosition.target.longitude);
                    // This centre becomes the point used for the marker if the geocode result
                    // arrives with isSearchAddress set, which is how a returned search result gets
                    // placed.
                    mSearchLatLng = new LatLng(cameraPosition.target.latitude, cameraPosition.target.longitude);
                    Log.e("中心坐标", mSearchLatLonPoint.getLatitude() + "," + mSearchLatLonPoint.getLongitude());
                    //根据地图的中心坐标获取地址
                    RegeocodeQuery searchQuery = new RegeocodeQuery(mSearchLatLonPoint, 200, GeocodeSearch.AMAP);
                    // The query covers a 200 m radius. The answer comes back asynchronously in
                    // onRegeocodeSearched.
                    mGeoCoderSearch.getFromLocationAsyn(searchQuery);
                }

            }
        });

        //设置长按事件
        aMap.setOnMapLongClickListener(new AMap.OnMapLongClickListener() {
            @Override
            public void onMapLongClick(LatLng latLng) {
                // The flag is read and cleared in onRegeocodeSearched, which is how that callback
                // knows the address belongs to a long press and not to a drag.
                isLongClick = true;
                //获取长按的点
                mSearchLatLonPoint = new LatLonPoint(latLng.latitude, latLng.longitude);
                mSearchLatLng = new LatLng(latLng.latitude, latLng.longitude);
                Log.e("中心坐标", mSearchLatLonPoint.getLatitude() + "," + mSearchLatLonPoint.getLongitude());
                //根据长按的坐标获取地址
                RegeocodeQuery searchQuery = new RegeocodeQuery(mSearchLatLonPoint, 200, GeocodeSearch.AMAP);
                mGeoCoderSearch.getFromLocationAsyn(searchQuery);
            }
        });

        aMap.setOnMarkerClickListener(this);

    }

    /**
     * 初始化定位服务
     */
    private void initLocation() {
        mLocationClient = new AMapLocationClient(this);
        mLocationOption = new AMapLocationClientOption();
        // Asks for a single high-accuracy fix that includes an address. The network request times
        // out after 15000 ms.
        mLocationOption.setOnceLocation(true);//单次定位的设置
        mLocationOption.setNeedAddress(true);//需要返回地址信息
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//高精度定位
        mLocationOption.setHttpTimeOut(15000);
        mLocationClient.setLocationOption(mLocationOption);
        //设置定位监听
        mLocationClient.setLocationListener(this);
        //开始定位
        mLocationClient.startLocation();
    }

    private void initGeocodeSearch() {
        // Every reverse-geocode result, from camera stops, long presses or searches, arrives in
        // this activity's onRegeocodeSearched.
        mGeoCoderSearch = new GeocodeSearch(this);
        mGeoCoderSearch.setOnGeocodeSearchListener(this);
    }

    //根据最后的搜索结果的坐标来改变地图
    private void toLastSearchedPoint() {
        // Nothing happens until a point exists. A point at exactly (0,0) counts as unset.
        if (mSearchLatLng != null && (mSearchLatLng.latitude != 0 || mSearchLatLng.longitude != 0)) {
            // Cleared first so that the camera stop caused by this animation is ignored by
            // onCameraChangeFinish.
            mIfUsefulCameraChanging = false;
            aMap.animateCamera(CameraUpdateFactory.changeLatLng(mSearchLatLng));
        }

    }

    /**
     * 最后搜索或定位的点
     */
    private LatLng mSearchLatLng;
    public AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;//定位参数

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation == null) {//回调为空
            return;
        }
        // Error code 0 means the fix succeeded. On failure the map stays where it is and
        // mSearchLatLng is not changed.
        if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
            LatLng mLatLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
            //在地图上显示位置
            MarkerOptions markerOption = new MarkerOptions();
            markerOption.icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_curent_location));
            markerOption.position(mLatLng);
            aMap.addMarker(markerOption);
            // The user's position becomes the point that toLastSearchedPoint returns to.
            mSearchLatLng = mLatLng;
            aMap.moveCamera(CameraUpdateFactory.changeLatLng(mLatLng));
        }
    }


    /**
     * The shared options used for all outlet markers. It is created in onGetParkingLotSuccess.
     */
    private MarkerOptions mMarkerOptions;

    private LatLonPoint mSearchLatLonPoint;
    private GeocodeSearch mGeoCoderSearch;
    private String address;

    private AMap aMap;
    /**
     * 网点标注的动画
     */
    private Animation mMarkerAnimation;

    //选中的marker
    private Marker selectMarker;

    //选中的地址
    private double selectLat;//选中的纬度
    private double selectLon;//选中的经度
    private long returnLetId;
    private long takeLetId;

    /**
     * 记录上次触摸地图的时间
     */
    private long mLastCameraChangedTime;

    /**
     * 0f means no camera stop has been seen yet.
     */
    private float mMapCameraChangingZoom;
    private boolean mIsCameraChanged = false;
    /**
     * Starts true so the first camera stop is handled normally.
     */
    private boolean mIfUsefulCameraChanging = true;
    /**
     * Set in onActivityResult and cleared by whichever geocode result arrives next.
     */
    private boolean isSearchAddress = false;
    private boolean isLongClick = false;

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
        // Only a successful, non-empty result changes the selection. A failure clears both flags
        // so that a later drag is not mistaken for a search or long press.
        if (i == AMapException.CODE_AMAP_SUCCESS) {
            if (regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null &&
                    regeocodeResult.getRegeocodeAddress().getFormatAddress() != null) {
                String province = regeocodeResult.getRegeocodeAddress().getProvince();
                String city = regeocodeResult.getRegeocodeAddress().getCity();
                String cityCode = province + city;
                address = regeocodeResult.getRegeocodeAddress().getFormatAddress();
                //移除  前一个点的定位 标注
                if (selectMarker != null) {
                    // Every successful geocode removes the previous chosen-point marker, including
                    // one caused by a plain drag, and hides the address panel.
                    selectMarker.remove();
                    linearAddressForLet.setVisibility(View.GONE);
                }


                // A search takes priority over a long press if both flags are set.
                if (isSearchAddress) {//搜索地址的点的经纬度
                    isSearchAddress = false;
                    //重新选中地图中心添加标注
                    MarkerOptions markerOptions = new MarkerOptions();
                    // Anchoring at (0.5, 1) puts the pin's bottom tip on the coordinate.
                    markerOptions.anchor(0.5f, 1f);
                    markerOptions.icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_move_center_position));
                    markerOptions.position(mSearchLatLng);
                    selectMarker = aMap.addMarker(markerOptions);

                    //设置选中地址
                    linearAddressForLet.setVisibility(View.VISIBLE);
                    tvReturnLetAddress.setText(address);
                    tvReturnLetName.setVisibility(View.GONE);
                    //选中地址的经纬度
                    selectLat = mSearchLatLng.latitude;
                    selectLon = mSearchLatLng.longitude;
                    // A return-point id of 0 marks a free map point rather than an outlet. The
                    // name row is hidden for the same reason.
                    returnLetId = 0;
                } else if (isLongClick) {   //长按地点
                    isLongClick = false;
                    MarkerOptions markerOptions = new MarkerOptions();
                    markerOptions.anchor(0.5f, 1f);
                    markerOptions.icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_move_center_position));
                    markerOptions.position(mSearchLatLng);
                    selectMarker = aMap.addMarker(markerOptions);

                    //设置选中地址
                    linearAddressForLet.setVisibility(View.VISIBLE);
                    tvReturnLetAddress.setText(address);
                    tvReturnLetName.setVisibility(View.GONE);
                    //选中地址的经纬度
                    selectLat = mSearchLatLng.latitude;
                    selectLon = mSearchLatLng.longitude;
                    returnLetId = 0;
                } else {//地图滑动的点
                    // A plain drag only clears the panel. The caller then gets whatever selection
                    // was stored earlier.
                    linearAddressForLet.setVisibility(View.GONE);
                }

                Log.e("地址", address);
            } else {
                isSearchAddress = false;
                isLongClick = false;
                Toast.makeText(this, "获取城市服务失败", Toast.LENGTH_SHORT).show();
            }
        } else {
            isSearchAddress = false;
            isLongClick = false;
            Toast.makeText(this, "获取城市服务失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Only outlet markers have titles. The location marker and the chosen-point pin fall
        // through with nothing selected.
        if (!TextUtils.isEmpty(marker.getTitle())) { //网点的标注
            // Example: "A,Road 1, Block 2,30.5,104.1,7" splits into six parts (n=6). Parts 1 to 2
            // are joined back into "Road 1, Block 2", latitude is part 3, longitude part 4 and the
            // id part 5.
            String[] letInfo = marker.getTitle().split(",");
            int n = letInfo.length;
            linearAddressForLet.setVisibility(View.VISIBLE);
            //设置选中网点---name
            if (TextUtils.isEmpty(letInfo[0])) {
                tvReturnLetName.setVisibility(View.GONE);
            } else {
                tvReturnLetName.setVisibility(View.VISIBLE);
                tvReturnLetName.setText(letInfo[0]);
            }
            //设置选中网点--address
            tvReturnLetAddress.setText(TextUtils.join(",", Arrays.copyOfRange(letInfo, 1, n - 3)));
            //选中网点的经纬度
            selectLat = Double.parseDouble(letInfo[n - 3]);
            selectLon = Double.parseDouble(letInfo[n - 2]);
            // Outlet selection sets a non-zero returnLetId, unlike a free map point.
            returnLetId = Long.parseLong(letInfo[n - 1]);
        }
        // Returning true marks every marker click as handled, titled or not.
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // AMap's MapView must get the activity's lifecycle callbacks, so each override passes its
        // callback on.
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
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
        // Stops the location client after the map has been destroyed.
        stopLocation();
    }

    /**
     * 停止定位
     */
    private void stopLocation() {
        // Nulling the client makes a second call do nothing.
        if (null != mLocationClient) {
            mLocationClient.onDestroy();
            mLocationClient = null;
            mLocationOption = null;
        }
    }

    /**
     * Bound by the generated ViewBinder, so these fields are set once binding has run and are
     * empty after unbind.
     */
    @Bind(R.id.mapView)
    MapView mapView;
    @Bind(R.id.linearAddressForLet)
    LinearLayout linearAddressForLet;
    @Bind(R.id.tvReturnLetName)
    TextView tvReturnLetName;
    @Bind(R.id.tvReturnLetAddress)
    TextView tvReturnLetAddress;
    @Bind(R.id.tvInstantLongClickTip)
    TextView tvInstantLongClickTip;
    @Bind(R.id.tvSearchLocation)
    TextView tvSearchLocation;

    @OnClick({R.id.btnGoBack, R.id.tvSearchLocation, R.id.tvSure})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnGoBack:
                finish();
                break;
            case R.id.tvSearchLocation:
                startActivityForResult(AddressSearchActivity.newIntent("", ""), SEARCH_ADDRESS_REQUEST);
                break;
            case R.id.tvSure:
                // Confirming with nothing selected still returns RESULT_OK, with latitude,
                // longitude and returnLetId all 0 and whatever text the address view holds.
                Intent intent = new Intent();
                intent.putExtra("estiRetAddr", tvReturnLetAddress.getText().toString());
                intent.putExtra("lat", selectLat);
                intent.putExtra("lon", selectLon);
                intent.putExtra("returnLetId", returnLetId);
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null result, for example when the search screen closes without a choice, leaves the
        // map unchanged.
        if (data != null)
            switch (requestCode) {
                case SEARCH_ADDRESS_REQUEST://搜索地址的点的经纬度
                    // Expects a LatLonPoint under "poi". Without one, no flag is set and nothing
                    // moves.
                    mSearchLatLonPoint = data.getParcelableExtra("poi");
                    if (mSearchLatLonPoint != null) {
                        isSearchAddress = true;
                        // Moving the camera leads to a camera stop. If that stop geocodes the
                        // centre, the result arrives with isSearchAddress set and drops the pin
                        // there.
                        aMap.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(mSearchLatLonPoint.getLatitude(), mSearchLatLonPoint.getLongitude())));
                    }
                    break;
            }
    }
}
