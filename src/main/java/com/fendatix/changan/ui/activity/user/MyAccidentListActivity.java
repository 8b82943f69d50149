/*
 * Lists the user's accident reports on top of the shared list screen. loadData sends the user's
 * token to the presenter's getCartrouble, getAdapter builds the rows from
 * recycler_item_my_accident, and tapping a row opens the detail screen for that report. init loads
 * once with paging switched off. onRestart reloads when the user returns, so a document uploaded
 * on the detail screen appears without a manual refresh.
 */
package com.fendatix.changan.ui.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.Bind;

import com.fendatix.changan.R;
import com.fendatix.changan.app.GlobalContext;
import com.fendatix.changan.bean.CarReportTroubleBean;
import com.fendatix.changan.presenter.user.MyAccidentListPresenter;
import com.fendatix.changan.rxapp.RxLceeListActivity;
import com.fendatix.changan.ui.adapter.MyAccidentListAdapter;
import com.fendatix.changan.view.user.MyAccidentListView;
import com.fendatix.changan.widget.CustomTitleView;
import com.fendatix.common.adapter.SuperAdapter;

import java.util.HashMap;
import java.util.List;

/**
 * 我的事故--列表
 */
public class MyAccidentListActivity extends RxLceeListActivity<CarReportTroubleBean, MyAccidentListView, MyAccidentListPresenter> implements MyAccidentListView {

    @Bind(R.id.view_title)
    CustomTitleView mTitle;

    public static Intent newIntent() {
        return new Intent(GlobalContext.getInstance(), MyAccidentListActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_onlylist;
    }

    @Override
    protected MyAccidentListPresenter createPresenter() {
        return new MyAccidentListPresenter();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        mTitle.setTitle("我的事故");
        mTitle.setLeftButtonFromIcon(R.mipmap.icon_back, new CustomTitleView.OnLeftButtonClickListener() {
            @Override
            public void onClick(View button) {
                finish();
            }
        });
        // Starts the first load and disables load-more, so the whole list comes from one request
        // and is never paged.
        firstLoad();
        enableLoadMore(false);
    }

    /**
     * Reloads with pullToRefresh set to true every time the activity comes back to the foreground,
     * for example after closing the detail screen.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        loadData(true);
    }

    /**
     * The token is the only request parameter. pullToRefresh is passed through unchanged so the
     * presenter can tell a first load from a refresh.
     */
    @Override
    public void loadData(boolean pullToRefresh) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("access_token", GlobalContext.getInstance().getDefaultToken());

        presenter.getCartrouble(pullToRefresh, params);
    }

    @Override
    public SuperAdapter<CarReportTroubleBean> getAdapter(List<CarReportTroubleBean> list) {
        return new MyAccidentListAdapter(this, list, R.layout.recycler_item_my_accident);
    }

    /**
     * Calls super first, then passes the tapped report as the detail screen's Parcelable extra.
     */
    @Override
    public void onItemClick(View itemView, int viewType, int position) {
        super.onItemClick(itemView, viewType, position);
        startActivity(MyAccidentDetailActivity.newIntent(adapter.getItem(position)));
    }

    /**
     * The text and image used when the list has no reports.
     */
    @Override
    public String getEmptyMessage() {
        return "暂无数据";
    }

    @Override
    public int getEmptyImage() {
        return R.mipmap.icon_no_data;
    }
}
