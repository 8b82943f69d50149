/*
 * Lists charge rules under a title passed in the launch intent, and opens a web page for the rule
 * that is tapped. The screen relies on RxLceeListActivity for its loading cycle. init starts the
 * first load, and each load calls loadData, which hands the refresh flag to the presenter.
 * getAdapter, getEmptyMessage and getEmptyImage supply the row layout and the empty state.
 * Load-more is switched off, so loading happens only through the initial load and refreshes.
 */
package com.fendatix.changan.ui.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.fendatix.changan.R;
import com.fendatix.changan.app.GlobalContext;
import com.fendatix.changan.bean.ChargeRuleBean;
import com.fendatix.changan.presenter.user.AllRuleAndSecretPresenter;
import com.fendatix.changan.rxapp.RxLceeListActivity;
import com.fendatix.changan.ui.activity.BaseWebActivity;
import com.fendatix.changan.ui.adapter.AllRuleAndSecretAdapter;
import com.fendatix.changan.view.user.AllRuleAndSecretView;
import com.fendatix.changan.widget.CustomTitleView;
import com.fendatix.common.adapter.SuperAdapter;

import java.util.List;

public class AllRuleAndSecretActivity extends RxLceeListActivity<ChargeRuleBean, AllRuleAndSecretView, AllRuleAndSecretPresenter> implements AllRuleAndSecretView {

    @Bind(R.id.view_title)
    CustomTitleView mTitle;
    @Bind(R.id.emptyView)
    View mEmptyView;
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;


    @Override
    protected AllRuleAndSecretPresenter createPresenter() {
        return new AllRuleAndSecretPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_onlylist;
    }

    /**
     * The title is the only extra. init shows it unchanged, so the same screen can serve different
     * rule lists under different headings.
     */
    public static Intent newIntent(String title) {
        Intent intent = new Intent(GlobalContext.getInstance(), AllRuleAndSecretActivity.class);
        intent.putExtra("title", title);
        return intent;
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
        mTitle.setTitle(getIntent().getStringExtra("title"));
        // Load-more is disabled right after the first load starts, so this list never asks for
        // further pages.
        firstLoad();
        enableLoadMore(false);
    }

    @Override
    public void loadData(boolean refresh) {
        // The presenter receives the refresh flag unchanged and is expected to report results back
        // through AllRuleAndSecretView.
        presenter.getAllRuleAndSecretData(refresh);
    }

    @Override
    public SuperAdapter<ChargeRuleBean> getAdapter(List<ChargeRuleBean> mList) {
        // Each row uses the recycler_item_car_report_part layout rather than one made for rules.
        return new AllRuleAndSecretAdapter(this, mList, R.layout.recycler_item_car_report_part);
    }

    @Override
    public void onItemClick(View itemView, int viewType, int position) {
        super.onItemClick(itemView, viewType, position);
        // position indexes the adapter's current list directly, so it must refer to a row still
        // present in that list.
        ChargeRuleBean chargeRuleBean = adapter.getList().get(position);
        // The web screen gets the rule's title and content, with an empty string as the middle
        // argument.
        startActivity(BaseWebActivity.newIntent(chargeRuleBean.getTitle(), "", chargeRuleBean.getContent()));
    }

    @Override
    public String getEmptyMessage() {
        return "暂无数据";
    }

    @Override
    public int getEmptyImage() {
        return R.mipmap.icon_no_data;
    }
}
