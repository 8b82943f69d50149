/*
 * Shows the paid items of one long-rent order as a list, with a title button that opens the
 * payment record screen for the same orderId. init reads orderId, sets up both title buttons and
 * calls firstLoad. The inherited list logic calls loadData, which sends the token and orderId to
 * the presenter. getAdapter, getEmptyMessage and getEmptyImage supply the rows and the empty
 * state.
 */
package com.fendatix.changan.ui.activity.longshortrent;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.Bind;

import com.fendatix.changan.R;
import com.fendatix.changan.app.GlobalContext;
import com.fendatix.changan.bean.LongRentPayedBean;
import com.fendatix.changan.presenter.longshortrent.LongRentPayedDetailPresenter;
import com.fendatix.changan.rxapp.RxLceeListActivity;
import com.fendatix.changan.ui.adapter.LongRentPayedDetailAdapter;
import com.fendatix.changan.view.longshortrent.LongRentPayedDetailView;
import com.fendatix.changan.widget.CustomTitleView;
import com.fendatix.common.adapter.SuperAdapter;

import java.util.HashMap;
import java.util.List;

public class LongRentPayedDetailActivity extends RxLceeListActivity<LongRentPayedBean, LongRentPayedDetailView, LongRentPayedDetailPresenter> implements LongRentPayedDetailView {

    @Bind(R.id.view_title)
    CustomTitleView mTitle;
    private long orderId;

    public static Intent newIntent(long orderId) {
        final Intent intent = new Intent(GlobalContext.getInstance(), LongRentPayedDetailActivity.class);
        intent.putExtra("orderId", orderId);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_long_rent_payed_detail;
    }

    @Override
    protected LongRentPayedDetailPresenter createPresenter() {
        return new LongRentPayedDetailPresenter();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // A missing extra yields 0, which is used as is both in loadData and in the payment record
        // intent.
        orderId = getIntent().getLongExtra("orderId", 0);
        mTitle.setTitle("累计已付");
        mTitle.setLeftButtonFromIcon(R.mipmap.icon_back, new CustomTitleView.OnLeftButtonClickListener() {
            @Override
            public void onClick(View button) {
                finish();
            }
        });
        mTitle.setRightButton("支付记录", new CustomTitleView.OnRightButtonClickListener() {
            @Override
            public void onClick(View button) {
                startActivity(LongRentHasPayRecordActivity.newIntent(orderId));
            }
        });
        firstLoad();
        // loadData sends no page or offset, so the whole list comes from one request, and
        // load-more stays off.
        enableLoadMore(false);
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("access_token", GlobalContext.getInstance().getDefaultToken());
        params.put("orderId", orderId);
        presenter.getOrderPayedDetail(pullToRefresh, params);
    }

    @Override
    public SuperAdapter<LongRentPayedBean> getAdapter(List<LongRentPayedBean> list) {
        // Each LongRentPayedBean in list becomes one row inflated from
        // recycler_item_rent_payed_detail.
        return new LongRentPayedDetailAdapter(this, list, R.layout.recycler_item_rent_payed_detail);
    }

    @Override
    public String getEmptyMessage() {
        return "暂无已付明细";
    }

    @Override
    public int getEmptyImage() {
        return R.mipmap.icon_no_data;
    }
}
