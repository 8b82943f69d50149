/*
 * Lists the user's ride bookings page by page and opens a screen that matches each booking's
 * status. loadData asks the presenter for the page in currentPage, setTotalPage passes the page
 * count to setMaxPage, and getAdapter, getEmptyMessage and getEmptyImage supply the rows and the
 * empty state. The list reloads from page 0 when a child screen returns RESULT_OK, or when a
 * changan.specialsorder broadcast carries a non-empty order_extra. The receiver for that broadcast
 * is registered in init and onResume and unregistered in onPause.
 */
package com.fendatix.changan.ui.activity.yue;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;

import com.fendatix.changan.R;
import com.fendatix.changan.app.GlobalContext;
import com.fendatix.changan.bean.SpecialsOrderBean;
import com.fendatix.changan.presenter.yue.OrderCabListPresenter;
import com.fendatix.changan.rxapp.RxLceeListActivity;
import com.fendatix.changan.ui.adapter.YueOrderListAdapter;
import com.fendatix.changan.view.yue.OrderCabListView;
import com.fendatix.changan.widget.CustomTitleView;
import com.fendatix.common.adapter.SuperAdapter;

import java.util.List;

public class YueOrderlistActivity extends RxLceeListActivity<SpecialsOrderBean, OrderCabListView, OrderCabListPresenter> implements OrderCabListView {

    @Bind(R.id.view_title)
    CustomTitleView mTitle;

    public static Intent newIntent() {
        Intent intent = new Intent(GlobalContext.getInstance(), YueOrderlistActivity.class);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_onlylist;
    }

    /**
     * A single receiver instance is kept, so the same object is passed to both register and
     * unregister.
     */
    private OrderBroadcastReceiver orderInfoBroadcastReceiver = new OrderBroadcastReceiver();

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        mTitle.setLeftButtonFromIcon(R.mipmap.icon_back, new CustomTitleView.OnLeftButtonClickListener() {
            @Override
            public void onClick(View button) {
                finish();
            }
        });
        mTitle.setTitle("约车订单");

        /* 用于刷新数据 */
        GlobalContext.getInstance().registerReceiver(orderInfoBroadcastReceiver, new IntentFilter("changan.specialsorder"));

        firstLoad();
    }

    /**
     * These are the request codes for child screens, and onActivityResult handles both of them in
     * the same way.
     */
    private static final int REQUST_CANCEL = 1000;
    private static final int REQUST_UPDATE = 1001;

    @Override
    public void onItemClick(View itemView, int viewType, int position) {
        super.onItemClick(itemView, viewType, position);
        SpecialsOrderBean specialsOrderBean = adapter.getItem(position);
        // The status selects the screen: 2 opens the booking detail with its cancel button, 3, 8
        // and 9 open the on-way screen, 4 opens the order detail, and 7 opens the not-handled
        // screen; any other status opens nothing.
        switch (specialsOrderBean.getStatus()) {
            case 2:
                startActivityForResult(YueDetailActivity.newIntent(specialsOrderBean), REQUST_CANCEL);
                break;
            case 3:
                startActivityForResult(OrderCabOnwayActivity.newIntent(specialsOrderBean), REQUST_CANCEL);
                break;
            case 4:
                startActivityForResult(OrderCabDetailActivity.newIntent(specialsOrderBean), REQUST_UPDATE);
                break;
            case 7:
                startActivityForResult(OrderCabNotHandleActivity.newIntent(specialsOrderBean), REQUST_UPDATE);
                break;
            case 8:
                startActivityForResult(OrderCabOnwayActivity.newIntent(specialsOrderBean), REQUST_CANCEL);
                break;
            case 9:
                startActivityForResult(OrderCabOnwayActivity.newIntent(specialsOrderBean), REQUST_CANCEL);
                break;
        }
    }

    @Override
    protected OrderCabListPresenter createPresenter() {
        return new OrderCabListPresenter();
    }

    @Override
    public void setTotalPage(int page) {
        setMaxPage(page);
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        // currentPage is sent as a string; the receiver and onActivityResult set it to 0 before
        // refreshing, so every refresh requests page 0.
        presenter.loadOrderData(pullToRefresh, GlobalContext.getInstance().getDefaultToken(), String.valueOf(currentPage));
    }

    @Override
    public String getEmptyMessage() {
        return "暂无约车订单";
    }

    @Override
    public int getEmptyImage() {
        return R.mipmap.icon_no_data;
    }

    @Override
    public SuperAdapter getAdapter(List<SpecialsOrderBean> list) {
        // Rows use the recycler_yue_order_cab_list_item layout with the application context.
        return new YueOrderListAdapter(GlobalContext.getInstance(), list, R.layout.recycler_yue_order_cab_list_item);
    }

    @Override
    public void onResume() {
        super.onResume();
        /* 用于刷新数据 */
        GlobalContext.getInstance().registerReceiver(orderInfoBroadcastReceiver, new IntentFilter("changan.specialsorder"));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the registration in onResume, so broadcasts sent while the screen is paused
        // are not received.
        GlobalContext.getInstance().unregisterReceiver(orderInfoBroadcastReceiver);
    }

    private class OrderBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing or empty order_extra is ignored, so only broadcasts that carry order text
            // trigger a reload.
            String orderInfo = intent.getStringExtra("order_extra");
            if (!TextUtils.isEmpty(orderInfo)) {
                currentPage = 0;
                autoRefresh();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code, such as a screen that closes without setting a result, leaves the
        // list unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUST_CANCEL:
                case REQUST_UPDATE:
                    currentPage = 0;
                    autoRefresh();
                    break;
            }
        }
    }
}
