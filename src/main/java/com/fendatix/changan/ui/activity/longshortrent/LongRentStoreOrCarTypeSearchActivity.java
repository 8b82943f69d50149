/*
 * Lets the user search stores or car types by typed name, with the mode chosen by the searchType
 * extra that newIntent packs. goSearch reads the extras on each tap, builds a request map and
 * hands it to the presenter, which answers through longRentAreaSearchResult or
 * longRentCarTypeResult. Each of those callbacks installs a new adapter on the one RecyclerView
 * and closes the screen when a row is tapped. A chosen store or own-store car type goes back as a
 * Parcelable result; other car types open the detail screen instead.
 */
package com.fendatix.changan.ui.activity.longshortrent;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.fendatix.changan.R;
import com.fendatix.changan.app.GlobalContext;
import com.fendatix.changan.bean.LongOrShortHostBean;
import com.fendatix.changan.bean.LongRentCarTypeDetailBean;
import com.fendatix.changan.bean.LongRentStoreBean;
import com.fendatix.changan.presenter.longshortrent.LongRentStoreOrCarTypeSearchPresenter;
import com.fendatix.changan.rxapp.DkBaseActivity;
import com.fendatix.changan.view.longshortrent.LongRentStoreOrCarTypeSearchView;
import com.fendatix.common.adapter.OnItemClickListener;
import com.fendatix.common.adapter.SuperAdapter;
import com.fendatix.common.adapter.internal.SuperViewHolder;

import java.util.HashMap;
import java.util.List;

public class LongRentStoreOrCarTypeSearchActivity extends DkBaseActivity<LongRentStoreOrCarTypeSearchView, LongRentStoreOrCarTypeSearchPresenter>
        implements LongRentStoreOrCarTypeSearchView {

    /**
     * Values of the searchType extra; goSearch sends any value other than STORE_SEARCH down the
     * car-type branch.
     */
    public static final int STORE_SEARCH = 1;
    public static final int CAR_TYPE_SEARCH = 2;
    private long selectStoreId;
    /**
     * The defaults here are overwritten from the launching intent on every goSearch, so they only
     * matter before the first search.
     */
    private int searchType = 1;
    private LongOrShortHostBean selectHost;

    /**
     * Uses the application context from GlobalContext; selectHost is read back with
     * getParcelableExtra, so it has to travel as a Parcelable.
     */
    public static Intent newIntent(long selectStoreId, int searchType, LongOrShortHostBean selectHost) {
        Intent intent = new Intent(GlobalContext.getInstance(), LongRentStoreOrCarTypeSearchActivity.class);
        intent.putExtra("selectStoreId", selectStoreId);
        intent.putExtra("searchType", searchType);
        intent.putExtra("selectHost", selectHost);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_long_rent_store_or_car_type_search;
    }

    @Bind(R.id.etSearch)
    EditText etSearch;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;

    @Override
    protected LongRentStoreOrCarTypeSearchPresenter createPresenter() {
        return new LongRentStoreOrCarTypeSearchPresenter();
    }

    @OnClick(R.id.btnGoBack)
    protected void goBack() {
        finish();
    }

    @OnClick(R.id.tvOkSearch)
    protected void goSearch() {
        // Trimming makes whitespace-only input count as empty, so no request is sent for it.
        String searchTxt = etSearch.getText().toString().trim();
        selectHost = getIntent().getParcelableExtra("selectHost");
        selectStoreId = getIntent().getLongExtra("selectStoreId", 0);
        searchType = getIntent().getIntExtra("searchType", STORE_SEARCH);
        if (!TextUtils.isEmpty(searchTxt)) {
            if (searchType == STORE_SEARCH) {
                HashMap<String, Object> params = new HashMap<>();
                // selectHost is dereferenced without a check, so a launch without the selectHost
                // extra fails here on the first real search.
                params.put("cityId", selectHost.getShId());
                params.put("lat", GlobalContext.getInstance().getLat());
                params.put("lon", GlobalContext.getInstance().getLon());
                params.put("storeName", searchTxt);
                // A missing extra reads as 0, and then no storeId key is sent at all; for example,
                // a store id of 0 gives a request with only cityId, lat, lon and storeName.
                if (selectStoreId > 0) {
                    params.put("storeId", selectStoreId);
                }
                presenter.getLongShortRentSearchStores(params);
            } else {
                HashMap<String, Object> params = new HashMap<>();
                params.put("accountType", 1);
                params.put("cityId", selectHost.getShId());
                // Unlike the store search, this branch always sends storeId, even when it is 0.
                params.put("storeId", selectStoreId);
                params.put("name", searchTxt);
                params.put("page", 0);
                params.put("rows", -1);
                presenter.getCarTypeModels(params);
            }
        }
    }

    @Override
    public void longRentAreaSearchResult(final List<LongRentStoreBean> longRentStoreBeanList) {
        // Every result builds a new adapter and layout manager, replacing whatever list was shown
        // before.
        final StoreSearchAdapter storeSearchAdapter = new StoreSearchAdapter(LongRentStoreOrCarTypeSearchActivity.this, longRentStoreBeanList, R.layout.custom_expand_view_item);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(storeSearchAdapter);
        storeSearchAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int viewType, int position) {
                Intent data = new Intent();
                // The cast picks the Parcelable overload of putExtra; the caller reads the store
                // under the key selectStore.
                data.putExtra("selectStore", (Parcelable) longRentStoreBeanList.get(position));
                setResult(Activity.RESULT_OK, data);
                finish();
            }
        });
    }

    @Override
    public void longRentCarTypeResult(final List<LongRentCarTypeDetailBean> longRentCarTypeDetailBeanList) {
        final CarTypeSearchAdapter carTypeSearchAdapter = new CarTypeSearchAdapter(LongRentStoreOrCarTypeSearchActivity.this, longRentCarTypeDetailBeanList, R.layout.custom_expand_view_item);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(carTypeSearchAdapter);
        carTypeSearchAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int viewType, int position) {
                // isOwnStore decides whether to return the car type directly or open its detail
                // screen.
                if (longRentCarTypeDetailBeanList.get(position).isOwnStore()) {
                    Intent data = new Intent();
                    data.putExtra("selectCarType", (Parcelable) longRentCarTypeDetailBeanList.get(position));
                    setResult(Activity.RESULT_OK, data);
                } else {
                    // finish below runs in both branches, so on this path the detail screen stays
                    // open and this screen closes without calling setResult.
                    startActivityForResult(LongRentCarTypeDetailActivity.newIntent(selectStoreId, selectHost, longRentCarTypeDetailBeanList.get(position)), 101);
                }
                finish();
            }
        });
    }

    /**
     * Both adapters fill the single txt_view of custom_expand_view_item with one name per row.
     */
    private class StoreSearchAdapter extends SuperAdapter<LongRentStoreBean> {

        public StoreSearchAdapter(Context context, List<LongRentStoreBean> items, int layoutResId) {
            super(context, items, layoutResId);
        }

        @Override
        public void onBind(SuperViewHolder holder, int viewType, int position, LongRentStoreBean item) {
            holder.setText(R.id.txt_view, item.getStoreName());
        }
    }

    private class CarTypeSearchAdapter extends SuperAdapter<LongRentCarTypeDetailBean> {

        public CarTypeSearchAdapter(Context context, List<LongRentCarTypeDetailBean> items, int layoutResId) {
            super(context, items, layoutResId);
        }

        @Override
        public void onBind(SuperViewHolder holder, int viewType, int position, LongRentCarTypeDetailBean item) {
            // The row text for a car type comes from getCscmName.
            holder.setText(R.id.txt_view, item.getCscmName());
        }
    }
}
