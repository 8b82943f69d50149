/*
 * Shows the user's red packets as one list on the shared list-loading base. init sets up a back
 * button, a title and an exchange button that opens the exchange screen for a result. Rows come
 * from the presenter's getRedPackets, and this class supplies the adapter, empty text and empty
 * image. Two text views open the usage-detail and other-red-packets screens. A successful return
 * from any screen started for a result reloads both the list and the user's info.
 */
package com.fendatix.changan.ui.activity.usermoney;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.fendatix.changan.R;
import com.fendatix.changan.app.GlobalContext;
import com.fendatix.changan.bean.RedPacketsBean;
import com.fendatix.changan.presenter.usermoney.RedPacketsPresenter;
import com.fendatix.changan.rxapp.RxLceeListActivity;
import com.fendatix.changan.ui.adapter.RedPacketsAdapter;
import com.fendatix.changan.view.usermoney.RedPacketsView;
import com.fendatix.changan.widget.CustomTitleView;
import com.fendatix.common.adapter.SuperAdapter;

import java.util.List;

/**
 * Desction:红包
 */
public class RedPacketsActivity extends RxLceeListActivity<RedPacketsBean, RedPacketsView, RedPacketsPresenter>
        implements View.OnClickListener, RedPacketsView {
    @Bind(R.id.view_title)
    CustomTitleView mTitle;

    @Bind(R.id.tvBeyondRedPacketsBottom)
    TextView mTvBeyondRedPacketsBottom;

    public static Intent newIntent() {
        return new Intent(GlobalContext.getInstance(), RedPacketsActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_red_packets;
    }

    @Override
    protected RedPacketsPresenter createPresenter() {
        return new RedPacketsPresenter();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        mTitle.setLeftButtonFromIcon(R.mipmap.icon_back, view -> finish());
        mTitle.setTitle("红包");
        // Request code 101 is never checked in onActivityResult, so any RESULT_OK return triggers
        // the reload.
        mTitle.setRightButton("兑换", view -> startActivityForResult(ExchangeRedPacketsActivity.newIntent(), 101));
        // Load-more is turned off after the first load, so scrolling asks for no further pages.
        firstLoad();
        enableLoadMore(false);
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        presenter.getRedPackets(pullToRefresh, "1");
    }

    @Override
    public SuperAdapter<RedPacketsBean> getAdapter(List<RedPacketsBean> list) {
        return new RedPacketsAdapter(GlobalContext.getInstance(), list, R.layout.recyclerview_item_redpackets);
    }

    @Override
    public String getEmptyMessage() {
        return "暂无可用红包";
    }

    @Override
    public int getEmptyImage() {
        return R.mipmap.icon_no_data;
    }

    @Override
    public void showError(Throwable e, boolean pullToRefresh) {
        super.showError(e, pullToRefresh);
    }

    @Override
    @OnClick({R.id.tvRedPacketsDetail, R.id.tvBeyondRedPacketsBottom})
    public void onClick(View view) {
        // Both bound views share this handler, and any other id falls through and does nothing.
        switch (view.getId()) {
            case R.id.tvRedPacketsDetail://红包使用明细
                startActivity(RedPacketsUseDetailActivity.newIntent());
                break;
            case R.id.tvBeyondRedPacketsBottom:
                startActivity(BeyondRedPacketsActivity.newIntent());
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A canceled return leaves the list as it was. On success the list is refreshed and the
        // user's info is fetched again with the default token.
        if (resultCode == RESULT_OK) {
            autoRefresh();
            presenter.getUserInfo(GlobalContext.getInstance().getDefaultToken());
        }
    }
}
