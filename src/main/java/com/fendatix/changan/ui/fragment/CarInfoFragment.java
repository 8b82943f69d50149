/*
 * Runs the home map panel for instant car rental. It locates the user, reverse-geocodes the map
 * centre, loads nearby cars, outlets and parking areas for that point, and draws them as markers
 * and polygons. A camera move drives a chain of calls: onCameraChangeFinish, geoAddress,
 * onRegeocodeSearched, loadPalking, a delayed LoadDataRunnable, the presenter, and finally
 * onGetParkingLotSuccess. Tapping a marker, or a one-key rent result that builds the same
 * comma-separated marker title, opens a bottom popup whose horizontal list gets cars from the
 * presenter and shows them through the nested InstantCarAdapter. The popup, the adapter and the
 * EventBus handlers share selection state in fragment fields (dataType, carId, pklId, pageIndex
 * and the insurance and unit-pay flags), and several fields are static, so every instance sees
 * them.
 */
package com.fendatix.changan.ui.fragment;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.afollestad.materialdialogs.MaterialDialog;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.maps.model.animation.Animation;
import com.amap.api.maps.model.animation.TranslateAnimation;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.fendatix.changan.R;
import com.fendatix.changan.app.GlobalContext;
import com.fendatix.changan.bean.CommonResultBean;
import com.fendatix.changan.bean.HomeTipBean;
import com.fendatix.changan.bean.InstantCarDetailBean;
import com.fendatix.changan.bean.InstantDotsCarParkingBean;
import com.fendatix.changan.bean.InstantOneKeyCarBean;
import com.fendatix.changan.bean.InstantOutLetsBean;
import com.fendatix.changan.bean.InstantParkingLets;
import com.fendatix.changan.bean.LatLonBean;
import com.fendatix.changan.bean.LongOrShortHostBean;
import com.fendatix.changan.bean.LongShortRentCityBean;
import com.fendatix.changan.dao.CommonInfoDao;
import com.fendatix.changan.dao.InstantCarDao;
import com.fendatix.changan.event.InstantBookCarSelectTimeEvent;
import com.fendatix.changan.event.PayTypeChangedEvent;
import com.fendatix.changan.presenter.fragment.CarInfoPresenter;
import com.fendatix.changan.rxapp.DkBaseFragment;
import com.fendatix.changan.support.AmapUtil;
import com.fendatix.changan.support.AppHelper;
import com.fendatix.changan.support.CheckUserMessageUtil;
import com.fendatix.changan.support.DensityUtils;
import com.fendatix.changan.support.DialogUtil;
import com.fendatix.changan.support.DrawSourceUtil;
import com.fendatix.changan.support.MarkerAnimationUtils;
import com.fendatix.changan.support.SPUtils;
import com.fendatix.changan.ui.activity.BaseWebActivity;
import com.fendatix.changan.ui.activity.HomeActivity;
import com.fendatix.changan.ui.activity.car.AddressSearchActivity;
import com.fendatix.changan.ui.activity.instant.InstantCarAskForActivity;
import com.fendatix.changan.ui.activity.instant.InstantCarUsingActivity;
import com.fendatix.changan.ui.activity.instant.InstantForRecommendParkAddParkActivity;
import com.fendatix.changan.ui.activity.instant.InstantOrderFreezeFreezeDepositionActivity;
import com.fendatix.changan.ui.activity.instant.InstantParkDetailActivity;
import com.fendatix.changan.ui.activity.mask.InstantLimitRunCarMaskActivity;
import com.fendatix.changan.ui.adapter.InstantHomeTipAdapter;
import com.fendatix.changan.ui.adapter.LoadingMoreHelper;
import com.fendatix.changan.ui.adapter.RecyclerCarsPageAdapter;
import com.fendatix.changan.view.fragment.CarInfoView;
import com.fendatix.changan.widget.TimePickerForMinute;
import com.fendatix.common.api.ManagerFactory;
import com.fendatix.common.support.EventBusHelper;
import com.fendatix.common.utils.android.PublicIntentUtils;
import com.fendatix.common.utils.java.DateTimeUtils;
import com.fendatix.common.utils.java.PreferenceUtils;
import com.squareup.picasso.Picasso;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 首页车辆信息面板
 */
public class CarInfoFragment extends DkBaseFragment<CarInfoView, CarInfoPresenter> implements CarInfoView, LocationSource, AMapLocationListener, View.OnClickListener, AMap.OnMarkerClickListener, GeocodeSearch.OnGeocodeSearchListener {

    /**
     * Field 0 of every marker title built in addCarMarkerToMap, addOutletMarkerToMap and
     * oneKeyCarResult is one of these type strings; showCarListPop, getData and hideTopLayout
     * compare dataType against them to choose between car and outlet handling.
     */
    private static final String MARKER_OUTLETS_UNIT = "MARKER_OUTLETS_UNIT";//单位网点
    private static final String MARKER_OUTLETS_SOCIETY = "MARKER_OUTLETS_SOCIETY";//街区网点
    private static final String MARKER_CAR = "MARKER_CAR";//车辆
    private static final String MARKER_OUTLETS_EMPTY = "MARKER_OUTLETS_EMPTY";//空气网点
    /**
     * Title prefix of the single return-discount marker; that title carries only the prefix,
     * latitude and longitude, three fields in all.
     */
    private static final String RETURN_DISCOUNT_OUTLET_MARKER_TITLE = "MARKER_RETURN_OUTLETS_DISCOUNT";//还车优惠网点
    /**
     * String event posted by the adapter's checkboxes and handled in updateAdapter. loadCityAgain
     * also subscribes to String, so every posted String reaches both handlers, and each one
     * compares it to its own constant.
     */
    public static final String goRefreshClick = "REFRESH_CAR_UNIT_INSURE_DATA";
    /**
     * Static, so all instances share it; loadPalking posts the delayed load on it and cancels the
     * pending one, which keeps at most one LoadDataRunnable queued from this fragment.
     */
    private static Handler mHandler = new Handler();
    /**
     * Set in instantHostResult only when the result has a usable "my" host; other classes read it
     * through getHostId and setHostId.
     */
    private static long hostId = 0;
    public static LongShortRentCityBean longShortRentCityBean;
    /**
     * Built in instantHostResult as comma-prefixed host names, for example ",CityA,CityB", so that
     * a city can be matched by searching for "," plus its name.
     */
    public String longShortRentCityStr;
    private static LongOrShortHostBean longOrShortHostBean;
    /**
     * Set from outside through setCurrentSelectHost; onResume uses it once to move the camera and
     * then clears it, so the jump happens only on the next resume.
     */
    private static LongOrShortHostBean currentSelectHost;

    @Bind(R.id.mapView)
    MapView mMapView;
    private AMap mAMap;
    private GeocodeSearch mGeoCoderSearch;
    private LoadDataRunnable mLoadDataRunnable;
    private LocationSource.OnLocationChangedListener mLocationChangedListener;
    private List<InstantCarDetailBean> mCarList;
    private RecyclerCarsPageAdapter mRecyclerCarsPageAdapter;
    /**
     * Replaced with a new adapter each time a first page of cars arrives in onGetCarSuccess; later
     * pages are appended to the same adapter.
     */
    InstantCarAdapter instantCarAdapter;
    LinearLayoutManager linearLayoutManager;
    LoadingMoreHelper loadingMoreHelper;
    /**
     * Index of the list item counted as centred after a scroll stops; the limit-mask check reads
     * the car at this index.
     */
    int centerPosition = 0;
    /**
     * The outlet id that getData last sent in a list request; receivedRefreshCommand falls back to
     * it when an event carries pklId 0.
     */
    private long mPklId = 0;

    public static CarInfoFragment newInstance() {
        // Arguments are always an empty Bundle; all state comes from map callbacks and events, not
        // from arguments.
        CarInfoFragment fragment = new CarInfoFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public static final String LOAD_CITY_FOR_CHECK = "CarInfoFragmentGoLoadCityAgain";
    public static final String REFRESH_PALKING_LETS = "REFRESH_PALKING_LETS";

    /**
     * Runs on the main thread when the LOAD_CITY_FOR_CHECK string is posted, asking the presenter
     * again for the rent-city list that instantHostResult receives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loadCityAgain(String loadCityAgain) {
        if (loadCityAgain.equals(LOAD_CITY_FOR_CHECK)) {
            presenter.getInstantCarRentCity();
        }
    }

    /**
     * Only the event supplies the time callback, so a null event is ignored and no picker is
     * shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receivedTakeTimeCommand(InstantBookCarSelectTimeEvent instantBookCarSelectTimeEvent) {
        if (instantBookCarSelectTimeEvent != null) {
            showTakeTime(instantBookCarSelectTimeEvent);
        }
    }

    //展示时间，选择日期
    private void showTakeTime(InstantBookCarSelectTimeEvent instantBookCarSelectTimeEvent) {
        // Builds a bottom popup with a minute picker; on confirm it passes the chosen time to the
        // event's callback and dismisses, and Cancel only dismisses.
        View popupView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_minute_layout_for_car_info, null);
        final PopupWindow pop = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        pop.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        // Outside touch together with a background drawable lets a tap outside the popup dismiss
        // it.
        pop.setOutsideTouchable(true);
        pop.setFocusable(true);
        // This freshly inflated layout is used only as the parent argument for showAtLocation.
        View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_car_info, null);
        pop.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
        TimePickerForMinute takeTimePicker = (TimePickerForMinute) popupView.findViewById(R.id.timePicker);
        takeTimePicker.initSelected(instantBookCarSelectTimeEvent.getCanSelectMinute());
        TextView txtSure = (TextView) popupView.findViewById(R.id.id_txt_sure);
        TextView txtCancel = (TextView) popupView.findViewById(R.id.id_txt_cancel);
        TextView tvCheckTime = (TextView) popupView.findViewById(R.id.tvCheckTime);

        Calendar currCalendar = Calendar.getInstance();
        //向上取整到10分钟，秒和毫秒清零
        int addMin = (int) Math.ceil(DateTimeUtils.getMinute(currCalendar.getTime()) / 10.0) * 10;
        currCalendar.set(Calendar.MINUTE, addMin);
        currCalendar.set(Calendar.SECOND, 0);
        currCalendar.set(Calendar.MILLISECOND, 0);

        final Calendar selectCalendar = Calendar.getInstance();
        // The default choice is the rounded base plus 1,800,000 ms (30 minutes): a base of 13:50
        // shows 14:20 before the picker is touched.
        selectCalendar.setTimeInMillis(currCalendar.getTimeInMillis() + 1800000);
        tvCheckTime.setText(DateTimeUtils.formatDate(selectCalendar.getTime(), "MM-dd HH:mm"));
        takeTimePicker.setonDateChangeListener(() -> {
            getRxContext().runOnUiThread(() -> {
                int minute1 = Integer.parseInt(takeTimePicker.getmMinute().itemValue);
                // The picker value is a minute offset from the rounded base, not an absolute time:
                // base 14:00 with picker value "40" gives 14:40, and the label shows it as MM-dd
                // HH:mm.
                selectCalendar.setTimeInMillis(currCalendar.getTimeInMillis() + minute1 * 60 * 1000);
                tvCheckTime.setText(DateTimeUtils.formatDate(selectCalendar.getTime(), "MM-dd HH:mm"));
            });
        });

        txtSure.setOnClickListener(v -> {
            // The caller gets both the Calendar and the same formatted string shown in the label,
            // so the two cannot differ.
            instantBookCarSelectTimeEvent.getInstantCarTime().selectTime(selectCalendar, DateTimeUtils.formatDate(selectCalendar.getTime(), "MM-dd HH:mm"));
            pop.dismiss();
        });

        txtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receivedRefreshCommand(PayTypeChangedEvent event) {
        if (event != null) {
            // dataType is set only when a marker popup has been opened; until then there is
            // nothing to reload, and the event is dropped.
            if (!TextUtils.isEmpty(dataType)) {
                long carId = event.getCarId();
                long pklId = event.getPklId();
                int payType = event.getPayType();
                if (pklId == 0) {
                    pklId = mPklId;
                }
                this.carId = carId;
                this.payType = payType;
                this.pklId = pklId;
                // Resetting to page 0 sends the reply down the first-page branch of
                // onGetCarSuccess, which rebuilds the adapter instead of appending to it.
                pageIndex = 0;
                getData();
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_car_info;
    }

    @Override
    protected boolean isBindEventBusHere() {
        //订阅事件
        return true;
    }


    @Override
    protected CarInfoPresenter createPresenter() {
        return new CarInfoPresenter();
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The fragment inflates its own layout here, so the spacer, tip list and no-service banner
        // are found directly and initView wires the rest.
        View view = inflater.inflate(R.layout.fragment_car_info, container, false);
        viewForLetMapGoTop = view.findViewById(R.id.viewForLetMapGoTop);
        recyclerViewForTip = (RecyclerView) view.findViewById(R.id.recyclerView);
        linearForCityNoService = (LinearLayout) view.findViewById(R.id.linearForCityNoService);
        initView(savedInstanceState, view);
        return view;
    }

    private void initView(Bundle savedInstanceState, View view) {
        // The last fix saved by onLocationChanged seeds the load point, so one-key rent, recommend
        // and the first load have coordinates before a new fix arrives.
        LatLng userLatLng = PreferenceUtils.getObject(getRxContext(), "userLatLng", LatLng.class);
        if (userLatLng != null) {
            loadLat = userLatLng.latitude;
            loadLon = userLatLng.longitude;
        }

        mMapView = (MapView) view.findViewById(R.id.mapView);
        mLlTop = (LinearLayout) view.findViewById(R.id.id_ll_top);
        view.findViewById(R.id.linearSearchLocation).setOnClickListener(this);
        view.findViewById(R.id.imgInstantGuide).setOnClickListener(this);
        view.findViewById(R.id.imgLocation).setOnClickListener(this);
        view.findViewById(R.id.tvOneKeyForRentCar).setOnClickListener(this);
        view.findViewById(R.id.imgHomeCallWorker).setOnClickListener(this);
        view.findViewById(R.id.imgRecommendAddPark).setOnClickListener(this);
        // The MapView must get onCreate before initMap calls getMap; the fragment's onResume,
        // onPause, onSaveInstanceState and onDestroy are passed on to it further down.
        mMapView.onCreate(savedInstanceState);
        // The popup views are found first because later callbacks write into them; initLocation
        // runs after initMap so its client is the one left running.
        initCarListPopView();
        initMap();
        initLocation();
        initGeocodeSearch();
    }

    /**
     * 汽车列表
     */
    private PopupWindow mPop;
    /**
     * Inflated once and reused as the content of every PopupWindow that showCarListPop creates, so
     * all the popup's view fields stay valid between openings.
     */
    private View mPopView;
    private ImageView mImgClose;
    private TextView tvForPopBlank;
    private LinearLayout linearForCityNoService;
    private ImageView imgNoCarListImg;
    private ImageView imgGoParkImageDetail;
    private TextView mTxtAddrName;
    private TextView mTxtAddrDistance;
    private TextView mTxtAddrDetail;
    private TextView tvNoCarListTxt;
    private TextView mTxtPreOrder;
    private RelativeLayout mRlPreOrder;
    private RecyclerView mRecyclerView;
    private LinearLayout mLlNoCars;
    private LinearLayout mLlTop;
    private LinearLayout linearForBottomCarDetailBg;
    private LinearLayout linearForLimitRunCar;
    /**
     * Static holder for the latest tip list from homeTipDataResult, replaced on every result,
     * including with null or empty lists.
     */
    public static ArrayList<HomeTipBean> homeTipBeanArrayList;
    private RecyclerView recyclerViewForTip;
    private TextView tvSomeNeedPayMessageTxt;

    private void initCarListPopView() {
        // Only the close button's handler is fixed here; the handlers that depend on the tapped
        // marker are set again on each opening in showCarListPop.
        mPopView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_for_car_info, null);
        linearForLimitRunCar = (LinearLayout) mPopView.findViewById(R.id.linearForLimitRunCar);
        tvForPopBlank = (TextView) mPopView.findViewById(R.id.tvForPopBlank);
        linearForBottomCarDetailBg = (LinearLayout) mPopView.findViewById(R.id.linearForBottomCarDetailBg);
        tvSomeNeedPayMessageTxt = (TextView) mPopView.findViewById(R.id.tvSomeNeedPayMessageTxt);
        mTxtAddrName = (TextView) mPopView.findViewById(R.id.id_txt_addr_name);
        mTxtAddrDistance = (TextView) mPopView.findViewById(R.id.id_txt_addr_distance);
        mTxtAddrDetail = (TextView) mPopView.findViewById(R.id.id_txt_addr_detail);
        mImgClose = (ImageView) mPopView.findViewById(R.id.id_img_close);
        imgGoParkImageDetail = (ImageView) mPopView.findViewById(R.id.imgGoParkImageDetail);
        mImgClose.setOnClickListener(v -> {
            if (mPop != null && mPop.isShowing()) {
                mPop.dismiss();
            }
        });
        mRlPreOrder = (RelativeLayout) mPopView.findViewById(R.id.id_rl_pre_order);
        mTxtPreOrder = (TextView) mPopView.findViewById(R.id.id_txt_pre_order);
        // setFlags replaces the whole set of paint flags with the underline flag, so anti-aliasing
        // has to be turned back on in the next line.
        mTxtPreOrder.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);//下划线
        mTxtPreOrder.getPaint().setAntiAlias(true);//抗锯齿
        mLlNoCars = (LinearLayout) mPopView.findViewById(R.id.id_ll_no_cars);
        tvNoCarListTxt = (TextView) mPopView.findViewById(R.id.tvNoCarListTxt);
        imgNoCarListImg = (ImageView) mPopView.findViewById(R.id.imgNoCarListImg);
        mRecyclerView = (RecyclerView) mPopView.findViewById(R.id.id_recycler_view);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Checking isRegistered first keeps a second register call from being made if the fragment
        // is already subscribed when it starts.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBusHelper.register(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBusHelper.unregister(this);
        }
    }

    @Override
    protected void onVisible() {
        // Each time the fragment becomes visible, the tips are refreshed and the markers are
        // reloaded for the current load point.
        super.onVisible();
        getTipData();
        loadPalking();
    }

    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
        // Screens opened from inside the popup (limit rules, price detail, limit mask) set
        // needDismissPopForControlPop to false so the popup survives the return; otherwise a
        // resume closes it.
        if (mPop != null && mPop.isShowing()) {
            if (needDismissPopForControlPop) {
                mPop.dismiss();
            }
        }

        // A host picked elsewhere with positive coordinates moves the camera there; the move's
        // camera-finish callback then geocodes the point and loads data, so no direct load is
        // needed here.
        if (currentSelectHost != null && currentSelectHost.getLat() > 0 && currentSelectHost.getLon() > 0) {//有选择的租车点
            loadLat = currentSelectHost.getLat();
            loadLon = currentSelectHost.getLon();
            mAMap.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(currentSelectHost.getLat(), currentSelectHost.getLon())));
            currentSelectHost = null;
        } else {
            // The first resume only clears the flag, because on first show onVisible and the
            // camera-finish geocode already load markers; later resumes reload directly.
            if (!isFirstInitThisView) {
                loadPalking();
            }
            isFirstInitThisView = false;
        }
        getTipData();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The MapView is released before the location client, and mIsToCenter is reset so a new
        // fragment recentres on its first fix.
        if (mMapView != null) {
            mMapView.onDestroy();
        }
        stopLocation();
        mIsToCenter = false;
    }

    private void stopLocation() {
        // onDestroy releases the client; setting it to null lets activate or initLocation create a
        // fresh one later.
        if (null != mLocationClient) {
            mLocationClient.onDestroy();
            mLocationClient = null;
            mLocationOption = null;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    private void initGeocodeSearch() {
        // Answers to the asynchronous queries sent from geoAddress arrive in this fragment's
        // onRegeocodeSearched.
        mGeoCoderSearch = new GeocodeSearch(getActivity());
        mGeoCoderSearch.setOnGeocodeSearchListener(this);
    }


    /**
     * 初始化地图配置
     */
    private void initMap() {
        // On a repeat call the existing map is cleared and then fetched again, so the settings
        // below are applied to the current map object.
        if (mAMap == null) {
            mAMap = mMapView.getMap();
        } else {
            mAMap.clear();
            mAMap.setMyLocationEnabled(true);
            mAMap = mMapView.getMap();
        }

        mAMap.setLocationSource(this);
        // Zoom 15 is also the level onLocationChanged sets on the first fix.
        mAMap.moveCamera(CameraUpdateFactory.zoomTo(15f));
        mAMap.getUiSettings().setCompassEnabled(false);
        mAMap.getUiSettings().setMyLocationButtonEnabled(false);
        mAMap.getUiSettings().setZoomControlsEnabled(false);
        mAMap.getUiSettings().setRotateGesturesEnabled(false);
        mAMap.getUiSettings().setTiltGesturesEnabled(false);
        // Pinch zoom is kept centred on the map centre, so the pinned centre marker stays over the
        // point that is searched.
        mAMap.getUiSettings().setGestureScaleByMapCenter(true);
        mAMap.setOnMarkerClickListener(this);
        mAMap.setMyLocationEnabled(true);
        LatLng userLatLng = PreferenceUtils.getObject(getRxContext(), "userLatLng", LatLng.class);
        if (userLatLng != null) {
            mAMap.moveCamera(CameraUpdateFactory.newLatLng(userLatLng));
        }

        //地图事件触发的区间
        mAMap.setOnMapTouchListener(motionEvent -> {
            // Only touch-down matters: it stores the time of the user's last press on the map in
            // mLastCameraChangedTime.
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    mLastCameraChangedTime = System.currentTimeMillis();
                    break;
                default:
                    break;
            }
        });

        mAMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                // The settled centre is kept in both the search and map coordinate types, then
                // reverse-geocoded; this is the usual entry point of the load chain.
                mSearchLatLonPoint = new LatLonPoint(cameraPosition.target.latitude,
                        cameraPosition.target.longitude);
                mSearchLatLng = new LatLng(cameraPosition.target.latitude,
                        cameraPosition.target.longitude);
                geoAddress(mSearchLatLonPoint);
            }
        });
        mAMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
                // The centre marker is added once the map has loaded, because it needs the map's
                // projection to turn the camera target into pixels.
                addMarkerInScreenCenter(false);
            }
        });
    }


    private AMapLocationClient mLocationClient = null;
    private AMapLocationClientOption mLocationOption = null;

    private void initLocation() {
        // The client it replaces (the map's, from activate) is released, so no fix outlives the fragment.
        stopLocation();
        mLocationClient = new AMapLocationClient(GlobalContext.getInstance());
        mLocationOption = new AMapLocationClientOption();
        // A single fix with an address and high accuracy; the HTTP timeout is 180,000 ms, which is
        // three minutes.
        mLocationOption.setOnceLocation(true);
        mLocationOption.setNeedAddress(true);
        mLocationOption.setHttpTimeOut(180000);
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationClient.setLocationListener(this);
        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.startLocation();
    }

    private void getTipData() {
        // Tips are requested only for a logged-in user with the default token; otherwise the tip
        // list is hidden at once.
        if (GlobalContext.getInstance().isLogining()) {
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("access_token", GlobalContext.getInstance().getDefaultToken());
            presenter.getHomeTip(hashMap);
        } else {
            recyclerViewForTip.setVisibility(View.GONE);
        }
    }

    @Override
    public void homeTipDataResult(ArrayList<HomeTipBean> dataList) {
        // The static list is replaced even when it is empty, and a new adapter and layout manager
        // are set for every non-empty result.
        homeTipBeanArrayList = dataList;
        if (dataList != null && dataList.size() > 0) {
            recyclerViewForTip.setVisibility(View.VISIBLE);
            InstantHomeTipAdapter instantHomeTipAdapter = new InstantHomeTipAdapter(getActivity(), dataList, R.layout.layout_home_instant_tip);
            recyclerViewForTip.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerViewForTip.setAdapter(instantHomeTipAdapter);
        } else {
            recyclerViewForTip.setVisibility(View.GONE);
        }
    }

    //点击或者拖动拿最后一次点击或者拖动的位置去加载数据

    /**
     * 地址解析
     *
     * @param latLonPoint
     */
    public void geoAddress(LatLonPoint latLonPoint) {
        // A null point is ignored. Otherwise the query searches within 200 m in the AMAP
        // coordinate system, and the answer comes back asynchronously in onRegeocodeSearched.
        if (latLonPoint != null) {
            RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200,
                    GeocodeSearch.AMAP);
            mGeoCoderSearch.getFromLocationAsyn(query);
        }
    }

    /**
     * 在拖动地图的中间位置展示搜索的中心点
     */
    private MarkerOptions mMarkerOptions;
    private Marker mLocationMarker;//地图的中心点标记
    private Point screenPosition;

    private void addMarkerInScreenCenter(boolean isShowEmpty) {
        // The camera target is turned into screen pixels and the marker is pinned there, so it
        // stays in the middle while the map moves underneath it.
        LatLng latLng = mAMap.getCameraPosition().target;
        screenPosition = mAMap.getProjection().toScreenLocation(latLng);

        View view = LayoutInflater.from(getActivity()).inflate(R.layout.marker_for_map_search_layout, null);
        // Anchor (0.5, 1.0) puts the bottom centre of the icon on the point, so the tip of the pin
        // marks the map centre.
        mLocationMarker = mAMap.addMarker(new MarkerOptions()
                .anchor(0.5f, 1.0f)
                .title("center marker")//文字，不添加title不能点击
                .icon(BitmapDescriptorFactory.fromView(view)));
        // With the info window off, a tap on this marker only reaches onMarkerClick, where its
        // single-field title fails the three-field check in dealMarkerClick.
        mLocationMarker.setInfoWindowEnable(false);
        //设置Marker在屏幕上,不跟随地图移动
        mLocationMarker.setPositionByPixels(screenPosition.x, screenPosition.y);
    }

    public void startJumpAnimation() {
        // Does nothing until the centre marker exists, which is after onMapLoaded or
        // clearMapMarker has run.
        if (mLocationMarker != null) {
            //根据屏幕距离计算需要移动的目标点
            final LatLng latLng = mLocationMarker.getPosition();
            Point point = mAMap.getProjection().toScreenLocation(latLng);
            // The target is 20 dp above the marker's current pixel position, turned back into a
            // LatLng so the map animation can move towards it.
            point.y -= DensityUtils.dp2px(getActivity(), 20);
            LatLng target = mAMap.getProjection().fromScreenLocation(point);
            //使用TranslateAnimation,填写一个需要移动的目标点
            Animation animation = new TranslateAnimation(target);
            animation.setInterpolator(input -> {
                // 模拟重加速度的interpolator
                if (input <= 0.5) {
                    // The curve goes up and back down: input 0 gives 0, 0.25 gives 0.375, 0.5
                    // gives 0.5, 0.75 gives about 0.067 and 1 gives 0, so the pin rises and falls
                    // back to its place.
                    return (float) (0.5f - 2 * (0.5 - input) * (0.5 - input));
                } else {
                    return (float) (0.5f - Math.sqrt((input - 0.5f) * (1.5f - input)));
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

    private void toLastSearchedPoint() {
        // A search point of exactly (0, 0) is treated as unset, and the camera is not moved.
        if (mSearchLatLng != null) {
            if (mSearchLatLng.latitude != 0 || mSearchLatLng.longitude != 0) {
                mIfUsefulCameraChanging = false;
                mAMap.animateCamera(CameraUpdateFactory.changeLatLng(mSearchLatLng));
            }
        }
    }

    @Override
    public void activate(LocationSource.OnLocationChangedListener listener) {
        mLocationChangedListener = listener;
        if (mLocationClient == null) {
            mLocationClient = new AMapLocationClient(getActivity());
            mLocationOption = new AMapLocationClientOption();
            //设置定位监听
            mLocationClient.setLocationListener(this);
            //设置为高精度定位模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置定位参数
            mLocationClient.setLocationOption(mLocationOption);
            mLocationClient.startLocation();
        }
    }

    @Override
    public void deactivate() {
        // Clearing the listener makes onLocationChanged skip every later fix, apart from the
        // error-12 dialog check, until activate runs again.
        mLocationChangedListener = null;
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        mLocationClient = null;
    }

    private MaterialDialog mMaterialLoadingDialog;

    private void showGoSettingsOpenLocationDialog() {
        // Built once and reused; it cannot be cancelled, and its button opens the app details
        // screen with request code 103, which onActivityResult answers by starting location again.
        if (mMaterialLoadingDialog == null) {
            mMaterialLoadingDialog = new MaterialDialog.Builder(getActivity())
                    .title("提示")
                    .cancelable(false)
                    .content("请前去设置中打开定位权限，否则无法使用" + getString(R.string.app_name) + "app")
                    .positiveText("去设置")
                    .onPositive((dialog, which) -> {
                        startActivityForResult(AppHelper.showInstalledAppDetails(GlobalContext.getPackName()), 103);
                    })
                    .build();
        }
        if (!mMaterialLoadingDialog.isShowing()) {
            mMaterialLoadingDialog.show();
        }
    }

    private long mLastCameraChangedTime;//最后一次点击或者拖动地图时间

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Error code 12 opens the settings dialog and stops here; no other field of that location
        // is used.
        if (aMapLocation != null
                && aMapLocation.getErrorCode() == 12) {
            showGoSettingsOpenLocationDialog();
            return;
        }
        // Fixes are used only while the map has activated the location source and the error code
        // is 0.
        if (mLocationChangedListener != null && aMapLocation != null) {
            if (aMapLocation.getErrorCode() == 0) {
                mLocationLatLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                // Saved under "userLatLng" so that the next initView and initMap can place the
                // camera and the load point before any fix.
                PreferenceUtils.putObject(getRxContext(), "userLatLng", mLocationLatLng);
                currentLocationAddress = aMapLocation.getAddress();
                mLocationChangedListener.onLocationChanged(aMapLocation);
                // Only the first good fix after mIsToCenter is reset moves the camera, records the
                // city and coordinates and requests the rent-city list; the imgLocation button
                // resets the flag to repeat this.
                if (!mIsToCenter) {
                    mIsToCenter = true;
                    mAMap.moveCamera(CameraUpdateFactory.zoomTo(15f));
                    mMapCameraChangingZoom = 15f;
                    // This camera move ends in onCameraChangeFinish, which geocodes the new centre
                    // and so loads the markers for it.
                    mAMap.animateCamera(CameraUpdateFactory.changeLatLng(mLocationLatLng));
                    mLocationCity = aMapLocation.getCity();
                    GlobalContext.getInstance().setLon(aMapLocation.getLongitude());
                    GlobalContext.getInstance().setLat(aMapLocation.getLatitude());
                    GlobalContext.getInstance().setLocationCity(mLocationCity);
                    presenter.getInstantCarRentCity();
                    mSearchLatLonPoint = new LatLonPoint(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                }
            }
        }
    }

    /**
     * Fallback address texts, replaced by the fix's address and by the last reverse-geocode result
     * respectively.
     */
    private String currentLocationAddress = "当前位置";
    private String loadAddress = "--";


    //地图车辆或网点点击事件
    @Override
    public boolean onMarkerClick(Marker marker) {
        // Markers without a title are ignored; titled ones go through dealMarkerClick, which also
        // drops titles with fewer than three comma fields.
        if (!TextUtils.isEmpty(marker.getTitle())) {
            mIfUsefulCameraChanging = false;
            String maskerTitle = marker.getTitle();
            dealMarkerClick(maskerTitle);
        }
        // Returning true marks the click as handled, so the map does not also apply its own
        // default marker-click behaviour.
        return true;
    }

    private boolean isLoading = false;
    /**
     * For outlet titles field 3 holds the outlet id as well, so carId equals pklId when a list is
     * requested for an outlet.
     */
    private long carId;
    private String dataType;
    private int payType = 1;
    private long pklId;
    private String outLetIsOnline;
    /**
     * At most one return-discount marker exists at a time: showCarListPop removes the old one
     * before adding a new one, and the popup's dismiss removes it.
     */
    private Marker returnDiscountOutLetsMarker;//还车优惠网点的Marker

    @TargetApi(23)
    @Override
    public void onGetCarSuccess(final List<InstantCarDetailBean> list, boolean hasNextPage) {
        // Stored for the load-more listener, which decides from it whether to ask for another
        // page.
        this.hasNextPage = hasNextPage;
        // getData increments pageIndex after an outlet list request, so a first outlet page
        // arrives with pageIndex 1, while car details leave it at 0; both count as a first page.
        if (pageIndex == 0 || pageIndex == 1) {
            mRecyclerView.clearOnScrollListeners();
            linearLayoutManager = new LinearLayoutManager(getActivity());
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mRecyclerView.setLayoutManager(linearLayoutManager);
            instantCarAdapter = new InstantCarAdapter();
            loadingMoreHelper = new LoadingMoreHelper(getActivity(), mRecyclerView);
            // State 2 comes with a request for the next page while more pages exist; otherwise
            // state 5 is set and nothing is fetched.
            loadingMoreHelper.setOnLoadMoreListener(new LoadingMoreHelper.OnLoadMoreListener() {
                @Override
                public void loadMore() {
                    if (CarInfoFragment.this.hasNextPage) {
                        loadingMoreHelper.setCurrentState(2);
                        getData();
                    } else {
                        loadingMoreHelper.setCurrentState(5);
                    }
                }
            });
            // Each first page starts with insurance ticked and unit pay off; later pages copy
            // these flags in the loop below.
            selectInsure = true;
            selectUnitPay = false;
            //非车辆且多于一条时才显示加载更多
            if (dataType != null) {
                if (!dataType.equals(MARKER_CAR)) {
                    if (list.size() > 1) {
                        hasFooter = true;
                        instantCarAdapter.addFooterView(loadingMoreHelper.getFooterLoadingView());
                    } else {
                        hasFooter = false;
                    }
                } else {
                    hasFooter = false;
                }
            } else {
                hasFooter = false;
            }

            mRecyclerView.setAdapter(instantCarAdapter);
            if (list != null && list.size() == 1) {
                centerPosition = 0;
                // A single limited car opens the limit mask straight away, since there is nothing
                // to scroll to.
                if (list.get(centerPosition).isLimit()) {
                    showLimitRunCarMask();
                }
            }

            if (list != null && list.size() > 1) {
                centerPosition = 0;
                // If the first car is limited the mask opens and no scroll listener is added;
                // otherwise the listener checks whichever car is centred after each scroll.
                if (list.get(0).isLimit()) {
                    showLimitRunCarMask();
                } else {
                    mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                        @Override
                        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                            super.onScrollStateChanged(recyclerView, newState);
                            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                                int firstVisiblePosition = linearLayoutManager.findFirstVisibleItemPosition();
                                int endVisiblePosition = linearLayoutManager.findLastVisibleItemPosition();
                                // The centre is worked out from the visible span: first 2 and last
                                // 4 give a span of 2, so centre 3; a span of 0 keeps the first
                                // item; wider spans leave centerPosition unchanged.
                                int tempCenterPosition = endVisiblePosition - firstVisiblePosition;
                                switch (tempCenterPosition) {
                                    case 0:
                                        centerPosition = firstVisiblePosition;
                                        break;
                                    case 1:
                                        centerPosition = firstVisiblePosition + 1;
                                        break;
                                    case 2:
                                        centerPosition = firstVisiblePosition + 1;
                                        break;
                                    default:
                                        break;
                                }
                                // The centre is capped to the last index of this first-page list,
                                // since the footer or appended pages can give a larger position.
                                if (centerPosition > list.size() - 1) {
                                    centerPosition = list.size() - 1;
                                }
                                if (list.get(centerPosition).isLimit()) {
                                    showLimitRunCarMask();
                                }
                            }
                        }
                    });
                }
            }
        }
        if (list != null && list.size() > 0) {
            // The limit banner follows the first car of the page just received and appears only
            // when both its message and its rules URL are present.
            if (!TextUtils.isEmpty(list.get(0).getLimitMessage()) && !TextUtils.isEmpty(list.get(0).getLimitUrl())) {
                linearForLimitRunCar.setVisibility(View.VISIBLE);
                tvSomeNeedPayMessageTxt.setText(list.get(0).getLimitMessage());
                linearForLimitRunCar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        needDismissPopForControlPop = false;
                        startActivity(BaseWebActivity.newIntent("限号规则", list.get(0).getLimitUrl(), ""));
                    }
                });
            } else {
                linearForLimitRunCar.setVisibility(View.GONE);
            }
            //展示弹窗以及车辆相关信息设置的区域
            mTxtAddrName.setText(list.get(0).getName());
            // Every car gets the current checkbox flags before being appended, so a new page
            // matches the choices already made on earlier pages.
            List<InstantCarDetailBean> tempList = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                InstantCarDetailBean tempCar = list.get(i);
                tempCar.setSelectUnitPay(selectUnitPay);
                tempCar.setSelectInsurance(selectInsure);
                tempList.add(tempCar);
            }
            instantCarAdapter.addDatas(tempList);
            instantCarAdapter.notifyDataSetChanged();
        } else {   //一辆车也没有
            // An empty first page clears the list and shows the empty state; an empty later page
            // keeps the cars already shown.
            if (pageIndex == 0 || pageIndex == 1) {
                mRecyclerView.setAdapter(null);
                linearForLimitRunCar.setVisibility(View.GONE);
                showEmptyLlLayout(0);//空网点空车状态
            } else {
                hideEmptyLlLayout();//加载更多，所以不能将数据清空
            }
        }
    }

    private void showLimitRunCarMask() {
        // Set to false before the mask may open, so returning from it does not close the popup.
        needDismissPopForControlPop = false;
        // The mask opens only once: the stored flag starts true and is set to false before the
        // first mask is started.
        boolean instantLimitRunCarFirst = (Boolean) SPUtils.get(GlobalContext.getInstance(), "instantLimitRunCarFirst", true);
        if (instantLimitRunCarFirst) {
            SPUtils.put(GlobalContext.getInstance(), "instantLimitRunCarFirst", false);
            startActivity(InstantLimitRunCarMaskActivity.newIntent());
        }
    }

    private void dealMarkerClick(String maskerTitle) {
        // Title fields are type, latitude, longitude, car id, outlet id, name, place, online
        // state, discount or coin type, discount text, and optionally "EmptyUnitMarker".
        String[] titleInfo = maskerTitle.split(",");
        if (titleInfo.length < 3) {
            return;
        }
        final LatLng latLng = new LatLng(Double.parseDouble(titleInfo[1]), Double.parseDouble(titleInfo[2]));
        toOutLetsMarkerOffset(latLng, 100);
        toCenterScreenMarkerOffset(100);
        showCarListPop(titleInfo);
    }

    private void toOutLetsMarkerOffset(final LatLng latLng, final float offset) {
        mAMap.getProjection().toScreenLocation(latLng);
    }

    private void toCenterScreenMarkerOffset(final float offset) {
        mAMap.getProjection().toScreenLocation(new LatLng(loadLat, loadLon));
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    private LatLng mSearchLatLng;

    private void loadData(double latitude, double longitude) {
        // The city comes from the host activity, which must be a HomeActivity, or the cast throws.
        presenter.getParkingLot(latitude, longitude, ((HomeActivity) getActivity()).getCityName());
    }

    private boolean mIsCameraChanged = false;
    private boolean mIfUsefulCameraChanging = true;
    private boolean mIsToCenter = false;

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        // On success there are two cases: with the popup open on a car, only its address label
        // changes; with no popup, the centre point becomes the new load point.
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getRegeocodeAddress() != null
                    && result.getRegeocodeAddress().getFormatAddress() != null) {
                loadAddress = result.getRegeocodeAddress().getFormatAddress();
                // dataType is read only while the popup is showing, and showCarListPop always sets
                // it before showing.
                if (mPop != null && mPop.isShowing() && dataType.equals(MARKER_CAR)) {
                    mTxtAddrDetail.setText(loadAddress);
                } else {
                    if (mPop == null || !mPop.isShowing()) {
                        result.getRegeocodeAddress().getProvince();
                        String city = result.getRegeocodeAddress().getCity();
                        ((HomeActivity) getActivity()).setCity(city);
                        startJumpAnimation();
                        // The load point is taken from the query point that was sent, so it is
                        // exactly the camera centre and not a point the geocoder snapped to.
                        double latitude = result.getRegeocodeQuery().getPoint().getLatitude();
                        double longitude = result.getRegeocodeQuery().getPoint().getLongitude();
                        loadLat = latitude;
                        loadLon = longitude;
                        // Markers are reloaded here only when the city differs from the last one
                        // searched; panning within the same city moves the load point without a
                        // new request.
                        if (TextUtils.isEmpty(mLastSearchedCity) || !mLastSearchedCity.equals(city)) {
                            System.out.println("loadPalking();---》加载数据");
                            loadPalking();
                            mLastSearchedCity = city;


                            if (!TextUtils.isEmpty(longShortRentCityStr)) {
                                // A city is served when ",name" appears in the host string:
                                // ",CityA,CityB" with city CityB hides the banner, and any other
                                // city shows it.
                                if (longShortRentCityStr.indexOf("," + mLastSearchedCity) != -1) {
                                    linearForCityNoService.setVisibility(View.GONE);
                                } else {
                                    linearForCityNoService.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }
                }
            } else {
                Log.e("locationChange", "获取地址失败");
            }
        } else {
            Log.e("locationChange", "获取地址失败");
        }
    }

    private boolean isFirstInitThisView = true;
    /**
     * true means the popup is closed on the next resume; screens opened from inside the popup set
     * it to false so it survives their return.
     */
    private boolean needDismissPopForControlPop = true;
    /**
     * Origin passed to the navigation dialog for the distance label; it stays null until a fix
     * succeeds.
     */
    private LatLng mLocationLatLng = null;
    private String mLocationCity;
    private float mMapCameraChangingZoom;
    private Animation mMarkerAnimation;

    private String mLastSearchedCity;//上次搜索的城市名称
    /**
     * Next page number for outlet list requests; getData uses it and then increments it, and
     * opening or dismissing the popup resets it to 0.
     */
    private int pageIndex = 0;
    private int pageSize = 3;
    boolean hasNextPage = false;
    /**
     * Read by the adapter's getItemCount, so the footer row exists only while this flag is true.
     */
    private boolean hasFooter = false;
    /**
     * One flag pair shared by every car in the list: changing a checkbox on one car changes these
     * and refreshCarData copies them to all.
     */
    private boolean selectInsure = true;
    private boolean selectUnitPay = false;

    private void loadPalking() {
        //车辆弹框显示时不加载
        if (mPop == null || !mPop.isShowing()) {
            // Each call cancels the pending load and posts a new one 100 ms later holding the load
            // point of that moment, so three quick calls give one request.
            if (mLoadDataRunnable != null) {
                mHandler.removeCallbacks(mLoadDataRunnable);
            }
            mHandler.postDelayed(mLoadDataRunnable = new LoadDataRunnable(loadLat, loadLon), 100);
        }
    }

    private void showEmptyLlLayout(int outLetState) {
        // The spacer is always set to 100 dp: state 0 is an outlet with no cars, states 1 and 2
        // are offline society and unit outlets with their own icon.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(getActivity(), 100));
        viewForLetMapGoTop.setLayoutParams(layoutParams);
        if (outLetState == 0) {
            tvNoCarListTxt.setText("该网点暂无车辆可租");
            imgNoCarListImg.setImageResource(R.mipmap.icon_car_gray);
            setBottomViewHeight(100);
        } else if (outLetState == 1) {
            tvNoCarListTxt.setText("即将上线，敬请期待！");
            imgNoCarListImg.setImageResource(R.mipmap.icon_car_society);
        } else if (outLetState == 2) {
            tvNoCarListTxt.setText("即将上线，敬请期待！");
            imgNoCarListImg.setImageResource(R.mipmap.icon_car_unit);
        }
        mLlNoCars.setVisibility(View.VISIBLE);
        linearForBottomCarDetailBg.setBackgroundResource(R.mipmap.icon_car_info_dialog_bg);
    }


    private void hideEmptyLlLayout() {
        // Hides the no-cars block and puts back the normal popup background, undoing
        // showEmptyLlLayout.
        mLlNoCars.setVisibility(View.GONE);
        linearForBottomCarDetailBg.setBackgroundResource(R.mipmap.bg_for_car_info_dialog);
    }

    private void showCarListPop(String[] titleInfo) {
        // Assigns dataType and outLetIsOnline before hideTopLayout, because the spacer height it
        // sets depends on both.
        needDismissPopForControlPop = true;
        dataType = titleInfo[0];
        // Parses fields 3 and 4 as longs and resets the pay type to 1, so every newly opened popup
        // starts with the same pay type.
        carId = Long.valueOf(titleInfo[3]);
        payType = 1;
        pklId = Long.valueOf(titleInfo[4]);
        outLetIsOnline = titleInfo[7];
        hideTopLayout();
        mAMap.animateCamera(CameraUpdateFactory.changeLatLng(new LatLng(Double.parseDouble(titleInfo[1]), Double.parseDouble(titleInfo[2]))));
        // For an outlet that is not offline whose field 8 is "2", a return-discount marker is
        // drawn at the point showing field 9 as its text.
        if (!outLetIsOnline.equals("1")) {
            if (titleInfo[8].equals("2")) {
                if (returnDiscountOutLetsMarker != null) {
                    returnDiscountOutLetsMarker.remove();
                }
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.icon_map_marker_outlet_for_return_discount, null);
                RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.id_ll);
                relativeLayout.setBackgroundResource(R.mipmap.icon_using_car_discount_small_bg);
                TextView tvWalkDistance = (TextView) view.findViewById(R.id.tvWalkDistance);
                tvWalkDistance.setText(titleInfo[9]);
                // zIndex 5 keeps this marker above the car (1), unit (2), society (3) and empty
                // (0) markers.
                returnDiscountOutLetsMarker = mAMap.addMarker(new MarkerOptions().anchor(0.5f, 1.0f)
                        .zIndex(5f)
                        .position(new LatLng(Double.parseDouble(titleInfo[1]), Double.parseDouble(titleInfo[2])))
                        .infoWindowEnable(false)
                        .title(RETURN_DISCOUNT_OUTLET_MARKER_TITLE + "," + titleInfo[1] + "," + titleInfo[2])
                        .draggable(false)
                        .icon(BitmapDescriptorFactory.fromView(view)));
            }
        }
        final LatLng latLng = new LatLng(Double.parseDouble(titleInfo[1]), Double.parseDouble(titleInfo[2]));
        // Straight-line distance from the load point (the last searched centre), rounded: 123.6 m
        // shows as "124m".
        float distance = AMapUtils.calculateLineDistance(new LatLng(loadLat, loadLon), latLng);
        mTxtAddrDistance.setText(Math.round(distance) + "m");
        mTxtAddrDistance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AmapUtil.showNavigationTypeDialog(getActivity(), mLocationLatLng, latLng);
            }
        });
        // A new PopupWindow is built on every opening around the shared content view, with a
        // transparent background so the dim area is drawn by the content layout.
        mPop = new PopupWindow(mPopView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false);
        mPop.setBackgroundDrawable(new ColorDrawable(0));
        // On dismiss the discount marker is removed, the top bar comes back, the list is emptied
        // and paging starts from 0 again.
        mPop.setOnDismissListener(() -> {
            if (returnDiscountOutLetsMarker != null) {
                returnDiscountOutLetsMarker.remove();
            }
            showTopLayout();
            mRecyclerView.setAdapter(null);
            pageIndex = 0;
            mIfUsefulCameraChanging = false;
            toOutLetsMarkerOffset(latLng, -100);
            toCenterScreenMarkerOffset(-100);
        });
        mPop.setOutsideTouchable(true);
        mPop.setFocusable(true);
        View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_car_info, null);
        mPop.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
        // A car popup geocodes the car's own position to fill the address line; outlets instead
        // get the button that opens the parking detail.
        if (dataType.equals(MARKER_CAR)) {
            geoAddress(new LatLonPoint(latLng.latitude, latLng.longitude));
            imgGoParkImageDetail.setVisibility(View.GONE);
        } else {
            imgGoParkImageDetail.setVisibility(View.VISIBLE);
            imgGoParkImageDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //停车点详情
                    startActivity(InstantParkDetailActivity.newIntent(pklId));
                }
            });
        }
        tvForPopBlank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPop != null && mPop.isShowing()) {
                    mPop.dismiss();
                }
            }
        });
        // Name and place come from fields 5 and 6; the marker builders put a single space in empty
        // ones, so a field never disappears from the split.
        mTxtAddrName.setText(titleInfo[5] + " ");
        mTxtAddrDetail.setText(titleInfo[6] + " ");
        // Offline outlets only show the "coming soon" empty state; no car request is sent for
        // them.
        if (outLetIsOnline.equals("1")) {
            if (dataType.equals(MARKER_OUTLETS_SOCIETY)) {
                showEmptyLlLayout(1);
            } else if (dataType.equals(MARKER_OUTLETS_UNIT)) {
                showEmptyLlLayout(2);
            }
        } else {
            pageIndex = 0;
            getData();
            if (HomeActivity.isUserTag()) {
                // Pre-order is offered to tagged users for unit outlets and for any title ending
                // in "EmptyUnitMarker", which covers empty unit outlets drawn with the
                // empty-outlet prefix.
                if ((titleInfo[0].equals(MARKER_OUTLETS_UNIT) || titleInfo[titleInfo.length - 1].equals("EmptyUnitMarker")) && !outLetIsOnline.equals("1")) {
                    mRlPreOrder.setVisibility(View.VISIBLE);
                    mRlPreOrder.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (CheckUserMessageUtil.checkUserMessage(getActivity())) {
                                if (CheckUserMessageUtil.checkUserUsingCarInfo(getActivity())) {
                                    // Mode 3 is passed with the outlet id and field 6, or field 5
                                    // when field 6 is empty, after both user checks pass.
                                    startActivity(InstantCarAskForActivity.newIntent(3, pklId, TextUtils.isEmpty(titleInfo[6]) ? titleInfo[5] : titleInfo[6]));
                                }
                            }
                        }
                    });
                } else {
                    mRlPreOrder.setVisibility(View.GONE);
                }
            } else {
                mRlPreOrder.setVisibility(View.GONE);
            }
        }
    }


    private void getData() {
        // Any empty state is cleared first so a reply that arrives with cars is not hidden behind
        // it.
        hideEmptyLlLayout();
        if (dataType.equals(MARKER_CAR)) {
            presenter.getCarDetail(carId, payType);
        } else {
            mPklId = pklId;
            // Cars are fetched by id without paging; outlets are paged, and the post-increment
            // makes the next load-more request ask for the following page.
            presenter.getCarList(carId, pageIndex++, payType, pklId);
        }
    }

    private View viewForLetMapGoTop;

    private void showTopLayout() {
        // Brings back the top bar here and in the host activity and removes the spacer, undoing
        // hideTopLayout when the popup closes.
        mLlTop.setVisibility(View.VISIBLE);
        ((HomeActivity) getActivity()).showCardTop();
        setBottomViewHeight(0);


    }

    private void setBottomViewHeight(float dp) {
        // The height is given in dp and converted to pixels, for example 300 dp for the full car
        // card.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(getActivity(), dp));
        viewForLetMapGoTop.setLayoutParams(layoutParams);
    }

    /**
     * Hides the top bars and makes room for the popup: 300 dp by default, 100 dp for empty outlets
     * or offline ones.
     */
    private void hideTopLayout() {
        ((HomeActivity) getActivity()).hideCardTop();
        mLlTop.setVisibility(View.GONE);
        float infoViewHeight = 300;
        if (!TextUtils.isEmpty(dataType)) {
            if (dataType.equals(MARKER_OUTLETS_EMPTY) || outLetIsOnline.equals("1")) {
                infoViewHeight = 100;
            }
        }
        setBottomViewHeight(infoViewHeight);
    }

    @Override
    public void onGetParkingLotSuccess(InstantDotsCarParkingBean instantDotsCarParkingBean) {
        // A null reply changes nothing; a reply with any non-empty list redraws everything; a
        // reply with all lists empty only clears the map.
        if (instantDotsCarParkingBean != null) {
            List<InstantCarDetailBean> carList = instantDotsCarParkingBean.getCarList();
            List<InstantOutLetsBean> outLetsList = instantDotsCarParkingBean.getOutlets();
            List<InstantParkingLets> parkingList = instantDotsCarParkingBean.getParking();
            Log.e("JP", "车辆列表:" + carList);
            Log.e("JP", "网店列表:" + outLetsList);
            if (checkList(carList) || checkList(outLetsList) || checkList(parkingList)) {
                if (mMarkerOptions == null) {
                    mMarkerOptions = new MarkerOptions();
                }
                // The map is cleared before drawing, then outlets, parking polygons and cars are
                // added in that order.
                clearMapMarker(false);

                if (checkList(outLetsList)) {
                    updateMapOutletsMarker(outLetsList);
                }
                if (checkList(parkingList)) {
                    updateMapOverlay(parkingList);
                }
                if (checkList(carList)) {
                    updateMapCarMarker(carList);
                }

            } else {
                clearMapMarker(true);
            }
        }
    }

    /**
     * True only for a non-null list with at least one element.
     */
    private boolean checkList(List<?> list) {
        boolean bool = false;
        if (list != null) {
            int size = list.size();
            if (size != 0) {
                bool = true;
            }
        }
        return bool;
    }

    /**
     * 在地图上添加汽车masker
     *
     * @param instantCarBeans
     */
    private void updateMapCarMarker(List<InstantCarDetailBean> instantCarBeans) {
        // Cars with a zero coordinate give a null marker, which initMarkerAnimation skips.
        for (InstantCarDetailBean carDetailBean : instantCarBeans) {
            Marker maskMarker = addCarMarkerToMap(carDetailBean);
            initMarkerAnimation(maskMarker);
        }
    }

    /**
     * 在地图上添加网点masker
     *
     * @param instantOutLetsBeans
     */
    private void updateMapOutletsMarker(List<InstantOutLetsBean> instantOutLetsBeans) {
        for (InstantOutLetsBean outLetsBean : instantOutLetsBeans) {
            Marker maskMarker = addOutletMarkerToMap(outLetsBean);
            initMarkerAnimation(maskMarker);
        }
    }

    /**
     * 在地图上绘制覆盖面
     *
     * @param instantParkingLets
     */
    private void updateMapOverlay(List<InstantParkingLets> instantParkingLets) {
        for (InstantParkingLets parkingLets : instantParkingLets) {
            List<LatLonBean> area = parkingLets.getArea();
            // Areas with no points are skipped; drawPolygonsToMap also skips areas with fewer than
            // three points.
            if (checkList(area)) {
                drawPolygonsToMap(area);
            }
        }
    }

    public static long getHostId() {
        return hostId;
    }

    public static void setHostId(long hostId) {
        CarInfoFragment.hostId = hostId;
    }

    /**
     * 将车辆覆盖面绘制到地图上
     *
     * @param polygonPoints
     */
    private void drawPolygonsToMap(List<LatLonBean> polygonPoints) {
        // A polygon needs at least three corners; fill and stroke share one colour, with alpha 20
        // for the fill and 100 for the outline.
        if (polygonPoints.size() >= 3) {
            List<LatLng> listC = new ArrayList<>();
            for (LatLonBean latLonBean : polygonPoints) {
                listC.add(new LatLng(latLonBean.getLat(), latLonBean.getLon()));
            }

            PolygonOptions polygonOptions = new PolygonOptions();
            for (LatLng latLng : listC) {
                polygonOptions.add(latLng);
            }
            polygonOptions.strokeWidth(DensityUtils.sp2px(getActivity(), 1))
                    .fillColor(Color.argb(20, 41, 189, 195))
                    .strokeColor(Color.argb(100, 41, 189, 195));
            mAMap.addPolygon(polygonOptions);
        }
    }

    /**
     * 清除地图上的所有Marker,仅仅保留屏幕中心Marker
     */
    private void clearMapMarker(boolean isShowEmpty) {
        // Removing all overlays also removes the centre marker, so it is added again at once.
        mAMap.clear(true);
        addMarkerInScreenCenter(isShowEmpty);
    }

    /**
     * 将车辆masker绘制在地图上
     *
     * @param carDetailBean
     * @return
     */
    private Marker addCarMarkerToMap(@NonNull InstantCarDetailBean carDetailBean) {
        Marker marker = null;
        double longitude = carDetailBean.getLon();
        double latitude = carDetailBean.getLat();
        // A latitude or longitude of exactly 0 counts as missing, and no marker is made.
        if (longitude != 0 && latitude != 0) {
            LatLng curLatLng = new LatLng(latitude, longitude);
            // mMarkerOptions is shared by every car and outlet marker, so any value not set again
            // here stays from the previous marker.
            mMarkerOptions.position(curLatLng);
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.icon_map_marker_car_normal, null);
            // 添加一个基本的marker
            //标注内容，注意masker标记不要遮盖当前的的中心点，地图上面有中心标记的铅笔
            AppCompatImageView imgMapCarMarker = (AppCompatImageView) view.findViewById(R.id.imgMapCarMarker);
            //车辆类型 0-无优惠 1-立减优惠 2-折扣优惠
            //根据情况判断使用哪张图片
            if (carDetailBean.getCoinType() == 0) {
                imgMapCarMarker.setImageResource(R.mipmap.icon_map_marker_car_normal);
            } else {
                imgMapCarMarker.setImageResource(R.mipmap.icon_map_marker_car_discount);
            }

            // The icon is drawn from the inflated view; coin type 0 uses the normal picture and
            // every other value the discount picture.
            mMarkerOptions.icon(BitmapDescriptorFactory.fromView(view));
            mMarkerOptions.zIndex(1);
            marker = mAMap.addMarker(mMarkerOptions);
            StringBuilder sb = new StringBuilder();
            // Fields: type, latitude, longitude, car id, outlet id, name, place, the fixed value
            // "2" in the online slot, coin type and coin text.
            sb.append(MARKER_CAR).append(",").append(latitude).append(",").append(longitude).append(",").append(carDetailBean.getCarId())
                    .append(",").append(carDetailBean.getPklId()).append(",").append(TextUtils.isEmpty(carDetailBean.getName()) ? " " : carDetailBean.getName()).append(",").append(TextUtils.isEmpty(carDetailBean.getSpace()) ? " " : carDetailBean.getSpace()).append(",").append("2").append(",").append(carDetailBean.getCoinType()).append(",").append(carDetailBean.getCoinText());
            marker.setTitle(sb.toString());
            marker.setInfoWindowEnable(false);
        }
        return marker;
    }

    /**
     * 将网点masker绘制在地图上
     *
     * @param outLetsBean
     * @return
     */
    private Marker addOutletMarkerToMap(@NonNull InstantOutLetsBean outLetsBean) {
        Marker marker = null;
        double longitude = outLetsBean.getLon();
        double latitude = outLetsBean.getLat();
        if (longitude != 0 && latitude != 0) {
            LatLng curLatLng = new LatLng(latitude, longitude);
            mMarkerOptions.position(curLatLng);
            View view;
            View viewOutletsSociety;
            View viewOutletsUnit;
            AppCompatImageView imgEmptyOutLets;
            AppCompatImageView imgLetIconForSociety;
            AppCompatImageView imgLetIconForUnit;
            TextView txtSocietyCarAmount;
            TextView txtUnitCarAmount;
            StringBuilder sb = new StringBuilder();
            /* 创建moveMarker点的显示图标绑定marker */
            if (outLetsBean.getIsOnline() != 1 && outLetsBean.getCarCount() == 0) {//网点空图标
                // An outlet that is not offline and has no cars gets the empty icon; a discount
                // type of 2 swaps in the return-discount picture.
                sb.append(MARKER_OUTLETS_EMPTY).append(",");
                view = LayoutInflater.from(getActivity()).inflate(R.layout.icon_map_marker_outlets_empty_normal, null);
                imgEmptyOutLets = (AppCompatImageView) view.findViewById(R.id.imgEmptyOutLets);
                if (outLetsBean.getDiscountType() == 2) {
                    imgEmptyOutLets.setImageResource(R.mipmap.icon_map_marker_return_out_let_discount);
                } else {
                    imgEmptyOutLets.setImageResource(R.mipmap.icon_map_marker_outlets_empty_normal);
                }
                mMarkerOptions.icon(BitmapDescriptorFactory.fromView(view));
                mMarkerOptions.zIndex(0);
            } else {//网店图标  --街区  或者  单位
                // Offline outlets hide the car count; online ones show it coloured by discount
                // type 0, 1 or 2.
                if (outLetsBean.getType() == 0) {//街区网点
                    sb.append(MARKER_OUTLETS_SOCIETY).append(",");
                    viewOutletsSociety = LayoutInflater.from(getActivity()).inflate(R.layout.icon_map_marker_outlet_society_normal, null);
                    imgLetIconForSociety = (AppCompatImageView) viewOutletsSociety.findViewById(R.id.imgLetIconForSociety);
                    txtSocietyCarAmount = (TextView) viewOutletsSociety.findViewById(R.id.id_txt_society_car_amount);
                    //==1 表示离线网点，就不展示车辆数量
                    if (outLetsBean.getIsOnline() == 1) {
                        txtSocietyCarAmount.setVisibility(View.GONE);
                        imgLetIconForSociety.setImageResource(R.mipmap.icon_map_marker_outlet_society);
                    } else {
                        txtSocietyCarAmount.setVisibility(View.VISIBLE);
                        txtSocietyCarAmount.setText(outLetsBean.getCarCount() + "");
                        if (outLetsBean.getDiscountType() == 0) {
                            imgLetIconForSociety.setImageResource(R.mipmap.icon_map_marker_outlet_society_normal);
                            txtSocietyCarAmount.setTextColor(Color.parseColor("#FF007CC7"));
                        } else if (outLetsBean.getDiscountType() == 1) {
                            imgLetIconForSociety.setImageResource(R.mipmap.icon_map_marker_outlet_take_discount);
                            txtSocietyCarAmount.setTextColor(Color.parseColor("#F45947"));
                        } else if (outLetsBean.getDiscountType() == 2) {
                            //还车优惠
                            imgLetIconForSociety.setImageResource(R.mipmap.icon_map_marker_outlet_return_discount);
                            txtSocietyCarAmount.setTextColor(Color.parseColor("#F45947"));
                        }
                    }
                    mMarkerOptions.icon(BitmapDescriptorFactory.fromView(viewOutletsSociety));
                    // Society outlets get zIndex 3, drawn above unit outlets (2), cars (1) and
                    // empty outlets (0).
                    mMarkerOptions.zIndex(3);
                } else if (outLetsBean.getType() == 1) {//单位网点
                    sb.append(MARKER_OUTLETS_UNIT).append(",");
                    viewOutletsUnit = LayoutInflater.from(getActivity()).inflate(R.layout.icon_map_marker_outlet_unit_normal, null);
                    imgLetIconForUnit = (AppCompatImageView) viewOutletsUnit.findViewById(R.id.imgLetIconForUnit);
                    txtUnitCarAmount = (TextView) viewOutletsUnit.findViewById(R.id.id_txt_unit_car_amount);
                    if (outLetsBean.getIsOnline() == 1) {
                        txtUnitCarAmount.setVisibility(View.GONE);
                        imgLetIconForUnit.setImageResource(R.mipmap.icon_map_marker_outlet_unit);
                    } else {
                        txtUnitCarAmount.setVisibility(View.VISIBLE);
                        txtUnitCarAmount.setText(outLetsBean.getCarCount() + "");
                        if (outLetsBean.getDiscountType() == 0) {
                            imgLetIconForUnit.setImageResource(R.mipmap.icon_map_marker_outlet_unit_normal);
                            txtUnitCarAmount.setTextColor(Color.parseColor("#FFF7941C"));
                        } else if (outLetsBean.getDiscountType() == 1) {
                            imgLetIconForUnit.setImageResource(R.mipmap.icon_map_marker_outlet_take_discount);
                            txtUnitCarAmount.setTextColor(Color.parseColor("#F45947"));
                        } else if (outLetsBean.getDiscountType() == 2) {
                            imgLetIconForUnit.setImageResource(R.mipmap.icon_map_marker_outlet_return_discount);
                            txtUnitCarAmount.setTextColor(Color.parseColor("#F45947"));
                        }
                    }
                    mMarkerOptions.icon(BitmapDescriptorFactory.fromView(viewOutletsUnit));
                    mMarkerOptions.zIndex(2);
                }

            }
            // Field 3 and field 4 both hold the outlet id, so showCarListPop reads the same value
            // into carId and pklId.
            sb.append(latitude).append(",").append(longitude).append(",").append(outLetsBean.getPklId())
                    .append(",").append(outLetsBean.getPklId()).append(",").append(TextUtils.isEmpty(outLetsBean.getName()) ? " " : outLetsBean.getName()).append(",")
                    .append(TextUtils.isEmpty(outLetsBean.getSpace()) ? " " : outLetsBean.getSpace()).append(",")
                    .append(outLetsBean.getIsOnline()).append(",").append(outLetsBean.getDiscountType()).append(",")
                    .append(outLetsBean.getDiscountMessage());
            // A unit outlet with no cars gets the extra "EmptyUnitMarker" field, which enables
            // pre-ordering in showCarListPop.
            if (outLetsBean.getCarCount() == 0) {
                if (outLetsBean.getType() == 1) {//单位网点
                    sb.append(",").append("EmptyUnitMarker");
                }
            }
            marker = mAMap.addMarker(mMarkerOptions);
            //网点是否在线 (1-离线, 2-在线)
            marker.setTitle(sb.toString());
            marker.setInfoWindowEnable(false);
        }
        return marker;
    }

    /**
     * 设置marker的加载动画
     *
     * @param marker
     */
    private void initMarkerAnimation(@NonNull Marker marker) {
        // One scale animation, from 0.5 to 1.0 over 300 ms, is created on first use and shared by
        // every marker.
        if (marker != null) {
            //将Masker标记动态的缩放到地图
            if (mMarkerAnimation == null) {
                mMarkerAnimation = MarkerAnimationUtils.getScaleAnimation(0.5f, 1.0f, 0.5f, 1.0f, 300, new LinearInterpolator());
            }
            marker.setAnimation(mMarkerAnimation);
            marker.startAnimation();
        }
    }

    @Override
    public void instantHostResult(LongShortRentCityBean longShortRentCityBean) {
        // hostId is updated only when the reply has a usable "my" host; otherwise the previous
        // value stays.
        if (longShortRentCityBean.isMyAble()) {
            hostId = longShortRentCityBean.getMy().getShId();
        }
        // Writes the static field through this, so the result is shared by all instances.
        this.longShortRentCityBean = longShortRentCityBean;
        longShortRentCityStr = "";
        Map<String, List<LongOrShortHostBean>> all = longShortRentCityBean.getAll();
        Iterator iterator = all.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            List<LongOrShortHostBean> tempLongHostList = (List<LongOrShortHostBean>) entry.getValue();
            if (tempLongHostList != null && tempLongHostList.size() > 0) {
                for (int j = 0; j < tempLongHostList.size(); j++) {
                    LongOrShortHostBean tempLongHost = tempLongHostList.get(j);
                    // Each name is added with a leading comma: hosts A and B give ",A,B", the form
                    // the city check in onRegeocodeSearched expects.
                    longShortRentCityStr = longShortRentCityStr + "," + tempLongHost.getShName();
                }
            }
        }
        // The first fix may have named the city before this list came, so the banner is set for it here too.
        if (!TextUtils.isEmpty(mLastSearchedCity) && !TextUtils.isEmpty(longShortRentCityStr)) {
            linearForCityNoService.setVisibility(longShortRentCityStr.indexOf("," + mLastSearchedCity) != -1 ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void oneKeyCarResult(InstantOneKeyCarBean oneKeyCarBean) {
        // 0 opens the no-outlet dialog, 1 shows the server message or a default toast, 2 and 3
        // open the popup as if a marker had been tapped, and other values do nothing.
        switch (oneKeyCarBean.getHasLocalPark()) {
            case 0:
                showNoCarCanUse();
                break;
            case 1:
                if (!TextUtils.isEmpty(oneKeyCarBean.getMessage())) {
                    getRxContext().toastS(oneKeyCarBean.getMessage());
                } else {
                    getRxContext().toastS("附近暂无车辆可用");
                }
                break;
            case 2://车辆
                InstantCarDetailBean carDetailBean = oneKeyCarBean.getCar();
                StringBuilder carSb = new StringBuilder();
                // Builds the same ten-field title as addCarMarkerToMap, so dealMarkerClick and
                // showCarListPop treat the result like a tapped car.
                carSb.append(MARKER_CAR).append(",").append(carDetailBean.getLat()).append(",").append(carDetailBean.getLon()).append(",").append(carDetailBean.getCarId())
                        .append(",").append(carDetailBean.getPklId()).append(",").append(TextUtils.isEmpty(carDetailBean.getName()) ? " " : carDetailBean.getName()).append(",").append(TextUtils.isEmpty(carDetailBean.getSpace()) ? " " : carDetailBean.getSpace()).append(",").append("2").append(",").append(carDetailBean.getCoinType()).append(",").append(carDetailBean.getCoinText());
                dealMarkerClick(carSb.toString());
                break;
            case 3://网点
                InstantOutLetsBean outLetsBean = oneKeyCarBean.getOutlets();
                StringBuilder sb = new StringBuilder();
                if (outLetsBean.getType() == 0) {//街区网点
                    sb.append(MARKER_OUTLETS_SOCIETY).append(",");
                } else if (outLetsBean.getType() == 1) {//单位网点
                    sb.append(MARKER_OUTLETS_UNIT).append(",");
                }
                // Same layout as the outlet marker titles, including the EmptyUnitMarker field for
                // unit outlets without cars.
                sb.append(outLetsBean.getLat()).append(",").append(outLetsBean.getLon()).append(",").append(outLetsBean.getPklId()).append(",").append(outLetsBean.getPklId())
                        .append(",").append(TextUtils.isEmpty(outLetsBean.getName()) ? " " : outLetsBean.getName()).append(",").append(TextUtils.isEmpty(outLetsBean.getSpace()) ? " " : outLetsBean.getSpace()).append(",")
                        .append(outLetsBean.getIsOnline()).append(",").append(outLetsBean.getDiscountType()).append(",")
                        .append(outLetsBean.getDiscountMessage());
                if (outLetsBean.getCarCount() == 0) {
                    if (outLetsBean.getType() == 1) {//单位网点
                        sb.append(",").append("EmptyUnitMarker");
                    }
                }
                dealMarkerClick(sb.toString());
                break;
        }
    }


    private void showNoCarCanUse() {
        // The recommend button closes the dialog and continues only after the login check passes.
        DialogUtil.createTwoButtonMessageDialog(getActivity(), "提示",
                "附近暂无网点可用，您可以查看其它区域或推荐我们建设网点",
                "推荐建点", "继续查看", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogUtil.dimissDialog();
                        if (CheckUserMessageUtil.checkLogin(getActivity())) {
                            // mLocationLatLng is set only by a successful fix. Without one the
                            // searched centre is sent, as the recommend button does.
                            if (mLocationLatLng != null) {
                                startActivity(InstantForRecommendParkAddParkActivity.newIntent(currentLocationAddress, mLocationLatLng.latitude, mLocationLatLng.longitude));
                            } else {
                                startActivity(InstantForRecommendParkAddParkActivity.newIntent(loadAddress, loadLat, loadLon));
                            }
                        }
                    }
                });
    }

    public static LongOrShortHostBean getCurrentSelectHost() {
        return currentSelectHost;
    }

    public static void setCurrentSelectHost(LongOrShortHostBean currentSelectHost) {
        CarInfoFragment.currentSelectHost = currentSelectHost;
    }


    private void showCallWorkerDialog() {
        // The number comes from a string resource; the dial button opens the dialer with a tel:
        // URI and does not place the call.
        String phone = getString(R.string.app_config_tel_service);
        DialogUtil.createTwoButtonMessageDialog(getActivity(), "提示", "客服电话:" + phone, "立即拨打", "取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PublicIntentUtils.startActionIntent(getActivity(), Intent.ACTION_DIAL, "tel:" + phone);
                DialogUtil.dimissDialog();
            }
        });
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgInstantGuide:
                presenter.getProtocol(8);
                break;
            case R.id.imgLocation:
                getRxContext().toastS("正在为您定位");
                // Clearing mIsToCenter lets the next fix move the camera and reload the city list,
                // just like the first fix did.
                mIsToCenter = false;
                initLocation();
                break;
            case R.id.linearSearchLocation:
                // The search screen answers with code 101; onActivityResult moves the camera to
                // the returned point.
                startActivityForResult(AddressSearchActivity.newIntent("", ""), SEARCH_ADDRESS_REQUEST);
                break;
            // One-key rent searches around the current load point, which is the last geocoded map
            // centre.
            case R.id.tvOneKeyForRentCar:
                //一键租车
                presenter.oneKeyCar(loadLat, loadLon);
                break;
            case R.id.imgHomeCallWorker:
                showCallWorkerDialog();
                break;
            case R.id.imgRecommendAddPark:
                //推荐建点
                if (CheckUserMessageUtil.checkLogin(getActivity())) {
                    // The recommend screen gets the last reverse-geocoded address and the load
                    // point, not the device fix.
                    startActivity(InstantForRecommendParkAddParkActivity.newIntent(loadAddress, loadLat, loadLon));
                }
                break;
        }
    }

    private static final int SEARCH_ADDRESS_REQUEST = 101;


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 103 comes back from the settings screen opened by the location dialog; location is
        // started again whatever the result and data.
        if (requestCode == 103) {
            initLocation();
        }
        if (data != null) {
            switch (requestCode) {
                //搜索地址
                case SEARCH_ADDRESS_REQUEST:
                    // The search reply carries a LatLonPoint under "poi"; moving the camera to it
                    // ends in onCameraChangeFinish, which geocodes and loads as for a drag.
                    mSearchLatLonPoint = data.getParcelableExtra("poi");
                    if (mSearchLatLonPoint != null) {
                        mAMap.moveCamera(CameraUpdateFactory
                                .newLatLng(new LatLng(mSearchLatLonPoint.getLatitude(), mSearchLatLonPoint.getLongitude())));
                    }
                    break;
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateAdapter(String forRefreshData) {
        // Only the goRefreshClick string is acted on; other posted strings are ignored here.
        if (forRefreshData.equals(goRefreshClick)) {
            refreshCarData();
        }
    }

    private void refreshCarData() {
        // Copies the shared checkbox flags to every car in the adapter, so changing one car's box
        // updates them all and redraws the list.
        List<InstantCarDetailBean> listDatas = instantCarAdapter.getListDatas();
        for (InstantCarDetailBean tempInstantCar : listDatas) {
            tempInstantCar.setSelectInsurance(selectInsure);
            tempInstantCar.setSelectUnitPay(selectUnitPay);
        }
        instantCarAdapter.notifyDataSetChanged();
    }


    /**
     * Holds the coordinates given at construction, so a load point that changes while the 100 ms
     * delay runs does not change the request.
     */
    private class LoadDataRunnable implements Runnable {

        private double mLat;
        private double mLon;

        public LoadDataRunnable(double lat, double lon) {
            this.mLat = lat;
            this.mLon = lon;
        }

        @Override
        public void run() {
            // Runs on the static handler's thread after the delay; it calls loadData, which sends
            // the request through the presenter.
            loadData(mLat, mLon);
        }
    }


    private LatLonPoint mSearchLatLonPoint;
    private double loadLat;
    private double loadLon;


    /**
     * Shows cars as horizontal cards plus an optional footer row; price, discount and checkbox
     * state come from each car's fields and the fragment's shared flags.
     */
    public class InstantCarAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private View footerView = null;
        static final int CONTENT_TYPE = 1;
        static final int FOOTER_TYPE = 3;
        public List<InstantCarDetailBean> listDatas = new ArrayList<>();

        public void addDatas(List<InstantCarDetailBean> listDatas) {
            // Appends, so pages build up; the fragment creates a new adapter for each first page
            // instead of clearing this one.
            this.listDatas.addAll(listDatas);
        }

        public void addData(InstantCarDetailBean instantCarDetailBean) {
            this.listDatas.add(instantCarDetailBean);
        }

        public List<InstantCarDetailBean> getListDatas() {
            return this.listDatas;
        }

        public void addFooterView(View footerView) {
            this.footerView = footerView;
        }

        @Override
        public int getItemViewType(int position) {
            // The last position is the footer only when a footer view has been set; every other
            // position is a car card.
            return footerView != null && position == (getItemCount() - 1) ? FOOTER_TYPE : CONTENT_TYPE;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder = null;

            // The footer view type reuses the single load-more view set through addFooterView.
            if (viewType == CONTENT_TYPE) {
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_for_car_info_view_pager, null);
                holder = new CarInfoFragment.InstantCarAdapter.MyViewHolder(view);
            } else if (viewType == FOOTER_TYPE) {
                holder = new CarInfoFragment.InstantCarAdapter.FooterVh(footerView);
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            int viewType = getItemViewType(position);
            if (viewType == CONTENT_TYPE) {
                final CarInfoFragment.InstantCarAdapter.MyViewHolder myViewHolder = (CarInfoFragment.InstantCarAdapter.MyViewHolder) holder;
                final InstantCarDetailBean instantCarDetailBean = listDatas.get(position);
                myViewHolder.tvCarNo.setText(instantCarDetailBean.getCarno());
                // Without an image URL the current picture is left as it is; otherwise Picasso
                // loads it with the same placeholder for loading and for errors.
                if (!TextUtils.isEmpty(instantCarDetailBean.getImage())) {
                    Picasso.with(GlobalContext.getInstance()).load(instantCarDetailBean.getImage()).fit().placeholder(R.mipmap.icon_car_for_car_info_item).error(R.mipmap.icon_car_for_car_info_item).into(myViewHolder.carImage);
                }
                if (!TextUtils.isEmpty(instantCarDetailBean.getPower())) {
                    // Power and range default to "0%" and "0.0km" when their text is empty.
                    myViewHolder.id_txt_battery_electricity.setText(instantCarDetailBean.getPower() + "%");
                } else {
                    myViewHolder.id_txt_battery_electricity.setText("0%");
                }
                // Limited cars get the limit icon and a tap that opens the rules page with
                // needDismissPopForControlPop false, so the popup stays open.
                if (instantCarDetailBean.isLimit()) {
                    DrawSourceUtil.setViewDraw(getActivity(), myViewHolder.tvCarNo, R.mipmap.icon_limit_car_run, 3);
                    myViewHolder.tvCarNo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            needDismissPopForControlPop = false;
                            startActivity(BaseWebActivity.newIntent("限号规则", instantCarDetailBean.getLimitUrl(), ""));
                        }
                    });
                } else {
                    DrawSourceUtil.setViewDraw(getActivity(), myViewHolder.tvCarNo, R.mipmap.icon_no_station, 3);
                }
                // Power type 1 gets the oil icon and no charging label; others get the battery
                // icon and show the label only when the charging value is "1".
                if (instantCarDetailBean.getPowerType() == 1) {
                    myViewHolder.imgInstantCarPowerType.setImageResource(R.mipmap.icon_oil_for_car_info);
                    myViewHolder.id_txt_battery_charging.setVisibility(View.GONE);
                } else {
                    myViewHolder.imgInstantCarPowerType.setImageResource(R.mipmap.icon_battery_for_car_info);
                    myViewHolder.id_txt_battery_charging.setVisibility(instantCarDetailBean.getIscharging() != null && instantCarDetailBean.getIscharging().equals("1") ? View.VISIBLE : View.GONE);
                }
                if (!TextUtils.isEmpty(instantCarDetailBean.getEndurance())) {
                    // The range is parsed and formatted with one decimal: "123.46" shows as
                    // "123.5km".
                    myViewHolder.id_txt_endurance.setText(new DecimalFormat("0.0").format(Double.parseDouble(instantCarDetailBean.getEndurance())) + "km");
                } else {
                    myViewHolder.id_txt_endurance.setText("0.0km");
                }

                myViewHolder.id_txt_car_model.setText(instantCarDetailBean.getModelName());
                myViewHolder.id_img_car_price_ask.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        goPriceDetail();
                    }
                });

                myViewHolder.id_btn_start_rent_car.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Both user checks must pass before an order is started in either payment
                        // mode.
                        if (CheckUserMessageUtil.checkUserMessage(getActivity())) {
                            if (CheckUserMessageUtil.checkUserUsingCarInfo(getActivity())) {
                                //下单车辆租赁模式 1-企业租赁,2-企业代驾,3-个人立即开,4-个人预约用
                                //结账方式(0-社会车结账,1-单位车结账)
                                if (myViewHolder.cbPayType.isChecked()) {//单位支付
                                    // With unit pay ticked, the order screen opens in mode 1 with
                                    // the place, or the name if the place is empty, plus plate,
                                    // model, insurance choice and car id.
                                    getActivity().startActivity(InstantCarAskForActivity.newIntent(1, instantCarDetailBean.getPklId(),
                                            TextUtils.isEmpty(instantCarDetailBean.getSpace()) ? instantCarDetailBean.getName() : instantCarDetailBean.getSpace(), instantCarDetailBean.getCarno(), instantCarDetailBean.getModelName(),
                                            myViewHolder.cbInstantNotResponsibility.isChecked(), instantCarDetailBean.getCarId())
                                    );
                                } else {
                                    //社会车使用
                                    immediateInstantCar(instantCarDetailBean.getCarId(), instantCarDetailBean.getPklId(), myViewHolder.cbInstantNotResponsibility.isChecked());
                                }
                            }
                        }
                    }
                });
                // The box follows the car's stored flag; when the user changes it, the listener
                // updates the shared flag and posts the refresh event.
                if (instantCarDetailBean.isSelectInsurance()) {
                    myViewHolder.cbInstantNotResponsibility.setChecked(true);
                } else {
                    myViewHolder.cbInstantNotResponsibility.setChecked(false);
                }

                myViewHolder.cbInstantNotResponsibility.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            selectInsure = true;
                        } else {
                            selectInsure = false;
                        }
                        EventBusHelper.post(goRefreshClick);
                    }
                });

                // The pay-type box exists only for tagged users; for others it is hidden, but its
                // checked state is still set below from the stored flag.
                if (HomeActivity.isUserTag()) {
                    myViewHolder.cbPayType.setVisibility(View.VISIBLE);
                    myViewHolder.cbPayType.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            if (isChecked) {
                                selectUnitPay = true;
                            } else {
                                selectUnitPay = false;
                            }
                            EventBusHelper.post(goRefreshClick);
                        }
                    });
                } else {
                    myViewHolder.cbPayType.setVisibility(View.GONE);
                }
                InstantCarDetailBean.InstantCarPrice carPrice = null;
                // The unit price is shown when unit pay is selected, otherwise the social price,
                // and the box is set to match.
                if (instantCarDetailBean.isSelectUnitPay()) {
                    carPrice = instantCarDetailBean.getCarPrice().getUnitPrice();
                    myViewHolder.cbPayType.setChecked(true);
                } else {
                    carPrice = instantCarDetailBean.getCarPrice().getSocialPrice();
                    myViewHolder.cbPayType.setChecked(false);
                }
                if (instantCarDetailBean.getCoinType() == 0) {
                    //车辆无优惠,没有优惠活动，不展示
                    myViewHolder.linearForCarDiscount.setVisibility(View.GONE);
                } else if (instantCarDetailBean.getCoinType() == 1) {
                    //立减优惠
                    myViewHolder.linearForCarDiscount.setVisibility(View.VISIBLE);
                    // Coin type 1 shows an instant-discount block and 2 a rental-discount block
                    // with one more label; type 0 hides the block.
                    DrawSourceUtil.setViewDraw(getActivity(), myViewHolder.tvCarDiscountType, R.mipmap.icon_car_down_money, 1);
                    myViewHolder.tvCarDiscountType.setText("立减优惠");
                    myViewHolder.tvCarDiscountTxt.setText("租车费用立减");
                    myViewHolder.tvCarDiscountNumber.setText(instantCarDetailBean.getCoinText());
                    myViewHolder.tvCarDiscountForDiscountTxt.setVisibility(View.GONE);

                } else if (instantCarDetailBean.getCoinType() == 2) {
                    //折扣优惠
                    myViewHolder.linearForCarDiscount.setVisibility(View.VISIBLE);
                    DrawSourceUtil.setViewDraw(getActivity(), myViewHolder.tvCarDiscountType, R.mipmap.icon_car_discount_money, 1);
                    myViewHolder.tvCarDiscountType.setText("租车优惠");
                    myViewHolder.tvCarDiscountTxt.setText("取车立享里程费");
                    myViewHolder.tvCarDiscountNumber.setText(instantCarDetailBean.getCoinText());
                    myViewHolder.tvCarDiscountForDiscountTxt.setVisibility(View.VISIBLE);
                }

                if (carPrice != null) {
                    // Any exception while filling prices is logged and the rest of the card is
                    // left as it was.
                    try {
                        myViewHolder.id_txt_book_price.setText("¥ " + carPrice.getBookPrice());
                        myViewHolder.id_txt_mileage_price.setText("¥" + carPrice.getMileagePrice());
                        myViewHolder.id_txt_mim_price.setText("¥" + carPrice.getMinutePrice());
                        myViewHolder.id_txt_no_duty_price.setText("¥ " + carPrice.getPremiumPrice());
                        List<InstantCarDetailBean.InstantTimeDurCarPrice> activityList = carPrice.getActivityList();
                        if (activityList == null || activityList.size() == 0) {
                            myViewHolder.linearForActivity.setVisibility(View.GONE);
                        } else {
                            // The first two activity prices fill two rows; any further entries are
                            // not shown.
                            InstantCarDetailBean.InstantTimeDurCarPrice timeDurCarPriceAM = activityList.get(0);
                            if (timeDurCarPriceAM != null) {
                                myViewHolder.linearForActivity.setVisibility(View.VISIBLE);
                                myViewHolder.id_txt_time_am.setText(timeDurCarPriceAM.getStartTime() + "-" + timeDurCarPriceAM.getEndTime());
                                myViewHolder.id_txt_price_am.setText("¥ " + timeDurCarPriceAM.getMinutePrice());
                            }
                            if (activityList.size() == 1) {
                                myViewHolder.linearForSecondActivity.setVisibility(View.GONE);
                            } else {
                                InstantCarDetailBean.InstantTimeDurCarPrice timeDurCarPricePM = activityList.get(1);
                                if (timeDurCarPricePM != null) {
                                    myViewHolder.linearForSecondActivity.setVisibility(View.VISIBLE);
                                    myViewHolder.id_txt_time_pm.setText(timeDurCarPricePM.getStartTime() + "-" + timeDurCarPricePM.getEndTime());
                                    myViewHolder.id_txt_price_pm.setText("¥ " + timeDurCarPricePM.getMinutePrice());
                                }
                            }
                        }
                    } catch (Exception e) {
                        Log.e("JP", "adapter exeption:" + e);
                    }
                }
            }
        }

        @Override
        public int getItemCount() {
            // Item count is the number of cars plus one when the footer flag is set.
            return hasFooter ? listDatas.size() + 1 : listDatas.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            /**
             * Holds one card's views, found once when the holder is created so binding does not
             * look them up again.
             */
            public ImageView carImage;
            public TextView tvCarNo;
            public TextView id_txt_battery_charging;
            public ImageView imgInstantCarPowerType;
            public TextView id_txt_battery_electricity;
            public TextView id_txt_endurance;
            public TextView id_txt_car_model;
            public TextView id_txt_book_price;
            public TextView id_txt_mileage_price;
            public TextView id_txt_mim_price;
            public ImageView id_img_car_price_ask;
            public LinearLayout linearForActivity;
            public TextView id_txt_time_am;
            public TextView id_txt_price_am;
            public LinearLayout linearForSecondActivity;
            public TextView id_txt_time_pm;
            public TextView id_txt_price_pm;
            public CheckBox cbInstantNotResponsibility;
            public TextView id_txt_no_duty_price;
            public LinearLayout linearForCarDiscount;
            public TextView tvCarDiscountType;
            public TextView tvCarDiscountTxt;
            public TextView tvCarDiscountNumber;
            public TextView tvCarDiscountForDiscountTxt;
            public CheckBox cbPayType;
            public Button id_btn_start_rent_car;

            public MyViewHolder(View itemView) {
                super(itemView);
                carImage = (ImageView) itemView.findViewById(R.id.id_img_car);
                tvCarNo = (TextView) itemView.findViewById(R.id.id_txt_car_num);
                id_txt_battery_charging = (TextView) itemView.findViewById(R.id.id_txt_battery_charging);
                imgInstantCarPowerType = (ImageView) itemView.findViewById(R.id.imgInstantCarPowerType);
                id_txt_battery_electricity = (TextView) itemView.findViewById(R.id.id_txt_battery_electricity);
                id_txt_endurance = (TextView) itemView.findViewById(R.id.id_txt_endurance);
                id_txt_car_model = (TextView) itemView.findViewById(R.id.id_txt_car_model);
                id_txt_book_price = (TextView) itemView.findViewById(R.id.id_txt_book_price);
                id_txt_mileage_price = (TextView) itemView.findViewById(R.id.id_txt_mileage_price);
                id_txt_mim_price = (TextView) itemView.findViewById(R.id.id_txt_mim_price);
                id_img_car_price_ask = (ImageView) itemView.findViewById(R.id.id_img_car_price_ask);
                linearForActivity = (LinearLayout) itemView.findViewById(R.id.linearForActivity);
                id_txt_time_am = (TextView) itemView.findViewById(R.id.id_txt_time_am);
                id_txt_price_am = (TextView) itemView.findViewById(R.id.id_txt_price_am);
                linearForSecondActivity = (LinearLayout) itemView.findViewById(R.id.linearForSecondActivity);
                id_txt_time_pm = (TextView) itemView.findViewById(R.id.id_txt_time_pm);
                id_txt_price_pm = (TextView) itemView.findViewById(R.id.id_txt_price_pm);
                cbInstantNotResponsibility = (CheckBox) itemView.findViewById(R.id.cbInstantNotResponsibility);
                id_txt_no_duty_price = (TextView) itemView.findViewById(R.id.id_txt_no_duty_price);
                linearForCarDiscount = (LinearLayout) itemView.findViewById(R.id.linearForCarDiscount);
                tvCarDiscountType = (TextView) itemView.findViewById(R.id.tvCarDiscountType);
                tvCarDiscountTxt = (TextView) itemView.findViewById(R.id.tvCarDiscountTxt);
                tvCarDiscountNumber = (TextView) itemView.findViewById(R.id.tvCarDiscountNumber);
                tvCarDiscountForDiscountTxt = (TextView) itemView.findViewById(R.id.tvCarDiscountForDiscountTxt);
                cbPayType = (CheckBox) itemView.findViewById(R.id.cbPayType);
                id_btn_start_rent_car = (Button) itemView.findViewById(R.id.id_btn_start_rent_car);
            }
        }

        private void goPriceDetail() {
            // Shows modal loading until the request completes or fails; on success the price page
            // opens with the title and content from the reply.
            showModalLoading();
            HashMap<String, Object> params = new HashMap<String, Object>();
            params.put("access_token", GlobalContext.getInstance().getDefaultToken());
            // Type 5 names the price document; the instant guide button asks the presenter for
            // type 8 instead.
            params.put("type", 5);
            ManagerFactory.getFactory().getManager(CommonInfoDao.class).getProtocol(params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<CommonResultBean>() {
                                   @Override
                                   public void onCompleted() {
                                       closeModalLoading();
                                   }

                                   @Override
                                   public void onError(Throwable e) {
                                       closeModalLoading();
                                   }

                                   @Override
                                   public void onNext(CommonResultBean commonResultBean) {

                                       if (commonResultBean.getSuccess()) {
                                           // Set before starting the page so returning from it
                                           // does not close the popup.
                                           needDismissPopForControlPop = false;
                                           getActivity().startActivity(BaseWebActivity.newIntent(commonResultBean.getData().get("title").toString(), null, commonResultBean.getData().get("content").toString()));
                                       } else {
                                           Toast.makeText(getActivity(), commonResultBean.getText(), Toast.LENGTH_LONG).show();
                                       }
                                   }
                               }
                    );

        }

        private void immediateInstantCar(long car, long takeAddr, boolean isInsure) {
            // Places a social-car order with car, insurance choice and pickup outlet; the reply
            // state chooses the screen to open.
            showModalLoading();
            HashMap<String, Object> params = new HashMap<String, Object>();
            params.put("access_token", GlobalContext.getInstance().getDefaultToken());
            params.put("car", car);
            params.put("isInsure", isInsure);
            params.put("takeAddr", takeAddr);
            ManagerFactory.getFactory().getManager(InstantCarDao.class).personImmediate(params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<CommonResultBean>() {
                                   @Override
                                   public void onCompleted() {
                                       closeModalLoading();
                                   }

                                   @Override
                                   public void onError(Throwable e) {
                                       closeModalLoading();
                                   }

                                   @Override
                                   public void onNext(CommonResultBean commonResultBean) {
                                       if (commonResultBean.getSuccess()) {
                                           // "state" is parsed as a double and then cut to int, so
                                           // "1.0" gives 1; an empty value counts as 0, which
                                           // shows the failure toast.
                                           int state = (int) Double.parseDouble(TextUtils.isEmpty(commonResultBean.getData().get("state").toString()) ? "0" : commonResultBean.getData().get("state").toString());
                                           if (state == 0) {
                                               Toast.makeText(getActivity(), "下单失败，请重新下单", Toast.LENGTH_LONG).show();
                                           } else {
                                               // target is parsed the same way and passed on: state
                                               // 1 opens the car-in-use screen, state 2 the deposit
                                               // screen, and other states open nothing.
                                               long target = (long) Double.parseDouble(TextUtils.isEmpty(commonResultBean.getData().get("target").toString()) ? "0" : commonResultBean.getData().get("target").toString());
                                               if (state == 1) {
                                                   // 立即开
                                                   getActivity().startActivity(InstantCarUsingActivity.newIntent(target));
                                               } else if (state == 2) {
                                                   getActivity().startActivity(InstantOrderFreezeFreezeDepositionActivity.newIntent(target));
                                               }
                                           }
                                       } else {
                                           Toast.makeText(getActivity(), commonResultBean.getText(), Toast.LENGTH_LONG).show();
                                       }
                                   }
                               }
                    );
        }

        /**
         * Holder for the shared load-more footer view; it needs no binding.
         */
        public class FooterVh extends RecyclerView.ViewHolder {
            public FooterVh(View itemView) {
                super(itemView);
            }
        }
    }

}
