/*
 * Lists other stores that offer a chosen car type and reports the store the user picks. The
 * launching intent supplies the current store id, the city and the car bean; init reads them,
 * loads the list, and fills the car header. loadData sends the city, store, model and device
 * location to presenter.getChangeStore. Picking a row posts a CarTypeAndStoreEvent, then posts
 * finish strings so the detail and list screens close, then finishes itself.
 */
package com.fendatix.changan.ui.activity.longshortrent;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.fendatix.changan.R;
import com.fendatix.changan.app.GlobalContext;
import com.fendatix.changan.bean.LongOrShortHostBean;
import com.fendatix.changan.bean.LongRentCarTypeDetailBean;
import com.fendatix.changan.bean.LongRentStoreBean;
import com.fendatix.changan.event.CarTypeAndStoreEvent;
import com.fendatix.changan.presenter.longshortrent.LongRentExchangeStorePresenter;
import com.fendatix.changan.rxapp.RxLceeListActivity;
import com.fendatix.changan.ui.adapter.LongRentExchangeStoreAdapter;
import com.fendatix.changan.view.longshortrent.LongRentExchangeStoreView;
import com.fendatix.changan.widget.CustomTitleView;
import com.fendatix.common.adapter.SuperAdapter;
import com.fendatix.common.support.EventBusHelper;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 长租更换门店
 */
public class LongRentExchangeStoreActivity
        extends RxLceeListActivity<LongRentStoreBean, LongRentExchangeStoreView, LongRentExchangeStorePresenter>
        implements LongRentExchangeStoreView {

    @Bind(R.id.view_title)
    CustomTitleView mTitle;
    @Bind(R.id.imgCarType)
    ImageView imgCarType;
    @Bind(R.id.tvLongRentCarType)
    TextView tvLongRentCarType;
    @Bind(R.id.tvCarTypePriceDur)
    TextView tvCarTypePriceDur;
    @Bind(R.id.tvCarTypeDescribe)
    TextView tvCarTypeDescribe;

    private LongOrShortHostBean selectHost;
    private LongRentCarTypeDetailBean longRentCarTypeDetailBean;
    /**
     * Read from the "selectStoreId" extra with a default of 0. It is sent as the reference store
     * in loadData and passed on to the map screen.
     */
    private long storeId;

    /**
     * Matched in finishThisActivity, so this screen closes when that string is posted on the bus.
     */
    public static final String FINISH_EXCHANGE_STORE_ACTIVITY = "FinishLongRentExchangeStoreActivity";

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishThisActivity(String resultStr){
        if(!TextUtils.isEmpty(resultStr) && resultStr.equals(FINISH_EXCHANGE_STORE_ACTIVITY)){
           finish();
        }
    }

    public static Intent newIntent(long selectStoreId, LongOrShortHostBean selectHost, LongRentCarTypeDetailBean longRentCarTypeDetailBean){
        Intent intent = new Intent(GlobalContext.getInstance(), LongRentExchangeStoreActivity.class);
        intent.putExtra("selectStoreId", selectStoreId);
        intent.putExtra("selectHost", selectHost);
        intent.putExtra("longRentCarTypeDetailBean", longRentCarTypeDetailBean);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_long_rent_exchange_store;
    }

    @Override
    protected LongRentExchangeStorePresenter createPresenter() {
        return new LongRentExchangeStorePresenter();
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
        mTitle.setTitle("更换门店");
        // The map button opens LongRentStoreFromMapActivity with the same store id, city and car.
        // That is another way to pick a store for this car type.
        mTitle.setRightButton("地图", new CustomTitleView.OnRightButtonClickListener() {
            @Override
            public void onClick(View button) {
                startActivity(LongRentStoreFromMapActivity.newIntent(storeId, selectHost, longRentCarTypeDetailBean));
            }
        });
        // The extras are read before firstLoad because loadData uses selectHost, storeId and the
        // car bean directly; the car bean must not be null.
        selectHost = getIntent().getParcelableExtra("selectHost");
        storeId = getIntent().getLongExtra("selectStoreId", 0);
        longRentCarTypeDetailBean = getIntent().getParcelableExtra("longRentCarTypeDetailBean");
        firstLoad();
        initCarTypeData();
    }

    private void initCarTypeData() {
        //加载车图
        if(!TextUtils.isEmpty(longRentCarTypeDetailBean.getCscmImage())) {
            Picasso.with(GlobalContext.getInstance())
                    .load(longRentCarTypeDetailBean.getCscmImage())
                    .fit()
                    .placeholder(R.mipmap.icon_car_image_smal_normal)
                    .error(R.mipmap.icon_car_image_smal_normal)
                    .tag(GlobalContext.getInstance())
                    .into(imgCarType);
        }
        tvLongRentCarType.setText(longRentCarTypeDetailBean.getCscmName());
        // Builds the text as class, then the second field, then the gear type. A getCscmFile value
        // of 1 shows manual, and any other value shows automatic, so 1 gives "A | B | 手动档" and 2
        // gives "A | B | 自动档".
        String carTypeDescribe = longRentCarTypeDetailBean.getCtclName() + " | " +
                longRentCarTypeDetailBean.getCspName() + " | " +
                (longRentCarTypeDetailBean.getCscmFile() ==1 ? "手动档" : "自动档" );
        tvCarTypeDescribe.setText(carTypeDescribe);
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        HashMap<String,Object> params = new HashMap<>();
        params.put("cityId", selectHost.getShId());
        params.put("storeId", storeId);
        params.put("modelId", longRentCarTypeDetailBean.getCscmId());
        params.put("page", currentPage);
        // The device's latitude and longitude are sent with the query, read from GlobalContext at
        // each load.
        params.put("lat", GlobalContext.getInstance().getLat());
        params.put("lon",GlobalContext.getInstance().getLon());
        presenter.getChangeStore(pullToRefresh, params);
    }

    @Override
    public SuperAdapter<LongRentStoreBean> getAdapter(List<LongRentStoreBean> list) {
        return new LongRentExchangeStoreAdapter(this, list, R.layout.recycler_long_rent_exchange_store_item);
    }

    @Override
    public void onItemClick(View itemView, int viewType, int position) {
        super.onItemClick(itemView, viewType,position);
        // The event carries the original car bean together with the chosen store to any bus
        // subscriber.
        CarTypeAndStoreEvent carTypeAndStoreEvent = new CarTypeAndStoreEvent();
        carTypeAndStoreEvent.setLongRentCarTypeDetailBean(longRentCarTypeDetailBean);
        carTypeAndStoreEvent.setLongRentStoreBean(((LongRentStoreBean) adapter.getList().get(position)));
        EventBusHelper.post(carTypeAndStoreEvent);
        // The two finish strings close the detail screen and LongRentCarTypeListActivity. The car
        // and store choice travels only by the event posted above, not by an activity result.
        EventBusHelper.post("FinishLongRentCarTypeDetailActivity");//返回
        EventBusHelper.post(LongRentCarTypeListActivity.FINISH_CAR_TYPE_ACTIVITY);//返回
        finish();
    }

    @Override
    public void setTotalPage(int page) {
        // The page count reported by the presenter is given to the list base through setMaxPage.
        setMaxPage(page);
    }

    @Override
    public String getEmptyMessage() {
        return "暂无可更换门店";
    }

    @Override
    public int getEmptyImage() {
        return R.mipmap.icon_no_data;
    }

}
