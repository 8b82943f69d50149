/*
 * Shows the payment records of one long-rent order as a list with no paging. newIntent puts the
 * order id in the intent; init sets the title and back button, reads the id, starts the first load
 * and turns off load-more. loadData sends the token and order id to the presenter together with
 * the refresh flag. getAdapter, getEmptyMessage and getEmptyImage give the base list activity its
 * row adapter and the text and icon for an empty list.
 */
package com.fendatix.changan.ui.activity.longshortrent;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.Bind;

import com.fendatix.changan.R;
import com.fendatix.changan.app.GlobalContext;
import com.fendatix.changan.bean.LongRentPayedRecordBean;
import com.fendatix.changan.presenter.longshortrent.LongRentPayedRecordPresenter;
import com.fendatix.changan.rxapp.RxLceeListActivity;
import com.fendatix.changan.ui.adapter.LongRentPayedRecordAdapter;
import com.fendatix.changan.view.longshortrent.LongRentPayedRecordView;
import com.fendatix.changan.widget.CustomTitleView;
import com.fendatix.common.adapter.SuperAdapter;

import java.util.HashMap;
import java.util.List;

/**
 * 支付记录页面（长租）
 */
public class LongRentHasPayRecordActivity extends RxLceeListActivity<LongRentPayedRecordBean, LongRentPayedRecordView, LongRentPayedRecordPresenter> implements LongRentPayedRecordView {
    @Bind(R.id.view_title)
    CustomTitleView mTitle;
    private long orderId;
    /**
     * The key "orderId" must match the one read in init.
     */
    public static Intent newIntent(long orderId) {
        Intent intent = new Intent(GlobalContext.getInstance(), LongRentHasPayRecordActivity.class);
        intent.putExtra("orderId", orderId);
        return intent;
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_long_rent_has_pay_record;
    }

    @Override
    protected LongRentPayedRecordPresenter createPresenter() {
        return new LongRentPayedRecordPresenter();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        mTitle.setTitle("支付记录");
        mTitle.setLeftButtonFromIcon(R.mipmap.icon_back, new CustomTitleView.OnLeftButtonClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Read before firstLoad, because loadData sends orderId; if the extra is missing it is 0
        // and the request goes out with orderId 0.
        orderId= getIntent().getLongExtra("orderId",0);
        firstLoad();
        // The request in loadData carries no page number, so the whole list comes back at once.
        enableLoadMore(false); //禁止上拉加载
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("access_token",  GlobalContext.getInstance().getDefaultToken());
        params.put("orderId", orderId);
        presenter.getOrderPayedRecord(pullToRefresh, params);
    }
    
    @Override
    public SuperAdapter<LongRentPayedRecordBean> getAdapter(List<LongRentPayedRecordBean> items) {

        return new LongRentPayedRecordAdapter(this, items, R.layout.recycler_item_rent_payed_record_detail);
    }

    @Override
    public String getEmptyMessage() {
        return "暂无记录";
    }

    @Override
    public int getEmptyImage() {
        return R.mipmap.icon_no_data;
    }
}
