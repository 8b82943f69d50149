/*
 * Shows a paged list of orders filtered by a type taken from the fragment arguments. newInstance
 * stores the type and init starts the first load. Each loadData builds the request from the
 * default token, the base class's currentPage and that type, then hands it to the presenter. The
 * presenter reports the page count back through setTotalPage. Tapping a row opens the long-rent
 * order detail for that row's order id.
 */
package com.fendatix.changan.ui.fragment;

import android.os.Bundle;
import android.view.View;

import com.fendatix.changan.R;
import com.fendatix.changan.app.GlobalContext;
import com.fendatix.changan.bean.OrderBean;
import com.fendatix.changan.presenter.fragment.AllOrderFragmentPresenter;
import com.fendatix.changan.rxapp.RxLceeListFragment;
import com.fendatix.changan.ui.activity.longshortrent.LongRentOrderDetailActivity;
import com.fendatix.changan.ui.adapter.OrderListAdapter;
import com.fendatix.changan.view.fragment.AllOrderFragmentView;
import com.fendatix.common.adapter.SuperAdapter;

import java.util.HashMap;
import java.util.List;

public class LongOrderFragment extends RxLceeListFragment<OrderBean, AllOrderFragmentView, AllOrderFragmentPresenter> implements AllOrderFragmentView {

    /**
     * Re-read from the arguments on every load, so the initial 0 applies only before the first
     * loadData.
     */
    private int type = 0;

    /**
     * The type travels in the arguments Bundle so it survives fragment recreation; loadData reads
     * it back under the same "type" key.
     */
    public static LongOrderFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("type",type);
        LongOrderFragment fragment = new LongOrderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_complete_status;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected AllOrderFragmentPresenter createPresenter() {
        return new AllOrderFragmentPresenter();
    }

    @Override
    protected void init() {
        super.init();
        firstLoad();
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        // Requires arguments set by newInstance; a fragment built any other way has no "type"
        // entry to read.
        type = getArguments().getInt("type");
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("access_token", GlobalContext.getInstance().getDefaultToken());
        params.put("page", currentPage);
        params.put("type", type);
        presenter.getMyOrder(pullToRefresh, params);
    }


    @Override
    public SuperAdapter<OrderBean> getAdapter(List<OrderBean> list) {
        return new OrderListAdapter(getActivity(), list, R.layout.recyclerview_item_order);
    }


    @Override
    public void onItemClick(View view, int viewType, int position) {
        super.onItemClick(view, viewType, position);
        // The position indexes the adapter's current list, so the row tapped and the order opened
        // stay in step only while that list matches what is shown.
        startActivity(LongRentOrderDetailActivity.newIntent(adapter.getList().get(position).getOrderId()));
    }


    /**
     * 获取到最大页码
     *
     * @param totalPage
     */
    @Override
    public void setTotalPage(int totalPage) {
        // Stores the page count the presenter reports as the base list's maximum page.
        this.setMaxPage(totalPage);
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
