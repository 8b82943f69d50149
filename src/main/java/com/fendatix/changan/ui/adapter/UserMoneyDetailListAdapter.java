/*
 * Binds each consumption record to a list row. The row shows a coloured dot and a signed amount in
 * the title, the record time, and the subject name with an order number when the record has one.
 */
package com.fendatix.changan.ui.adapter;

import android.content.Context;

import com.fendatix.changan.R;
import com.fendatix.changan.app.GlobalContext;
import com.fendatix.changan.bean.ConsumerRecordBean;
import com.fendatix.common.adapter.SuperAdapter;
import com.fendatix.common.adapter.internal.SuperViewHolder;
import com.fendatix.common.utils.java.DateTimeUtils;

import java.util.Date;
import java.util.List;

public class UserMoneyDetailListAdapter extends SuperAdapter<ConsumerRecordBean> {

    public UserMoneyDetailListAdapter(Context context, List<ConsumerRecordBean> dataList, int layoutResId) {
        super(context, dataList, layoutResId);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, ConsumerRecordBean msgEntity) {
        // Only positive amounts get the yellow dot and an explicit "+". Zero and negative amounts
        // use the green dot and are formatted with no added prefix. Both branches pass the amount
        // through the same string resource format.
        if (msgEntity.getRecordAmount() > 0) {
            holder.setImageResource(R.id.img_order_state, R.drawable.bg_round_return_car_yellow_dot);
            holder.setText(R.id.tv_msg_title, "+" + String.format(GlobalContext.getInstance().getResources().getString(R.string.cab_total_fee_detail), msgEntity.getRecordAmount()));
        } else {
            holder.setImageResource(R.id.img_order_state, R.drawable.bg_round_take_car_green_dot);
            holder.setText(R.id.tv_msg_title, String.format(GlobalContext.getInstance().getResources().getString(R.string.cab_total_fee_detail), msgEntity.getRecordAmount()));
        }
        // getAddTime is read as epoch milliseconds and shown as month-day and hour:minute, with no
        // year.
        holder.setText(R.id.tv_msg_create, DateTimeUtils.formatDate(new Date(msgEntity.getAddTime()), "MM-dd HH:mm"));
        // An order id of 0 is treated as no order, so only the subject name is shown. Otherwise
        // "(订单号：id)" (order number) is appended.
        if (msgEntity.getOrderId() != 0) {
            holder.setText(R.id.tv_msg_content, msgEntity.getSubjectName() + "(订单号：" + msgEntity.getOrderId() + ")");
        } else {
            holder.setText(R.id.tv_msg_content, msgEntity.getSubjectName());
        }
    }

}
