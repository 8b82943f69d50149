/*
 * Lets the user type a place name, runs an AMap POI keyword search limited to the selected city,
 * lists the hits and returns the tapped place's coordinates as the activity result. Each text
 * change in etSearch calls doSearchQuery, whose asynchronous reply arrives in onPoiSearched; that
 * callback rechecks the box and compares the reply's query with mQuery so that late replies are
 * dropped. Tapping a row's card sends MSG_CARD_CLICK with the LatLonPoint to the static
 * ClickHandler, which puts it in the "poi" extra, sets RESULT_OK and finishes. mHandler is created
 * in initData and cleared in onDestroy, and it is static, so every instance of the activity shares
 * it.
 */
package com.fendatix.changan.ui.activity.car;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.ListViewCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.Bind;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.fendatix.changan.R;
import com.fendatix.changan.app.GlobalContext;
import com.fendatix.changan.rxapp.DkBaseActivity;
import com.fendatix.common.base.BasePresenter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class AddressSearchActivity extends DkBaseActivity implements PoiSearch.OnPoiSearchListener {
    /**
     * These fields are package-private so the generated ViewBinder can assign and clear them.
     */
    @Bind(R.id.btnGoBack)
    Button btnGoBack;
    @Bind(R.id.etSearch)
    EditText etSearch;
    @Bind(R.id.mListView)
    ListViewCompat mListView;
    /**
     * The only message code that ClickHandler acts on.
     */
    public static final int MSG_CARD_CLICK = 1;
    /**
     * Reset to 0 for each new query, so only the first page is ever requested.
     */
    private int mCurrentPage = 0;//当前页面，从0开始计数
    private PoiSearch.Query mQuery;//Poi查询条件类
    private PoiSearch mPoiSearch;//POI搜索
    private String mSearchKey = "";
    private ArrayList<PoiItem> mPoiItems;
    /**
     * Static, so the static adapter class can reach it without holding the activity.
     */
    private static ClickHandler mHandler;
    private String mLocationCity;
    private String mSelectedCity;
    /**
     * The list shown by setDefaultAdapter while the search box is empty.
     */
    private ArrayList<PoiItem> mSearchedPoiItems;

    /**
     * The two cities are read back in initData under the same keys, and selectedCity becomes the
     * search's city limit.
     */
    public static Intent newIntent(String locationCity, String selectedCity) {
        Intent intent = new Intent(GlobalContext.getInstance(), AddressSearchActivity.class);
        intent.putExtra("locationCity", locationCity);
        intent.putExtra("selectedCity", selectedCity);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_address_search;
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter: the search and its results are handled in the activity itself.
        return null;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initView();
        initData();
    }

    private void initView() {
        btnGoBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back button returns RESULT_OK with no data, so a caller must treat a missing
                // "poi" extra as no selection.
                setResult(RESULT_OK);
                finish();
            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Trimming makes whitespace-only input count as empty; for example "  " becomes ""
                // and shows the default list.
                String newText = s.toString().trim();
                int newTextLength = newText.length();
                if (TextUtils.isEmpty(newText) || newTextLength <= 0) {
                    setDefaultAdapter();
                } else {
                    mSearchKey = newText;
                    // Each keystroke starts a new search: typing "abc" issues three queries, and
                    // only the last one passes the mQuery check in onPoiSearched.
                    doSearchQuery();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void initData() {
        mHandler = new ClickHandler(this);
        mLocationCity = getIntent().getStringExtra("locationCity");
        mSelectedCity = getIntent().getStringExtra("selectedCity");
    }

    protected void doSearchQuery() {
        // The list is emptied while the new request is pending.
        mListView.setAdapter(null);
        Log.e("AddressSearchActivity", "doSearchQuery:" + mSearchKey);
        mCurrentPage = 0;
        // An empty category is passed, and an empty city when none was selected.
        mQuery = new PoiSearch.Query(mSearchKey, "", TextUtils.isEmpty(mSelectedCity) ? "" : mSelectedCity);
        mQuery.setCityLimit(true);//仅在指定城市搜索。
        // Up to 200 items come back on page 0, and no further pages are fetched.
        mQuery.setPageSize(200);// 设置每页最多返回多少条poiitem
        mQuery.setPageNum(mCurrentPage);//设置查第一页
        // A new PoiSearch replaces the previous one on each call, with this activity as its
        // listener.
        mPoiSearch = new PoiSearch(this, mQuery);
        mPoiSearch.setOnPoiSearchListener(this);
        mPoiSearch.searchPOIAsyn();
    }

    private void hideSoftKey(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int resultCode) {
        // If the box was cleared while the request was pending, the result is discarded and the
        // default list is shown.
        if (TextUtils.isEmpty(etSearch.getText().toString().trim())) {
            setDefaultAdapter();
        } else {
            // Only result code 1000 is handled; any other code leaves the list emptied by
            // doSearchQuery and shows no message.
            if (resultCode == 1000) {
                if (poiResult != null && poiResult.getQuery() != null) {// 搜索poi的结果
                    // A reply for an earlier query, such as "ab" arriving after "abc" was issued,
                    // fails this comparison and is ignored.
                    if (poiResult.getQuery().equals(mQuery)) {// 是否是同一条
                        mPoiItems = poiResult.getPois();// 取得第一页的poiitem数据，页数从数字0开始
                        mListView.setAdapter(new SearchedPoiItemsAdapter(this, mPoiItems));
                        // A null or empty page gets an adapter over null, which has zero rows,
                        // plus a short toast.
                        if (mPoiItems != null && mPoiItems.size() > 0) {
                        } else {
                            mListView.setAdapter(new SearchedPoiItemsAdapter(this, null));
                            Toast.makeText(AddressSearchActivity.this, "无搜索结果", Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    // The same empty list and toast are used when the result or its query is null.
                    mListView.setAdapter(new SearchedPoiItemsAdapter(this, null));
                    Toast.makeText(AddressSearchActivity.this, "无搜索结果", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    private void setDefaultAdapter() {
        // With no saved items, the adapter already on the list is kept.
        if (mSearchedPoiItems != null && mSearchedPoiItems.size() > 0) {
            mListView.setAdapter(new SearchedPoiItemsAdapter(this, mSearchedPoiItems));
        }
    }

    /**
     * The weak reference and the static nesting mean that a queued message does not keep a
     * destroyed activity alive.
     */
    private static class ClickHandler extends Handler {
        private WeakReference<AddressSearchActivity> mContext;

        public ClickHandler(AddressSearchActivity act) {
            mContext = new WeakReference<AddressSearchActivity>(act);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_CARD_CLICK:
                    AddressSearchActivity act = mContext.get();
                    // If the activity has already been collected, the message is dropped.
                    if (act != null) {
                        LatLonPoint latLonPoint = (LatLonPoint) msg.obj;
                        // A place without coordinates does nothing, and the screen stays open.
                        if (latLonPoint != null) {
                            Intent data = new Intent();
                            data.putExtra("poi", latLonPoint);
                            // The result is set before finish so that it is delivered to the
                            // caller.
                            act.setResult(RESULT_OK, data);
                            act.finish();
                            act.hideSoftKey(act.etSearch);
                        }
                    }
                    break;
            }
        }
    }

    static class SearchedPoiItemsAdapter extends BaseAdapter {
        private ArrayList<PoiItem> mPoiItems;
        private Context mContext;

        public SearchedPoiItemsAdapter(Context context, ArrayList<PoiItem> poiItems) {
            // The application context is stored, so the adapter holds no reference to the
            // activity; it is only used for inflating rows.
            mContext = context.getApplicationContext();
            mPoiItems = poiItems;
        }

        @Override
        public int getCount() {
            // A null list gives zero rows, which is how the no-result adapters render empty.
            return mPoiItems != null ? mPoiItems.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return mPoiItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as the item id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;

            // The row layout is inflated and its holder cached in the tag only the first time;
            // recycled rows reuse that holder.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.list_item_for_address_search_layout, parent, false);
                holder = new ViewHolder();
                holder.cardViewForAddress = (CardView) convertView.findViewById(R.id.cardViewForAddress);
                holder.tvAddressName = (AppCompatTextView) convertView.findViewById(R.id.tvAddressName);
                holder.tvAddressDetail = (AppCompatTextView) convertView.findViewById(R.id.tvAddressDetail);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            final PoiItem poiItem = mPoiItems.get(position);
            if (poiItem != null) {
                holder.cardViewForAddress.setCardBackgroundColor(Color.WHITE);
                // Hand the selected point to the activity's handler, which returns it as the result
                holder.cardViewForAddress.setOnClickListener((view) -> {
                    // mHandler is null after onDestroy, so taps arriving then are ignored.
                    if (mHandler != null) {
                        // Pending click messages are dropped first, so rapid taps deliver only the
                        // latest point.
                        mHandler.removeCallbacksAndMessages(null);
                        LatLonPoint latLonPoint = poiItem.getLatLonPoint();
                        Message msg = Message.obtain();
                        msg.what = MSG_CARD_CLICK;
                        msg.obj = latLonPoint;
                        mHandler.sendMessage(msg);
                    }
                });

                // Empty or null parts become "", so for example province "P", a null city, area
                // "A" and snippet "S" give "PAS".
                String addressDetail = getText(poiItem.getProvinceName()) + getText(poiItem.getCityName())
                        + getText(poiItem.getBusinessArea()) + getText(poiItem.getSnippet());
                // A fallback label is shown when the title is empty, and likewise for the detail
                // line below.
                holder.tvAddressName.setText(!TextUtils.isEmpty(poiItem.getTitle()) ? poiItem.getTitle() : "未知");
                holder.tvAddressDetail.setText(TextUtils.isEmpty(addressDetail) ? "未知" : addressDetail);
            }

            return convertView;
        }

        private String getText(String text) {
            return TextUtils.isEmpty(text) ? "" : text;
        }

        /**
         * Caches the three row views so getView avoids repeated lookups.
         */
        static class ViewHolder {
            CardView cardViewForAddress;
            AppCompatTextView tvAddressName;
            AppCompatTextView tvAddressDetail;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing queued messages and nulling the shared handler stops a late click from
        // finishing this destroyed instance.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }
}
