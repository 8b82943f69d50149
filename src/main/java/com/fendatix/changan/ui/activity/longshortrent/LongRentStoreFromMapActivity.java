/*
 * Shows long-rent stores as markers on an AMap map and lets the user pick one from a marker's
 * popup. The launching intent supplies a city bean, an optional preselected store id and an
 * optional car-type bean, and initData turns these plus the user's position into request
 * parameters for the presenter. The store list arrives through longRentStoreResult. Each marker
 * keeps its store bean, and render reads it back to fill the popup and wire its submit button.
 * Whether a car type was passed decides how the choice leaves: as event bus posts or as an
 * activity result.
 */
package com.fendatix.changan.ui.activity.longshortrent;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.fendatix.changan.R;
import com.fendatix.changan.app.GlobalContext;
import com.fendatix.changan.bean.LongOrShortHostBean;
import com.fendatix.changan.bean.LongRentCarTypeDetailBean;
import com.fendatix.changan.bean.LongRentStoreBean;
import com.fendatix.changan.event.CarTypeAndStoreEvent;
import com.fendatix.changan.presenter.longshortrent.LongRentStoreFromMapPresenter;
import com.fendatix.changan.rxapp.DkBaseActivity;
import com.fendatix.changan.view.longshortrent.LongRentStoreFromMapView;
import com.fendatix.changan.widget.CustomTitleView;
import com.fendatix.common.support.EventBusHelper;

import java.util.HashMap;
import java.util.List;

/**
 * The activity is its own marker-click, info-window and map-touch listener, so those callbacks
 * share currentMarker and longRentCarTypeDetailBean directly.
 */
public class LongRentStoreFromMapActivity extends DkBaseActivity<LongRentStoreFromMapView, LongRentStoreFromMapPresenter> implements AMap.OnMarkerClickListener, AMap.InfoWindowAdapter, AMap.OnMapTouchListener, LongRentStoreFromMapView {
    @Bind(R.id.view_title)
    CustomTitleView mTitle;
    @Bind(R.id.mapView)
    MapView mapView;
    /**
     * Taken from mapView once in init, and every later map call goes through it, so no map work
     * may run before init.
     */
    private AMap aMap;
    private MarkerOptions mMarkerOptions;
    /**
     * The last clicked marker, null until the first click; onTouch uses it to close that marker's
     * popup.
     */
    private Marker currentMarker;
    /**
     * 0 means no preselected store, and only a positive id is added to the request.
     */
    private long selectStoreId = 0;
    /**
     * Null when started through the two-argument newIntent, and that null sends the submit button
     * down the setResult branch instead of the event posts.
     */
    private LongRentCarTypeDetailBean longRentCarTypeDetailBean;

    /**
     * The extra keys must match the ones initData reads, and the host bean must be non-null
     * because initData calls getShId on it.
     */
    public static Intent newIntent(long storeId, LongOrShortHostBean selectLongHostBean) {
        Intent intent = new Intent(GlobalContext.getInstance(), LongRentStoreFromMapActivity.class);
        intent.putExtra("selectStoreId", storeId);
        intent.putExtra("selectLongHostBean", selectLongHostBean);
        return intent;
    }

    /**
     * Adds a car type, which puts a modelId filter into the request and makes submit answer
     * through events.
     */
    public static Intent newIntent(long storeId, LongOrShortHostBean selectLongHostBean, LongRentCarTypeDetailBean longRentCarTypeDetailBean) {
        Intent intent = new Intent(GlobalContext.getInstance(), LongRentStoreFromMapActivity.class);
        intent.putExtra("selectStoreId", storeId);
        intent.putExtra("selectLongHostBean", selectLongHostBean);
        intent.putExtra("longRentCarTypeDetailBean", longRentCarTypeDetailBean);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_long_rent_store_from_map;
    }

    @Override
    protected LongRentStoreFromMapPresenter createPresenter() {
        return new LongRentStoreFromMapPresenter();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // mapView.onCreate must receive the saved state before getMap is called, and initMap must
        // run after aMap is assigned because it calls aMap directly.
        mapView.onCreate(savedInstanceState);
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        mTitle.setTitle("选择门店");
        mTitle.setLeftButtonFromIcon(R.mipmap.icon_back, new CustomTitleView.OnLeftButtonClickListener() {
            @Override
            public void onClick(View button) {
                LongRentStoreFromMapActivity.this.finish();
            }
        });
        // The list button also just finishes, closing this screen without setting a result.
        mTitle.setRightButton("列表", new CustomTitleView.OnRightButtonClickListener() {
            @Override
            public void onClick(View button) {
                LongRentStoreFromMapActivity.this.finish();

            }
        });
        initMap();
        initData();
    }

    /**
     * 初始化地图
     */
    private void initMap() {
        // A fixed zoom of 15 applies until stores arrive, and initStoreMarkers then centres on the
        // first store at the same zoom.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(15f));
        aMap.setOnMarkerClickListener(this);
        aMap.setInfoWindowAdapter(this);
        aMap.setOnMapTouchListener(this);
    }

    private void initData() {
        // A missing extra reads as 0 for the id and as null for each bean.
        selectStoreId = getIntent().getLongExtra("selectStoreId", 0);
        LongOrShortHostBean selectLongHostBean = getIntent().getParcelableExtra("selectLongHostBean");
        longRentCarTypeDetailBean = getIntent().getParcelableExtra("longRentCarTypeDetailBean");
        HashMap<String, Object> params = new HashMap<>();
        // The city comes from the host bean, and lat and lon are the user's position held in
        // GlobalContext.
        params.put("cityId", selectLongHostBean.getShId());
        params.put("lat", GlobalContext.getInstance().getLat());
        params.put("lon", GlobalContext.getInstance().getLon());
        if (selectStoreId > 0) {
            params.put("storeId", selectStoreId);
        }
        if (longRentCarTypeDetailBean != null) {
            params.put("modelId", longRentCarTypeDetailBean.getCscmId());
        }
        // The store list for these parameters comes back through longRentStoreResult.
        presenter.getStores(params);
    }

    @Override
    public void longRentStoreResult(List<LongRentStoreBean> longRentStoreBeanList) {
        // Each call adds markers, and markers from an earlier call are not removed.
        initStoreMarkers(longRentStoreBeanList); //初始化门店
    }

    /**
     * 初始化标记
     */
    private void initStoreMarkers(List<LongRentStoreBean> longRentStoreBeanList) {
        // A null or empty list adds no markers and leaves the camera where initMap put it.
        if (longRentStoreBeanList != null && longRentStoreBeanList.size() > 0) {
            // One MarkerOptions is reused, and position and icon are overwritten before every
            // addMarker, so each marker still gets its own store's coordinates.
            if (mMarkerOptions == null) {
                mMarkerOptions = new MarkerOptions();
            }
            for (int i = 0; i < longRentStoreBeanList.size(); i++) {
                LongRentStoreBean longRentStoreBean = longRentStoreBeanList.get(i);
                LatLng curLatLng = new LatLng(longRentStoreBean.getStoreLat(), longRentStoreBean.getStoreLon());
                mMarkerOptions.position(curLatLng);
                mMarkerOptions.icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_long_rent_store));
                Marker marker = aMap.addMarker(mMarkerOptions);
                // The title carries all store fields as a comma-joined string, and the store itself
                // is kept on the marker for render.
                marker.setTitle(getMarkerTitleInfo(longRentStoreBean));
                marker.setObject(longRentStoreBean);
            }
            // Centres on the first store in list order, at zoom 15 with a 30-degree tilt and
            // bearing 0.
            changeCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(longRentStoreBeanList.get(0).getStoreLat(), longRentStoreBeanList.get(0).getStoreLon()), 15f, 30, 0)));
        }
    }

    /**
     * 生成标记 title
     */
    private String getMarkerTitleInfo(LongRentStoreBean longRentStoreBean) {
        // The field order here matches the array that render builds. Index 0 is the id, 2 and 3 are
        // the flags, 6 is the distance and 10 is the phone.
        StringBuilder sb = new StringBuilder();
        //门店ID,门店名称,是否支持上门送车,是否支持上门取车,门店lat,门店lon,距用户距离,门店地址,营业开始时间,营业结束时间,营业电话
        sb.append(longRentStoreBean.getStoreId()).append(",")
                .append(longRentStoreBean.getStoreName()).append(",")
                .append(longRentStoreBean.getStoreDeliverCar()).append(",")
                .append(longRentStoreBean.getStoreTakeCar()).append(",")
                .append(longRentStoreBean.getStoreLat()).append(",")
                .append(longRentStoreBean.getStoreLon()).append(",")
                .append(longRentStoreBean.getDistance()).append(",")
                .append(longRentStoreBean.getStoreAddress()).append(",")
                .append(longRentStoreBean.getStoreTradeStartTime()).append(",")
                .append(longRentStoreBean.getStoreTradeEndTime()).append(",")
                .append(longRentStoreBean.getStorePhone());
        return sb.toString();
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Only records the marker; returning false lets the map's default click handling run.
        currentMarker = marker;
        return false;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // Both adapter methods build the same store popup from the store kept on the marker.
        View infoWindow = getLayoutInflater().inflate(
                R.layout.layout_pop_map_store, null);
        // The popup is inflated anew on each call and filled from the marker's store.
        render(marker, infoWindow);
        return infoWindow;
    }

    @Override
    public View getInfoContents(Marker marker) {
        View infoContent = getLayoutInflater().inflate(
                R.layout.layout_pop_map_store, null);
        render(marker, infoContent);
        return infoContent;
    }

    @Override
    public void onTouch(MotionEvent motionEvent) {
        // Any finger-down on the map closes the last clicked marker's popup if it is showing, and
        // other actions are ignored.
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (currentMarker != null && currentMarker.isInfoWindowShown()) {
                    currentMarker.hideInfoWindow();
                }
                break;
        }
    }

    /**
     * 布局渲染
     */
    public void render(Marker marker, View view) {
        // The store is read from marker.getObject(), not from the marker title, so every marker
        // needs the LongRentStoreBean that initStoreMarkers set on it.
        TextView tvLongRentStoreName = (TextView) view.findViewById(R.id.tvLongRentStoreName);
        TextView tvTakeOrRent = (TextView) view.findViewById(R.id.tvTakeOrRent);
        TextView tvLongRentStoreDistance = (TextView) view.findViewById(R.id.tvLongRentStoreDistance);
        TextView tvLongRentStoreAddress = (TextView) view.findViewById(R.id.tvLongRentStoreAddress);
        TextView tvStoreBusinessTime = (TextView) view.findViewById(R.id.tvStoreBusinessTime);
        TextView tvInstantStorePhone = (TextView) view.findViewById(R.id.tvInstantStorePhone);
        Button btnSubmit = (Button) view.findViewById(R.id.btnSubmit);
        //门店ID,门店名称,是否支持上门送车,是否支持上门取车,门店lat,门店lon,距用户距离,门店地址,营业开始时间,营业结束时间,营业电话
        LongRentStoreBean storeBean = (LongRentStoreBean) marker.getObject();
        // Every field becomes a string here, and the numeric ones are parsed back further down, so
        // the indices must keep this order.
        final String[] titleInfo = {String.valueOf(storeBean.getStoreId()),
                String.valueOf(storeBean.getStoreName()),
                String.valueOf(storeBean.getStoreDeliverCar()),
                String.valueOf(storeBean.getStoreTakeCar()),
                String.valueOf(storeBean.getStoreLat()),
                String.valueOf(storeBean.getStoreLon()),
                String.valueOf(storeBean.getDistance()),
                String.valueOf(storeBean.getStoreAddress()),
                String.valueOf(storeBean.getStoreTradeStartTime()),
                String.valueOf(storeBean.getStoreTradeEndTime()),
                String.valueOf(storeBean.getStorePhone())};
        tvLongRentStoreName.setText(titleInfo[1]);
        // setCompoundDrawables draws with the drawable's own bounds, so each icon is first given
        // bounds of its minimum size.
        Drawable drawableQu = getResources().getDrawable(R.mipmap.icon_long_rent_can_qu);
        drawableQu.setBounds(0, 0, drawableQu.getMinimumWidth(),
                drawableQu.getMinimumHeight());
        Drawable drawableSong = getResources().getDrawable(R.mipmap.icon_long_rent_can_song);
        drawableSong.setBounds(0, 0, drawableSong.getMinimumWidth(),
                drawableSong.getMinimumHeight());
        // Index 2 (deliver) puts the song icon on the right and index 3 (take) puts the qu icon on
        // the left, and a flag counts only when it parses to 1. For example, deliver 1 and take 0
        // reach the second branch and show only the right icon. Both flags must be integer text.
        if (Integer.parseInt(titleInfo[2]) == 1 && Integer.parseInt(titleInfo[3]) == 1) {
            tvTakeOrRent.setCompoundDrawables(drawableQu, null, drawableSong, null);
        } else if (Integer.parseInt(titleInfo[2]) == 1) {
            tvTakeOrRent.setCompoundDrawables(null, null, drawableSong, null);
        } else if (Integer.parseInt(titleInfo[3]) == 1) {
            tvTakeOrRent.setCompoundDrawables(drawableQu, null, null, null);
        } else {
            tvTakeOrRent.setCompoundDrawables(null, null, null, null);
        }
        // The distance text is parsed back to a double for the units_car_distance format, so it
        // must be numeric; for example, 2.5 is passed to the format as 2.5.
        tvLongRentStoreDistance.setText(String.format(getResources().getString(R.string.units_car_distance), Double.parseDouble(titleInfo[6])));
        tvLongRentStoreAddress.setText(titleInfo[7]);
        // For example, a start of 09:00 and an end of 18:00 give 营业时间:09:00～18:00.
        tvStoreBusinessTime.setText("营业时间:" + titleInfo[8] + "～" + titleInfo[9]);
        tvInstantStorePhone.setText("客服电话:" + titleInfo[10]);
        // The listener captures titleInfo, so it returns the store this popup was rendered for.
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only id, name and trading times are copied into the returned store, and its
                // other fields keep their defaults.
                LongRentStoreBean longRentStoreBean = new LongRentStoreBean();
                longRentStoreBean.setStoreId(Long.parseLong(titleInfo[0]));
                longRentStoreBean.setStoreName(titleInfo[1]);
                longRentStoreBean.setStoreTradeStartTime(titleInfo[8]);
                longRentStoreBean.setStoreTradeEndTime(titleInfo[9]);
                if (longRentCarTypeDetailBean != null) { //已带车型：通过事件返回车型和门店
                    CarTypeAndStoreEvent carTypeAndStoreEvent = new CarTypeAndStoreEvent();
                    // The car type passed in at launch is sent back unchanged together with the
                    // chosen store.
                    carTypeAndStoreEvent.setLongRentCarTypeDetailBean(longRentCarTypeDetailBean);
                    carTypeAndStoreEvent.setLongRentStoreBean(longRentStoreBean);
                    EventBusHelper.post(carTypeAndStoreEvent);
                    EventBusHelper.post("FinishLongRentExchangeStoreActivity");
                    EventBusHelper.post("FinishLongRentCarTypeDetailActivity");
                    EventBusHelper.post("FinishLongRentCarTypeListActivity");
                } else { //未带车型：作为结果返回门店
                    Intent data = new Intent();
                    data.putExtra("selectStore", longRentStoreBean);
                    // The caller receives RESULT_OK and the selectStore extra only if it started
                    // this activity for a result.
                    setResult(RESULT_OK, data);
                }
                // The screen closes after either branch.
                LongRentStoreFromMapActivity.this.finish();
            }
        });
    }

    private void changeCamera(CameraUpdate update) {
        // The camera jumps to the new position without animation.
        aMap.moveCamera(update);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each lifecycle call is forwarded to mapView after the activity's own handling, as
        // MapView requires.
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
        // The map's saved state goes into outState, and init passes it back to mapView.onCreate on
        // recreation.
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The map is released after the activity's own teardown.
        mapView.onDestroy();
    }
}
