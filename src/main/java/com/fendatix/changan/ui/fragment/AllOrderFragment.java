/*
 * Lists the user's orders for one type filter, page by page, and routes a tap to the screen that
 * fits the order. newInstance stores the filter in the arguments, and init copies it into type
 * before the first load. loadData then sends the token, current page and type to
 * AllOrderFragmentPresenter.getAllOrder, and the page count comes back through setTotalPage. A tap
 * on a company order does not open a screen here; it asks the presenter for that order instead.
 */
package com.fendatix.changan.ui.fragment;

import android.os.Bundle;
import android.view.View;

import com.fendatix.changan.R;
import com.fendatix.changan.app.GlobalContext;
import com.fendatix.changan.bean.OrderBean;
import com.fendatix.changan.presenter.fragment.AllOrderFragmentPresenter;
import com.fendatix.changan.rxapp.RxLceeListFragment;
import com.fendatix.changan.ui.activity.instant.InstantCarUsingActivity;
import com.fendatix.changan.ui.activity.instant.InstantOrderDetailActivity;
import com.fendatix.changan.ui.activity.instant.InstantOrderPayActivity;
import com.fendatix.changan.ui.activity.longshortrent.LongRentOrderDetailActivity;
import com.fendatix.changan.ui.activity.testdrive.TestDriveDeepOrderDetailActivity;
import com.fendatix.changan.ui.activity.testdrive.TestDriveOrderDetailActivity;
import com.fendatix.changan.ui.adapter.AllOrderListAdapter;
import com.fendatix.changan.view.fragment.AllOrderFragmentView;
import com.fendatix.common.adapter.SuperAdapter;

import java.util.HashMap;
import java.util.List;

/**
 * 全部订单Fragment，需要传入一个type作为请求参数
 * 点击订单时根据订单的类型跳转：
 * 1-在线取车订单
 * 2-试驾订单
 * 3-长租订单
 * 4-单位订单
 */

public class AllOrderFragment extends RxLceeListFragment<OrderBean, AllOrderFragmentView, AllOrderFragmentPresenter> implements AllOrderFragmentView {
    /**
     * Filter sent as the type request parameter. It is read from the arguments in init, so it is 0
     * only until then.
     */
    private int type = 0;


    public static AllOrderFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        AllOrderFragment fragment = new AllOrderFragment();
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
        // Must run before firstLoad, since loadData reads type when it builds the request.
        type = getArguments().getInt("type");
        firstLoad();
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("access_token", GlobalContext.getInstance().getDefaultToken());
        // currentPage is inherited from the base list fragment, so each request asks for whichever
        // page it holds at call time.
        params.put("page", currentPage);
        params.put("type", type);
        presenter.getAllOrder(pullToRefresh, params);
    }

    @Override
    public SuperAdapter<OrderBean> getAdapter(List<OrderBean> items) {
        return new AllOrderListAdapter(getActivity(), items, R.layout.recyclerview_item_order);
    }

    @Override
    public void onItemClick(View view, int viewType, int position) {
        super.onItemClick(view, viewType, position);
        // The order is read once here, but the test-drive branch reads the same item again through
        // the adapter.
        OrderBean order = adapter.getItem(position);
        // Routing by order type: 1 is online pickup, 2 is test drive, 3 is long rent and 4 is a
        // company order. Any other type opens nothing.
        switch (order.getType()) {
            case 1:
                //在线取车订单——需要兼容一下可预约车
                if (order.getStatus() == 0 || order.getStatus() == 1) {
                    startActivity(InstantCarUsingActivity.newIntent(order.getOrderId()));
                } else if (order.getStatus() == 3) {
                    if (order.getSubType() == 1) {
                        //可预约车订单
                        startActivity(InstantOrderPayActivity.newIntent(order.getOrderId()));
                    } else {
                        //在线取车订单
                        startActivity(InstantOrderDetailActivity.newIntent(order.getOrderId()));
                    }
                } else {
                    startActivity(InstantOrderDetailActivity.newIntent(order.getOrderId()));
                }
                break;
            case 2:
                //试驾订单——再判断是否深度试驾订单
                if (order.getSubType() == 0) {
                    startActivity(TestDriveOrderDetailActivity.newIntent(adapter.getItem(position).getOrderId()));
                } else {
                    startActivity(TestDriveDeepOrderDetailActivity.newIntent(adapter.getItem(position).getOrderId()));
                }
                break;
            case 3:
                //长租订单
                startActivity(LongRentOrderDetailActivity.newIntent(order.getOrderId()));
                break;
            case 4:
                //单位订单——取单位订单后进入车辆操作
                presenter.getUnitOrder(order.getOrderId());
                break;
            default:
                break;
        }
    }

    @Override
    public void setTotalPage(int totalPage) {
        // Forwards the total page count, received through AllOrderFragmentView, to the inherited
        // setMaxPage.
        setMaxPage(totalPage);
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
