/*
 * Shows each order in a list row by writing its order number, with an "Order number:" label, into
 * a single text view. The rest of the record is not bound here.
 */
package com.fendatix.changan.ui.adapter;

import android.content.Context;

import com.fendatix.changan.R;
import com.fendatix.changan.bean.OrderBean;
import com.fendatix.common.adapter.SuperAdapter;
import com.fendatix.common.adapter.internal.SuperViewHolder;

import java.util.List;

/**
 * @desction 订单列表
 */

public class OrderListAdapter extends SuperAdapter<OrderBean> {

    private Context mContext;

    public OrderListAdapter(Context context, List<OrderBean> items, int layoutResId) {
        super(context, items, layoutResId);
        mContext = context;
    }

    @Override
    public void onBind(SuperViewHolder superViewHolder, int viewType, int layoutPosition, OrderBean bean) {
        // Only the order number is written, even though the view's id is tvStartTime.
        superViewHolder.setText(R.id.tvStartTime, "订单编号：" + bean.getOrderId());
    }
}
