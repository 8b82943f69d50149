/*
 * Binds one red-packet usage record to a list row. Every row gets the same green round state icon,
 * a negative amount, the time it was added and a profile line that ends with the order number in
 * brackets.
 */
package com.fendatix.changan.ui.adapter;

import android.content.Context;

import com.fendatix.changan.R;
import com.fendatix.changan.app.GlobalContext;
import com.fendatix.changan.bean.RedPacketsUseDetailBean;
import com.fendatix.common.adapter.SuperAdapter;
import com.fendatix.common.adapter.internal.SuperViewHolder;
import com.fendatix.common.utils.java.DateTimeUtils;

import java.util.Date;
import java.util.List;

/**
 * Describe 红包使用明细适配器
 */
public class RedPacketsUseDetailAdapter extends SuperAdapter<RedPacketsUseDetailBean> {

    public RedPacketsUseDetailAdapter(Context context, List<RedPacketsUseDetailBean> items, int layoutResId) {
        super(context, items, layoutResId);
    }

    @Override
    public void onBind(SuperViewHolder viewHolder, int viewType, int layoutPosition, RedPacketsUseDetailBean redPacketsUseDetailBean) {
        // The icon is fixed. Every row is a deduction, so there is no state to choose from.
        viewHolder.setImageResource(R.id.img_order_state, R.drawable.bg_money_round_green);
        // A minus sign goes in front of the formatted cab_total_fee_detail string filled with
        // getCount(). A count of 12 reads as "-" plus whatever the resource makes of 12.
        viewHolder.setText(R.id.tv_msg_title, "-" + String.format(GlobalContext.getInstance()
                .getResources().getString(R.string.cab_total_fee_detail), redPacketsUseDetailBean.getCount()));
        // getAddTime() is epoch milliseconds, shown as month-day hour:minute with no year, for
        // example 03-15 14:30.
        viewHolder.setText(R.id.tv_msg_create, DateTimeUtils.formatDate(new Date(redPacketsUseDetailBean.getAddTime()),
                "MM-dd HH:mm"));
        // Shows the profile text and then the order number in brackets, e.g. 打车消费(订单号：123).
        viewHolder.setText(R.id.tv_msg_content, redPacketsUseDetailBean.getProfile() + "(订单号：" + redPacketsUseDetailBean.getOrderId() + ")");
    }
}
