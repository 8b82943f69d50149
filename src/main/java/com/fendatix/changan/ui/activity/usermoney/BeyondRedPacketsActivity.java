/*
 * Shows the user's expired red packets as one list under a title bar with only a back button. init
 * sets up the title, requests the first load and turns off load-more. loadData passes the refresh
 * flag and a fixed type to the presenter. getAdapter, getEmptyMessage and getEmptyImage supply the
 * row rendering and the empty state.
 */
package com.fendatix.changan.ui.activity.usermoney;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.Bind;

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

public class BeyondRedPacketsActivity extends RxLceeListActivity<RedPacketsBean,RedPacketsView,RedPacketsPresenter> implements RedPacketsView {
    @Bind(R.id.view_title)
    CustomTitleView mTitle;

    /**
     * @return 返回一个Intent
     */
    public static Intent newIntent() {
        // Built on the application context from GlobalContext, so callers need no Activity to
        // create it.
        return new Intent(GlobalContext.getInstance(), BeyondRedPacketsActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_onlylist;
    }

    @Override
    protected RedPacketsPresenter createPresenter() {
        return new RedPacketsPresenter();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // Only the left back button stays visible, and both right buttons are hidden; tapping back
        // finishes this screen.
        mTitle.showLeftButton();
        mTitle.setLeftButtonFromIcon(R.mipmap.icon_back, new CustomTitleView.OnLeftButtonClickListener() {
            @Override
            public void onClick(View imgLeft) {
                finish();
            }
        });
        mTitle.setTitle("已过期");
        mTitle.hiddenRightButton();
        mTitle.hiddenRightImgButton();
        // The first load is requested before load-more is disabled, so this list has no paging.
        firstLoad();
        enableLoadMore(false);
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        String type = "2";        //2.已过期的红包
        // pullToRefresh is forwarded unchanged, and the type never varies for this screen.
        presenter.getRedPackets(pullToRefresh,type);
    }

    @Override
    public SuperAdapter<RedPacketsBean> getAdapter(List<RedPacketsBean> data) {
        // Rows use the expired-packet item layout, and the adapter gets the application context
        // rather than this activity.
        return new RedPacketsAdapter(GlobalContext.getInstance(), data, R.layout.recyclerview_item_beyond_redpackets);
    }

    @Override
    public String getEmptyMessage() {
        // Shown with getEmptyImage when no expired packets come back.
        return "暂无过期红包";
    }

    @Override
    public int getEmptyImage() {
        return R.mipmap.icon_no_data;
    }
}
