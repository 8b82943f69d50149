/*
 * Lists the user's red-packet usage history in pages on the shared list-loading base. For each
 * load the presenter is asked for the base's current page, using the default token. The presenter
 * sends back the total page count through setTotalPage, which hands it to the base as its maximum
 * page. This class supplies the adapter, empty text and empty image.
 */
package com.fendatix.changan.ui.activity.usermoney;

import android.content.Intent;
import android.os.Bundle;

import butterknife.Bind;

import com.fendatix.changan.R;
import com.fendatix.changan.app.GlobalContext;
import com.fendatix.changan.bean.RedPacketsUseDetailBean;
import com.fendatix.changan.presenter.usermoney.RedPacketsUseDetailPresenter;
import com.fendatix.changan.rxapp.RxLceeListActivity;
import com.fendatix.changan.ui.adapter.RedPacketsUseDetailAdapter;
import com.fendatix.changan.view.usermoney.RedPacketsUseDetailView;
import com.fendatix.changan.widget.CustomTitleView;
import com.fendatix.common.adapter.SuperAdapter;

import java.util.List;

/**
 * Desction:红包使用明细
 */
public class RedPacketsUseDetailActivity
        extends RxLceeListActivity<RedPacketsUseDetailBean, RedPacketsUseDetailView, RedPacketsUseDetailPresenter>
        implements RedPacketsUseDetailView {

    @Bind(R.id.view_title)
    CustomTitleView mTitle;

    public static Intent newIntent() {
        return new Intent(GlobalContext.getInstance(), RedPacketsUseDetailActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_onlylist;
    }

    @Override
    protected RedPacketsUseDetailPresenter createPresenter() {
        return new RedPacketsUseDetailPresenter();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // Only the back button stays visible, and both right-side buttons are hidden.
        mTitle.showLeftButton();
        mTitle.setLeftButtonFromIcon(R.mipmap.icon_back, view -> finish());
        mTitle.setTitle("使用明细");
        mTitle.hiddenRightButton();
        mTitle.hiddenRightImgButton();
        // Unlike the red-packet list, load-more is not turned off here, because the history is
        // paged.
        firstLoad();
    }

    @Override
    public void loadData(boolean toUI) {
        // currentPage is kept by the base class, so each call fetches whichever page the base is
        // on.
        presenter.getUseDetail(toUI, GlobalContext.getInstance().getDefaultToken(), currentPage);
    }

    @Override
    public void setTotalPage(int totalPage) {
        setMaxPage(totalPage);
    }

    @Override
    public SuperAdapter<RedPacketsUseDetailBean> getAdapter(List<RedPacketsUseDetailBean> list) {
        return new RedPacketsUseDetailAdapter(GlobalContext.getInstance(), list, R.layout.recycler_item_money_detail);
    }

    @Override
    public String getEmptyMessage() {
        return "暂无红包使用明细";
    }

    @Override
    public int getEmptyImage() {
        return R.mipmap.icon_no_data;
    }
}
