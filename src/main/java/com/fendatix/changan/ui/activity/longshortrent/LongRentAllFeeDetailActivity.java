/*
 * Shows a list of instalment fee items handed over through the launching intent, using the shared
 * list screen of RxLceeListActivity. newIntent packs the list under one extra key, and init reads
 * it back under the same key. Only when that list holds at least one item does init start the
 * first load, with load-more switched off; otherwise it shows the empty view. Each load passes the
 * stored list to the presenter, and getAdapter wraps the rows it is given in the fee detail
 * adapter.
 */
package com.fendatix.changan.ui.activity.longshortrent;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.Bind;

import com.fendatix.changan.R;
import com.fendatix.changan.app.GlobalContext;
import com.fendatix.changan.bean.LongRentInstalmentDetailBean;
import com.fendatix.changan.presenter.longshortrent.LongRentAllFeeDetailPresenter;
import com.fendatix.changan.rxapp.RxLceeListActivity;
import com.fendatix.changan.ui.adapter.LongRentAllFeeDetailAdapter;
import com.fendatix.changan.view.longshortrent.LongRentAllFeeDetailView;
import com.fendatix.changan.widget.CustomTitleView;
import com.fendatix.common.adapter.SuperAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Description：查看完整的费用明细
 */
public class LongRentAllFeeDetailActivity extends RxLceeListActivity<LongRentInstalmentDetailBean,
        LongRentAllFeeDetailView,
        LongRentAllFeeDetailPresenter> implements LongRentAllFeeDetailView {

    @Bind(R.id.view_title) CustomTitleView mTitle;
    /** 费用明细数据**/
    private ArrayList<LongRentInstalmentDetailBean> longRentAllFeeDetailBeanList;

    public static Intent newIntent(ArrayList<LongRentInstalmentDetailBean> longRentAllFeeDetailBeanList) {
        Intent intent = new Intent(GlobalContext.getInstance(), LongRentAllFeeDetailActivity.class);
        // The key must match the one read back in init, or the screen receives null and falls into
        // its empty branch.
        intent.putExtra("longRentAllFeeDetailBeanList", longRentAllFeeDetailBeanList);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_onlylist;
    }

    @Override
    protected LongRentAllFeeDetailPresenter createPresenter() {
        return new LongRentAllFeeDetailPresenter();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        mTitle.setTitle("费用合计");
        mTitle.setLeftButtonFromIcon(R.mipmap.icon_back, new CustomTitleView.OnLeftButtonClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Null when the extra is absent; the check below treats a null list and an empty list
        // alike.
        longRentAllFeeDetailBeanList = getIntent().getParcelableArrayListExtra("longRentAllFeeDetailBeanList");
        if (longRentAllFeeDetailBeanList != null && longRentAllFeeDetailBeanList.size() >= 1) {
            firstLoad();
            // Load-more is switched off because the whole list comes from the intent rather than
            // from pages.
            enableLoadMore(false);
        } else {
            // With no items firstLoad is never called, so the presenter is not asked, and a tap on
            // the empty view only shows a toast.
            emptyView.setVisibility(View.VISIBLE);
            emptyView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toastS("没有费用明细数据");
                }
            });
        }
    }

    @Override
    public void loadData(boolean isRefresh) {
        // Hands the intent's list to the presenter unchanged, together with the refresh flag from
        // the base screen.
        presenter.getAllFeeDetail(isRefresh, longRentAllFeeDetailBeanList);
    }

    @Override
    public SuperAdapter<LongRentInstalmentDetailBean> getAdapter(List<LongRentInstalmentDetailBean> infos) {
        return new LongRentAllFeeDetailAdapter(this, infos, R.layout.recycler_item_long_rent_all_fee_detail);
    }

    @Override
    public String getEmptyMessage() {
        return "暂无费用明细";
    }

    @Override
    public int getEmptyImage() {
        return R.mipmap.icon_no_data;
    }
}
