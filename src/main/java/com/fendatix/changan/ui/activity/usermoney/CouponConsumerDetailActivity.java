/*
 * Shows a paged list of coupon usage records. init sets up the back button and title, then calls
 * the inherited firstLoad. loadData asks the presenter for records using the default token and the
 * inherited currentPage. setTotalPage passes the presenter's page count to setMaxPage. The
 * adapter, empty message and empty image tell the base list how to draw rows and the empty state.
 */
package com.fendatix.changan.ui.activity.usermoney;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.Bind;

import com.fendatix.changan.R;
import com.fendatix.changan.app.GlobalContext;
import com.fendatix.changan.bean.ConsumerRecordBean;
import com.fendatix.changan.presenter.usermoney.CouponConsumerDetailPresenter;
import com.fendatix.changan.rxapp.RxLceeListActivity;
import com.fendatix.changan.ui.adapter.UserMoneyDetailListAdapter;
import com.fendatix.changan.view.usermoney.CouponConsumerDetailView;
import com.fendatix.changan.widget.CustomTitleView;
import com.fendatix.common.adapter.SuperAdapter;

import java.util.List;

public class CouponConsumerDetailActivity
        extends RxLceeListActivity<ConsumerRecordBean, CouponConsumerDetailView, CouponConsumerDetailPresenter>
        implements CouponConsumerDetailView {


    @Bind(R.id.view_title)
    CustomTitleView mTitle;

    /**
     * Built from the application-wide context, so callers need no Activity to create it. It
     * carries no extras, because the screen reads everything it needs from GlobalContext.
     */
    public static Intent newIntent() {
        return new Intent(GlobalContext.getInstance(), CouponConsumerDetailActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_onlylist;
    }

    @Override
    protected CouponConsumerDetailPresenter createPresenter() {
        return new CouponConsumerDetailPresenter();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // super.init runs first so the inherited list setup is done before the title is set up and
        // loading starts.
        super.init(savedInstanceState);
        mTitle.setLeftButtonFromIcon(R.mipmap.icon_back, new CustomTitleView.OnLeftButtonClickListener() {
            @Override
            public void onClick(View button) {
                finish();
            }
        });
        mTitle.setTitle("即行券使用明细");
        // Loading starts only after the title is ready, so the list request runs with the screen
        // fully set up.
        firstLoad();
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        // pullToRefresh is passed through unchanged, and the page number comes from the inherited
        // currentPage field.
        presenter.loadConsumerRecord(pullToRefresh, GlobalContext.getInstance().getDefaultToken(), currentPage);
    }

    @Override
    public void setTotalPage(int totalPage) {
        // Sets the upper bound for paging, so the base list knows when there are no more pages to
        // request.
        setMaxPage(totalPage);
    }

    @Override
    public SuperAdapter<ConsumerRecordBean> getAdapter(List<ConsumerRecordBean> data) {
        return new UserMoneyDetailListAdapter(this, data, R.layout.recycler_item_money_detail);
    }

    @Override
    public String getEmptyMessage() {
        return "暂无即行券使用明细";
    }


    @Override
    public int getEmptyImage() {
        return R.mipmap.icon_no_data;
    }
}
