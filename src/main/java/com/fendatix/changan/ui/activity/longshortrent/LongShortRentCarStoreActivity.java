/*
 * Lets the user choose a rental store. It takes a selected city (host) and the full city list from
 * its launch intent, asks the presenter for that city's areas and their stores, and shows the
 * areas in one list and the chosen area's stores in another. Picking a store ends the screen with
 * both the host and the store as its result; a store returned by the map or search screen is
 * passed back the same way. Choosing another city through the city picker replaces selectHost and
 * reruns initData, which reloads both lists. When no host is given, the lists stay hidden and only
 * the no-data message and the passed city name appear.
 */
package com.fendatix.changan.ui.activity.longshortrent;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.fendatix.changan.R;
import com.fendatix.changan.app.GlobalContext;
import com.fendatix.changan.bean.LongOrShortHostBean;
import com.fendatix.changan.bean.LongRentAreaBean;
import com.fendatix.changan.bean.LongRentStoreBean;
import com.fendatix.changan.bean.LongShortRentCityBean;
import com.fendatix.changan.presenter.longshortrent.LongShortRentCarStorePresenter;
import com.fendatix.changan.rxapp.DkBaseActivity;
import com.fendatix.changan.ui.adapter.LongRentAreaAdapter;
import com.fendatix.changan.ui.adapter.LongRentStoreAdapter;
import com.fendatix.changan.view.longshortrent.LongShortRentCarStoreView;
import com.fendatix.changan.widget.CustomTitleView;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LongShortRentCarStoreActivity extends DkBaseActivity<LongShortRentCarStoreView, LongShortRentCarStorePresenter> implements View.OnClickListener, LongShortRentCarStoreView {

    public static final String FINISH_ACTIVITY_STRING = "LongShortRentCarStoreActivity";

    /**
     * Finishes the screen when a String event equal to FINISH_ACTIVITY_STRING is delivered on the
     * main thread; any other string is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishThisActivity(String finishLongShortRentCarStoreActivity) {
        if (finishLongShortRentCarStoreActivity.equals(FINISH_ACTIVITY_STRING)) {
            finish();
        }
    }

    @Bind(R.id.view_title)
    CustomTitleView mTitle;

    //选择完城市的跳转
    public static final int SELECT_HOST = 101;
    //选择完门店的跳转
    public static final int SELECT_STORE = 102;

    private LongShortRentCityBean longShortRentCityBean;
    /**
     * Overload for starting without a preselected store. selectTakeHostName is only displayed when
     * selectHost is null, and the city bean travels as a Gson JSON string rather than as a
     * Parcelable.
     */
    public static Intent newIntent(LongOrShortHostBean selectHost, String selectTakeHostName, LongShortRentCityBean longShortRentCityBean) {
        Intent intent = new Intent(GlobalContext.getInstance(), LongShortRentCarStoreActivity.class);
        intent.putExtra("selectHost", selectHost);
        intent.putExtra("selectTakeHostName",selectTakeHostName);
        intent.putExtra("longShortRentCityBean", new Gson().toJson(longShortRentCityBean));
        return intent;
    }

    /**
     * Overload carrying a preselected store id, which is forwarded to the server and to the map
     * and search screens. No selectTakeHostName is set, so if selectHost is null the city label
     * gets no text.
     */
    public static Intent newIntent(long selectStoreId, LongOrShortHostBean selectHost, LongShortRentCityBean longShortRentCityBean) {
        Intent intent = new Intent(GlobalContext.getInstance(), LongShortRentCarStoreActivity.class);
        intent.putExtra("selectStoreId", selectStoreId);
        intent.putExtra("selectHost", selectHost);
        intent.putExtra("longShortRentCityBean", new Gson().toJson(longShortRentCityBean));
        return intent;
    }

    private LongOrShortHostBean selectHost;
    /**
     * 0 means no store is preselected. It stays 0 when the screen is started through the first
     * newIntent overload, and only values above 0 are sent as storeId.
     */
    private long selectStoreId = 0;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_long_short_rent_car_type;
    }

    @Override
    protected LongShortRentCarStorePresenter createPresenter() {
        return new LongShortRentCarStorePresenter();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        mTitle.setTitle("选择门店");
        mTitle.setLeftButtonFromIcon(R.mipmap.icon_back, new CustomTitleView.OnLeftButtonClickListener() {
            @Override
            public void onClick(View button) {
                finish();
            }
        });
        mTitle.setViewLineTitleBottomVisibility(View.GONE);
        // Extras are read before initData because initData branches on selectHost.
        selectHost = getIntent().getParcelableExtra("selectHost");
        String longShortRentCityBeanStr = getIntent().getStringExtra("longShortRentCityBean");
        // A null bean that newIntent serialized comes back as null here; onClick checks for this
        // before opening the city picker.
        longShortRentCityBean = new Gson().fromJson(longShortRentCityBeanStr, LongShortRentCityBean.class);
        selectStoreId = getIntent().getLongExtra("selectStoreId", selectStoreId);
        initData();
    }

    private void initData() {
        // Without a host nothing can be loaded, so the map button is removed and only the
        // whole-page no-data message shows.
        if (selectHost == null) {
            mTitle.removeRightButton();
            tvLongRentCitySelect.setText(getIntent().getStringExtra("selectTakeHostName"));
            tvAreaAndStoreNoDataMessage.setVisibility(View.VISIBLE);
            lvArea.setVisibility(View.GONE);
            lvStore.setVisibility(View.GONE);
        } else {
            tvAreaAndStoreNoDataMessage.setVisibility(View.GONE);
            loadAreaAndStoreData();
            tvLongRentCitySelect.setText(selectHost.getShName());
            // The map screen returns its pick under SELECT_STORE, which onActivityResult handles
            // the same way as a search result.
            mTitle.setRightButton("地图", new CustomTitleView.OnRightButtonClickListener() {
                @Override
                public void onClick(View button) {
                    startActivityForResult(LongRentStoreFromMapActivity.newIntent(selectStoreId,selectHost), SELECT_STORE);

                }
            });
        }
    }

    private void loadAreaAndStoreData() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("cityId", selectHost.getShId());
        // isLocal is true when either name contains the other, so a located name such as
        // "Chongqing City" matches a host named "Chongqing", and the reverse also matches.
        params.put("isLocal", GlobalContext.getInstance().getLocationCity().contains(selectHost.getShName()) || selectHost.getShName().contains(GlobalContext.getInstance().getLocationCity()));
        params.put("lat", GlobalContext.getInstance().getLat());
        params.put("lon", GlobalContext.getInstance().getLon());
        if (selectStoreId > 0) {
            params.put("storeId", selectStoreId);
        }
        // The area list comes back through longRentAreaAndStoreResult.
        presenter.getLongShortRentStores(params);
    }

    @Override
    public void longRentAreaAndStoreResult(List<LongRentAreaBean> longRentAreaBeanList) {
        // The list is kept in a field because the area click listener indexes it by position.
        this.longRentAreaBeanList = longRentAreaBeanList;
        initAreaData();
    }

    @Bind(R.id.tvLongRentCitySelect)
    TextView tvLongRentCitySelect;
    @Bind(R.id.linearGoSearchLongRentStore)
    LinearLayout linearGoSearchLongRentStore;
    @Bind(R.id.lvArea)
    ListView lvArea;
    @Bind(R.id.lvStore)
    ListView lvStore;
    @Bind(R.id.tvAreaAndStoreNoDataMessage)
    TextView tvAreaAndStoreNoDataMessage;

    private List<LongRentAreaBean> longRentAreaBeanList;
    private LongRentAreaAdapter longRentAreaAdapter;

    private void initAreaData() {
        // A null or empty area list hides both lists. Otherwise area 0 is selected and its stores
        // are shown at once, so the store side matches the highlighted area without a click.
        if (longRentAreaBeanList == null || longRentAreaBeanList.size() < 1) {
            tvAreaAndStoreNoDataMessage.setVisibility(View.VISIBLE);
            lvArea.setVisibility(View.GONE);
            lvStore.setVisibility(View.GONE);
        } else {
            tvAreaAndStoreNoDataMessage.setVisibility(View.GONE);
            lvArea.setVisibility(View.VISIBLE);
            lvStore.setVisibility(View.VISIBLE);
            // A new adapter is built for every result, so choosing another city fully replaces the
            // previous areas.
            longRentAreaAdapter = new LongRentAreaAdapter(this, longRentAreaBeanList);
            lvArea.setAdapter(longRentAreaAdapter);
            longRentAreaAdapter.setSelectItem(0);
            initStoreData(longRentAreaBeanList.get(0).getStores());
            lvArea.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Marks the tapped row, redraws the list, then swaps the store list to that
                    // area's stores.
                    longRentAreaAdapter.setSelectItem(position);
                    longRentAreaAdapter.notifyDataSetChanged();
                    initStoreData(longRentAreaBeanList.get(position).getStores());
                }
            });
        }
    }

    @Bind(R.id.tvStoreNoDataMessage)
    TextView tvStoreNoDataMessage;
    private LongRentStoreAdapter longRentStoreAdapter;

    private void initStoreData(List<LongRentStoreBean> longRentStoreBeanList) {
        // An area with no stores shows its own message and hides only the store list, so the area
        // list stays usable.
        if (longRentStoreBeanList == null || longRentStoreBeanList.size() < 1) {
            tvStoreNoDataMessage.setVisibility(View.VISIBLE);
            lvStore.setVisibility(View.GONE);
        } else {
            tvStoreNoDataMessage.setVisibility(View.GONE);
            lvStore.setVisibility(View.VISIBLE);
            longRentStoreAdapter = new LongRentStoreAdapter(this, longRentStoreBeanList, R.layout.list_long_rent_store_item);
            // The listener captures this call's list, so a position always refers to the stores
            // currently shown.
            lvStore.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    finishResultForData(longRentStoreBeanList.get(position));

                }
            });
            lvStore.setAdapter(longRentStoreAdapter);
        }
    }

    //将数据返回
    private void finishResultForData(LongRentStoreBean longRentStoreBean) {
        // The caller receives both the current host and the store, so a city change made on this
        // screen comes back together with the store.
        Intent data = new Intent();
        data.putExtra("selectHost", selectHost);
        data.putExtra("selectStore", longRentStoreBean);
        setResult(RESULT_OK, data);
        finish();
    }


    @Override
    @OnClick({R.id.tvLongRentCitySelect, R.id.linearGoSearchLongRentStore})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvLongRentCitySelect:
                // The city picker needs the full city bean; without it only a toast is shown.
                if (longShortRentCityBean == null) {
                    toastL("暂无可选城市");
                    return;
                }
                startActivityForResult(LongShortSelectCityActivity.newIntent(longShortRentCityBean), SELECT_HOST);
                break;
            case R.id.linearGoSearchLongRentStore:
                // Searching needs a host, because the search screen is given selectHost together
                // with the preselected store id.
                if (selectHost == null) {
                    toastL("请先更换城市");
                    return;
                }
                startActivityForResult(LongRentStoreOrCarTypeSearchActivity.newIntent(selectStoreId,1, selectHost), SELECT_STORE);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled return, or one without data, leaves the screen as it was.
        if (data == null||resultCode !=RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // A new host reruns initData, which hides the no-data message, reloads the areas and
            // sets the map button again.
            case SELECT_HOST:
                selectHost = data.getParcelableExtra("selectHost");
                initData();
                break;
            // Results from the map screen and from the search screen both use SELECT_STORE and are
            // forwarded unchanged as this screen's result.
            case SELECT_STORE:
                LongRentStoreBean longRentStoreBean = data.getParcelableExtra("selectStore");
                finishResultForData(longRentStoreBean);
                break;
        }
    }
}
