/*
 * Shows the car types available at a chosen rental store and returns the one the user picks. The
 * city and store come in as intent extras and feed every query. loadData and goSearch build
 * parameter maps for presenter.getCarTypeModels, while filter criteria arrive as a
 * LongRentCarTypeFilterEvent on the event bus. A choice made on the detail screen comes back
 * through onActivityResult, or through the bus in seletThisCarType. A car from another store goes
 * to LongRentExchangeStoreActivity, which finishes this screen by posting
 * FINISH_CAR_TYPE_ACTIVITY.
 */
package com.fendatix.changan.ui.activity.longshortrent;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.fendatix.changan.R;
import com.fendatix.changan.app.GlobalContext;
import com.fendatix.changan.bean.LongOrShortHostBean;
import com.fendatix.changan.bean.LongRentCarTypeAttributeBean;
import com.fendatix.changan.bean.LongRentCarTypeDetailBean;
import com.fendatix.changan.bean.LongRentStoreBean;
import com.fendatix.changan.event.LongRentCarTypeFilterEvent;
import com.fendatix.changan.presenter.longshortrent.LongRentCarTypeListPresenter;
import com.fendatix.changan.rxapp.RxLceeListActivity;
import com.fendatix.changan.ui.adapter.LongRentCarTypeAdapter;
import com.fendatix.changan.view.longshortrent.LongRentCarTypeListView;
import com.fendatix.changan.widget.CustomTitleView;
import com.fendatix.common.adapter.SuperAdapter;
import com.fendatix.common.support.EventBusHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 选择长租车型列表
 */
public class LongRentCarTypeListActivity
        extends RxLceeListActivity<LongRentCarTypeDetailBean, LongRentCarTypeListView, LongRentCarTypeListPresenter>
        implements LongRentCarTypeListView {

    @Bind(R.id.view_title)
    CustomTitleView mTitle;
    @Bind(R.id.linearGoSearchLongRentCarType)
    LinearLayout linearGoSearchLongRentCarType;
    @Bind(R.id.linearForSearch)
    LinearLayout linearForSearch;
    @Bind(R.id.btnInSearchGoBack)
    Button btnInSearchGoBack;
    @Bind(R.id.etSearch)
    EditText etSearch;
    @Bind(R.id.tvOkSearch)
    TextView tvOkSearch;
    @Bind(R.id.drawerLayoutFilter)
    DrawerLayout drawerLayoutFilter;

    /**
     * selectHost and selectTakeStore are dereferenced without null checks in loadData, goSearch
     * and the navigation calls, so both extras must be present in the launching intent.
     */
    private LongOrShortHostBean selectHost;//选择的城市信息
    private LongRentStoreBean selectTakeStore;//选择的取车门店
    /**
     * LongRentExchangeStoreActivity posts this exact string on the bus after the user picks a
     * store, and finishThisActivity matches it.
     */
    public static final String FINISH_CAR_TYPE_ACTIVITY = "FinishLongRentCarTypeListActivity";
    /**
     * Stays null until the first filter event arrives; while it is null, loadData sends no brand,
     * grade or power constraint.
     */
    private LongRentCarTypeFilterEvent carTypeFilterEvent;

    /**
     * The extra keys written here must match the ones init and getAdapter read back with
     * getParcelableExtra.
     */
    public static Intent newIntent(LongRentStoreBean selectTakeStore, LongOrShortHostBean selectHost){
        Intent intent = new Intent(GlobalContext.getInstance(), LongRentCarTypeListActivity.class);
        intent.putExtra("selectTakeStore", selectTakeStore);
        intent.putExtra("selectHost", selectHost);
        return intent;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void carTypeFilter(LongRentCarTypeFilterEvent carTypeFilterEvent) {
        // The filter is stored and currentPage is reset to 0 before firstLoad, so the reload
        // starts from the first page with the new criteria. The open drawer is closed so the list
        // shows behind it.
        if (carTypeFilterEvent != null) {
            if (drawerLayoutFilter.isDrawerOpen(Gravity.RIGHT)) {
                drawerLayoutFilter.closeDrawer(Gravity.RIGHT);
            }
            this.carTypeFilterEvent = carTypeFilterEvent;
            currentPage = 0;
            firstLoad();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishThisActivity(String resultStr){
        if(!TextUtils.isEmpty(resultStr) && resultStr.equals(FINISH_CAR_TYPE_ACTIVITY)){
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void seletThisCarType(LongRentCarTypeDetailBean longRentCarTypeDetailBean){
           // A car type at the chosen store is returned to the caller at once. Otherwise the user
           // must pick another store, and the exchange screen later closes this activity through
           // the finish string.
           if(longRentCarTypeDetailBean.isOwnStore()){
               finishAndResultData(longRentCarTypeDetailBean);
           }else{
               startActivity(LongRentExchangeStoreActivity.newIntent(selectTakeStore.getStoreId(), selectHost, longRentCarTypeDetailBean));
           }
    }

    /**
     * The caller reads the chosen bean under the "selectCarType" key; finishAndResultData is the
     * single exit used by both the bus path and onActivityResult.
     */
    private void finishAndResultData(LongRentCarTypeDetailBean longRentCarTypeDetailBean) {
        Intent intent = new Intent();
        intent.putExtra("selectCarType", longRentCarTypeDetailBean);
        LongRentCarTypeListActivity.this.setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_long_rent_car_type_list;
    }

    @Override
    protected LongRentCarTypeListPresenter createPresenter() {
        return new LongRentCarTypeListPresenter();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        mTitle.setLeftButtonFromIcon(R.mipmap.icon_back, new CustomTitleView.OnLeftButtonClickListener() {
            @Override
            public void onClick(View button) {
                finish();
            }
        });
        mTitle.setTitle("选择车型");
        mTitle.setRightButton("筛选", new CustomTitleView.OnRightButtonClickListener() {
            @Override
            public void onClick(View button) {
                // openDrawer runs only when the right-hand filter drawer is closed, so repeated
                // taps on the filter button have no further effect.
                if (!drawerLayoutFilter.isDrawerOpen(Gravity.RIGHT)) {
                    drawerLayoutFilter.openDrawer(Gravity.RIGHT);
                }
            }
        });
        mTitle.setViewLineTitleBottomVisibility(View.GONE);//隐藏标题下方分割线
        // Both extras are read before firstLoad so that they are in place for loadData, which uses
        // them directly. presenter.getConditions then fetches the filter options, which come back
        // through carFilterData.
        selectHost = getIntent().getParcelableExtra("selectHost");
        selectTakeStore = getIntent().getParcelableExtra("selectTakeStore");
        firstLoad();
        presenter.getConditions();
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        HashMap<String,Object> params = new HashMap<>();
        params.put("cityId", selectHost.getShId());
        params.put("storeId", selectTakeStore.getStoreId());
        params.put("page", currentPage);
        params.put("accountType", 1);//下单账户
        // With rows set to -1 the request asks for every car type at once. currentPage is still
        // sent, and setTotalPage records the server's page count.
        params.put("rows", -1);//请求所有车型
        if(carTypeFilterEvent!=null) {
            // A filter id is sent only when it is positive, so 0 means any. For example, brand 3,
            // grade 0 and power 2 add brand=3 and power=2 and leave grade out.
            if (carTypeFilterEvent.getSelectBrandsId() > 0) {
                params.put("brand", carTypeFilterEvent.getSelectBrandsId());//品牌
            }
            if (carTypeFilterEvent.getSelectGradesId() > 0) {
                params.put("grade", carTypeFilterEvent.getSelectGradesId());//级别
            }
            if (carTypeFilterEvent.getSelectPowersId() > 0) {
                params.put("power", carTypeFilterEvent.getSelectPowersId());//动力类型
            }
        }
        presenter.getCarTypeModels(pullToRefresh, params);
    }

    @Override
    public void carFilterData(LongRentCarTypeAttributeBean longRentCarTypeAttributeBean) {
        // The attribute options from getConditions are passed on through the bus rather than used
        // here, so whichever view builds the filter choices receives them.
        EventBusHelper.post(longRentCarTypeAttributeBean);
    }

    @Override
    public void setTotalPage(int page) {
        setMaxPage(page);
    }

    @Override
    public SuperAdapter<LongRentCarTypeDetailBean> getAdapter(List<LongRentCarTypeDetailBean> list) {
        // The store is read again from the intent extra, not from the selectTakeStore field, and
        // its name is given to the adapter for each row.
        LongRentStoreBean longRentStoreBean = getIntent().getParcelableExtra("selectTakeStore");
        return new LongRentCarTypeAdapter(this, list, R.layout.recycler_item_long_rent_car_type, longRentStoreBean.getStoreName());
    }

    @Override
    public void onItemClick(View itemView, int viewType, int position) {
        super.onItemClick(itemView, viewType,position);
        // The detail screen is opened for a result with request code 101. Its RESULT_OK reply is
        // handled in onActivityResult.
        startActivityForResult(LongRentCarTypeDetailActivity.newIntent(selectTakeStore.getStoreId(), selectHost, (LongRentCarTypeDetailBean) adapter.getList().get(position)), 101);
    }

    @Override
    public String getEmptyMessage() {
        return "暂无车型";
    }

    @Override
    public int getEmptyImage() {
        return R.mipmap.icon_no_data;
    }

    @Override
    public void onBackPressed() {
        // A back press first closes an open filter drawer; only a back press with the drawer
        // closed leaves the screen.
        if (drawerLayoutFilter.isDrawerOpen(Gravity.RIGHT)) {
            drawerLayoutFilter.closeDrawer(Gravity.RIGHT);
        } else {
            super.onBackPressed();
        }
    }

    @OnClick(R.id.linearGoSearchLongRentCarType)
    public void goSearchCarType(){
        //切换到搜索车型界面
        linearGoSearchLongRentCarType.setVisibility(View.GONE);
        linearForSearch.setVisibility(View.VISIBLE);
        mTitle.setVisibility(View.GONE);//关闭在列表的时候的主title

        // In search mode the back button finishes the whole activity instead of returning to the
        // list layout.
        btnInSearchGoBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        ArrayList<String> mangerCarList = new ArrayList<>();
        mTitle.setTitle("搜索车型");
        mTitle.hiddenRightButton();
        // The field is made focusable before requestFocus, and toggleSoftInput then flips the
        // keyboard, which opens it when it was closed, so the user can type at once.
        etSearch.setFocusable(true);
        etSearch.setFocusableInTouchMode(true);
        etSearch.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @OnClick(R.id.tvOkSearch)
    protected void goSearch() {
        String searchTxt = etSearch.getText().toString().trim();
        // Blank or whitespace-only input does nothing: no request is sent and the keyboard stays
        // open.
        if(TextUtils.isEmpty(searchTxt)){

        }else {
            // The name search always asks for page 0 with all rows and sends no brand, grade or
            // power filter, even when a filter event has been received.
            HashMap<String, Object> params = new HashMap<>();
            params.put("accountType", 1);
            params.put("cityId", selectHost.getShId());
            params.put("storeId", selectTakeStore.getStoreId());
            params.put("name", searchTxt);
            params.put("page", 0);
            params.put("rows", -1);
            presenter.getCarTypeModels(false, params);
            //这样可以隐藏软键盘
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // hideSoftInputFromWindow needs a window token, so the keyboard is hidden only when
            // some view holds focus.
            if (getCurrentFocus() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code is accepted. A RESULT_OK reply with data passes its "selectCarType"
        // bean straight back to this screen's caller.
        if(data!=null) {
            if (resultCode==RESULT_OK) {
                LongRentCarTypeDetailBean longRentCarTypeDetailBean = data.getParcelableExtra("selectCarType");
                finishAndResultData(longRentCarTypeDetailBean);
            }
        }
    }

}
