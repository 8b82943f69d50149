/*
 * Lets the user pick an address and returns it to the caller as a PoiItem under the extra
 * "PoiItem" with RESULT_OK. While the search box is empty, the screen lists the user's address
 * history from Realm. That list has a header that uses the current location and a footer that
 * clears the history. Typing starts a POI keyword search in the given city. A pick from the search
 * results, the history, the current location or the map ends the screen. Search and map picks are
 * also saved to history through AddressHistoryDBTask. init opens the Realm that loadDataTask reads
 * and onDestroy closes; the location client exists only after the header is tapped.
 */
package com.fendatix.changan.ui.activity.yue;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.fendatix.changan.R;
import com.fendatix.changan.app.GlobalContext;
import com.fendatix.changan.bean.AddressHistoryBean;
import com.fendatix.changan.database.AddressHistoryDBTask;
import com.fendatix.changan.rxapp.DkBaseActivity;
import com.fendatix.changan.ui.activity.order.SelectAddressFromMapActivity;
import com.fendatix.changan.ui.adapter.AddressHistoryAdapter;
import com.fendatix.changan.ui.adapter.PoiSearchResultAdapter;
import com.fendatix.changan.widget.CustomCenterTextView;
import com.fendatix.changan.widget.CustomTitleView;
import com.fendatix.common.base.BasePresenter;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.Date;
import java.util.List;

public class SelectAddressActivity extends DkBaseActivity implements View.OnClickListener, TextWatcher, PoiSearch.OnPoiSearchListener, AMapLocationListener {
    /**
     * These request codes are matched in onActivityResult to tell a map pick from a favourites
     * pick.
     */
    private static final int REQUEST_MAP = 1000;  //地图选点请求码
    private static final int REQUEST_FAV = 1001;  //常用地址请求码
    @Bind(R.id.view_title)
    CustomTitleView mTitle;
    @Bind(R.id.edit_searchWord)
    TextView txt_searchWord;
    @Bind(R.id.layout_search)
    LinearLayout layoutSearch;
    @Bind(R.id.layout_history)
    LinearLayout layoutHistory;
    @Bind(R.id.history_result_list_view)
    ListView mLvResult;
    @Bind(R.id.location_from_fav)
    CustomCenterTextView locationFromFav;
    @Bind(R.id.location_dur)
    View locationDurView;
    @Bind(R.id.search_result_list_view)
    ListView mLvResultSearch;
    @Bind(R.id.search_load_layout)
    RelativeLayout loadLayout;
    @Bind(R.id.search_noresult_layout)
    RelativeLayout noResultLayout;

    /**
     * These three are replaced in init by the intent extras, which are null when the activity was
     * started with the no-argument newIntent.
     */
    private String titleName = "";  //标题
    private String hintString = ""; //搜索框提示语
    private String city = "";  //城市
    private View footView; //底部清除view
    AddressHistoryAdapter adapter; //地址列表适配器
    Realm realm;
    /**
     * Holds the latest query so that onPoiSearched can drop results whose query no longer matches
     * it.
     */
    private PoiSearch.Query query;// Poi查询条件类
    private PoiSearch poiSearch;// POI搜索
    private PoiResult poiResult; // poi返回的结果

    /**
     * Reset to 0 on every search, and only that first page is requested.
     */
    private int currentPage = 0;// 当前页面，从0开始计数

    /**
     * Builds an intent without extras, so init will read null for title, hint and city.
     */
    public static Intent newIntent() {
        return new Intent(GlobalContext.getInstance(), SelectAddressActivity.class);
    }

    /**
     * The keys "title", "hint" and "city" must match the ones init reads back.
     */
    public static Intent newIntent(String title, String hint, String city) {
        Intent intent = newIntent();
        intent.putExtra("title", title);
        intent.putExtra("hint", hint);
        intent.putExtra("city", city);
        return intent;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_cab_address_select;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // This instance is used by loadDataTask and must stay open until onDestroy closes it.
        realm = Realm.getDefaultInstance();
        Intent intent = getIntent();
        titleName = intent.getStringExtra("title");
        hintString = intent.getStringExtra("hint");
        city = intent.getStringExtra("city");
        //添加常用地址时隐藏常用地址入口
        if ("添加常用地址".equals(titleName)) {
            locationDurView.setVisibility(View.GONE);
            locationFromFav.setVisibility(View.GONE);
        }
        txt_searchWord.setHint(hintString);
        txt_searchWord.setFocusable(true);
        txt_searchWord.addTextChangedListener(this);
        mTitle.setLeftButtonFromIcon(R.mipmap.icon_back, (v) -> finish());
        mTitle.hiddenRightButton();
        mTitle.hiddenRightImgButton();
        mTitle.setTitle(titleName);

        //地址搜索选择
        mLvResultSearch.setOnItemClickListener((parent, view, position, id) -> {
            PoiItem item = (PoiItem) parent.getAdapter().getItem(position);
            Intent mIntent = new Intent();
            //保存到数据库
            AddressHistoryBean bean = new AddressHistoryBean();
            bean.setAddress(item.getTitle());
            bean.setAddtime(new Date().getTime());
            bean.setDescription(item.getSnippet());
            // Coordinates are stored as strings by concatenating with "", and the history tap
            // handler parses them back with Double.valueOf.
            bean.setLat("" + item.getLatLonPoint().getLatitude());
            bean.setLon("" + item.getLatLonPoint().getLongitude());
            bean.setMember(Long.parseLong(GlobalContext.getInstance().getDefaultUid()));
            bean.setModtime(new Date().getTime());
            bean.setStatus(1);
            AddressHistoryDBTask.asyncUpdateAddressHistory(bean);
            mIntent.putExtra("PoiItem", item);
            setResult(RESULT_OK, mIntent);
            finish();
        });
        //历史地址选择
        mLvResult.setOnItemClickListener((parent, view, position, id) -> {
            AddressHistoryBean item = (AddressHistoryBean) parent.getAdapter().getItem(position);
            if (item != null) {
                Intent mIntent = new Intent();
                LatLonPoint point = new LatLonPoint(Double.valueOf(item.getLat()), Double.valueOf(item.getLon()));
                // The PoiItem is rebuilt with id "1", and only the point, title and snippet come
                // from the stored record.
                PoiItem poi = new PoiItem("1", point, item.getAddress(), item.getDescription());
                mIntent.putExtra("PoiItem", poi);
                setResult(RESULT_OK, mIntent);
                finish();
            }
        });
        loadDataTask();
    }

    @Override
    @OnClick({R.id.location_from_map, R.id.location_from_fav})
    public void onClick(View v) {
        // Ids other than these two are ignored.
        switch (v.getId()) {
            case R.id.location_from_map://选择地图
                startActivityForResult(SelectAddressFromMapActivity.newIntent(), REQUEST_MAP);
                break;
            case R.id.location_from_fav://选择常用地址
                startActivityForResult(FavAddressActivity.newIntent(city), REQUEST_FAV);
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result or one without data leaves this screen open.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case REQUEST_FAV://选择常用地址请求回调
                    break;
                case REQUEST_MAP://地址选择请求回调
                    // A map pick is recorded in history the same way as a search result tap, then
                    // returned.
                    PoiItem item = data.getParcelableExtra("PoiItem");
                    Intent mIntent = new Intent();
                    //保存到数据库
                    AddressHistoryBean bean = new AddressHistoryBean();
                    bean.setAddress(item.getTitle());
                    bean.setAddtime(new Date().getTime());
                    bean.setDescription(item.getSnippet());
                    bean.setLat("" + item.getLatLonPoint().getLatitude());
                    bean.setLon("" + item.getLatLonPoint().getLongitude());
                    bean.setMember(Long.parseLong(GlobalContext.getInstance().getDefaultUid()));
                    bean.setModtime(new Date().getTime());
                    bean.setStatus(1);
                    AddressHistoryDBTask.asyncUpdateAddressHistory(bean);
                    mIntent.putExtra("PoiItem", item);
                    setResult(RESULT_OK, mIntent);
                    finish();
                    break;
                default:
                    // Unknown request codes return here and skip the final setResult.
                    return;
            }
            // For REQUEST_FAV, the favourites screen's data is passed back as received.
            setResult(RESULT_OK, data);
            finish();
        }
    }

    private AMapLocationClient mAMapLocationManager;
    private AMapLocationClientOption mLocationOption = null;

    /**
     * Any earlier client is destroyed first, so repeated header taps never leave two clients
     * running.
     */
    private void initLocation() {
        if (mAMapLocationManager != null) {
            mAMapLocationManager.onDestroy();
        }
        // 初始化client
        mAMapLocationManager = new AMapLocationClient(this);
        mLocationOption = new AMapLocationClientOption();
        // The later setOnceLocation(true) replaces this value, so only one fix is requested.
        mLocationOption.setOnceLocation(false);
        mLocationOption.setNeedAddress(true);
        // 设置只定位一次
        mLocationOption.setOnceLocation(true);
        // 设置网络请求超时时间
        mLocationOption.setHttpTimeOut(15000);
        // 设置为高精度定位模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // 设置定位监听
        mAMapLocationManager.setLocationListener(this);
        // The listener and option are set before startLocation, and the fix arrives in
        // onLocationChanged.
        mAMapLocationManager.setLocationOption(mLocationOption);
        // 启动定位
        mAMapLocationManager.startLocation();
    }

    /**
     * Fills the history list. The header is added only while the list has none. The footer is
     * added only when history exists, and tapping it deletes all history, empties the adapter and
     * removes itself.
     */
    private void loadDataTask() {//读取历史数据
        footView = LayoutInflater.from(GlobalContext.getInstance()).inflate(R.layout.activity_cab_select_footview_item, null);
        if (mLvResult.getHeaderViewsCount() == 0) {
            View headView = LayoutInflater.from(GlobalContext.getInstance()).inflate(R.layout.activity_cab_search_poi_list_item2, null);
            TextView poiName = (TextView) headView.findViewById(R.id.poi_name);
            poiName.setTextColor(getResources().getColor(R.color.Text_red));
            mLvResult.addHeaderView(headView);
            // The modal loading shown here is closed in onLocationChanged.
            headView.setOnClickListener((v) -> {
                showModalLoading();
                initLocation();
            });

        }

        // Only status 1 rows of the current member are read, newest first: records with addtime
        // 200 and 100 list as 200, then 100.
        RealmResults<AddressHistoryBean> listHistory = realm.where(AddressHistoryBean.class).equalTo("status", 1).equalTo("member", Long.parseLong(GlobalContext.getInstance().getDefaultUid())).findAll().sort("addtime", Sort.DESCENDING);
        if (listHistory.size() > 0) {
            // The footer is added before setAdapter below, which older Android versions require
            // for footers.
            mLvResult.addFooterView(footView);
            footView.setOnClickListener((v) -> {
                        AddressHistoryDBTask.asyncDeleteAllAddressHistory();
                        adapter.clear();
                        mLvResult.removeFooterView(footView);
                    }
            );
        }

        // copyFromRealm gives plain objects, so clearing the adapter leaves the database alone and
        // the list stays usable after the Realm closes.
        adapter = new AddressHistoryAdapter(this, realm.copyFromRealm(listHistory), new AddressHistoryAdapter.MultiItemViewTye());
        mLvResult.setAdapter(adapter);
    }

    /**
     * Runs on every text change. An empty or blank keyword shows the history again. Otherwise it
     * shows the loader and starts an async search for page 0 with 10 results. Each call replaces
     * query and poiSearch. If "a" and then "ab" are typed quickly, the "a" result no longer equals
     * query and is not shown.
     */
    protected void doSearchQuery() {
        String keyWord = txt_searchWord.getText().toString().trim();
        if (TextUtils.isEmpty(keyWord)) {
            layoutHistory.setVisibility(View.VISIBLE);
            layoutSearch.setVisibility(View.GONE);
        } else {
            layoutHistory.setVisibility(View.GONE);
            layoutSearch.setVisibility(View.VISIBLE);
            loadLayout.setVisibility(View.VISIBLE);
            mLvResultSearch.setVisibility(View.GONE);
            noResultLayout.setVisibility(View.GONE);
            currentPage = 0;
            query = new PoiSearch.Query(keyWord, "", city);
            query.setPageSize(10);
            query.setPageNum(currentPage);
            poiSearch = new PoiSearch(this, query);
            poiSearch.setOnPoiSearchListener(this);
            poiSearch.searchPOIAsyn();
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {
    }

    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        // Hidden on every callback, including a dropped stale result.
        loadLayout.setVisibility(View.GONE);
        // rCode 1000 means success here. Code 27 gets the network-invalid message, and any other code
        // is shown as its raw number.
        if (rCode == 1000) {
            if (result != null && result.getQuery() != null) {// 搜索poi的结果
                if (result.getQuery().equals(query)) {// 是否是同一条
                    poiResult = result;
                    // Only this first page is ever shown; no later page is requested.
                    List<PoiItem> poiItems = poiResult.getPois();// 取得第一页的poiitem数据，页数从数字0开始
                    if (poiItems != null && poiItems.size() > 0) {
                        mLvResultSearch.setAdapter(new PoiSearchResultAdapter(this, poiItems, new PoiSearchResultAdapter.MultiItemViewTye()));
                        mLvResultSearch.setVisibility(View.VISIBLE);
                    } else {
                        noResultLayout.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                noResultLayout.setVisibility(View.VISIBLE);
            }
        } else if (rCode == 27) {
            toastS(R.string.app_network_invalid);
        } else {
            // The toast shows the bare code, for example "1802".
            toastS("" + rCode);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        doSearchQuery();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // The header tap's loading dialog is closed before the result is checked.
        closeModalLoading();
        // A null or failed location shows the GPS message and keeps the screen open. The loading
        // dialog is closed first in both cases.
        if (amapLocation != null && amapLocation.getErrorCode() == 0) {
            Double geoLat = amapLocation.getLatitude();
            Double geoLng = amapLocation.getLongitude();
            Intent mIntent = new Intent();
            LatLonPoint point = new LatLonPoint(geoLat, geoLng);
            // The snippet joins road, street and POI name with no separator: road "A", street "B"
            // and POI "C" give "ABC".
            PoiItem poi = new PoiItem("1", point, amapLocation.getPoiName(), amapLocation.getRoad() + amapLocation.getStreet() + amapLocation.getPoiName());
            mIntent.putExtra("PoiItem", poi);
            setResult(RESULT_OK, mIntent);
            finish();
        } else {
            toastS("定位失败，请打开GPS后重新定位！");
        }

    }

    @Override
    protected void onDestroy() {
        // The location client is destroyed and the Realm closed before the base class cleanup.
        if (mAMapLocationManager != null) {
            mAMapLocationManager.onDestroy();
            mAMapLocationManager = null;
        }
        if (realm != null) {
            realm.close();
        }
        super.onDestroy();
    }


}
