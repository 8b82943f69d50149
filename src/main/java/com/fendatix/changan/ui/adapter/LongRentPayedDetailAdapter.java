/*
 * Binds paid fee detail rows: a trimmed payment time, the cost name and the paid amount.
 */
package com.fendatix.changan.ui.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.fendatix.changan.R;
import com.fendatix.changan.bean.LongRentPayedBean;
import com.fendatix.common.adapter.SuperAdapter;
import com.fendatix.common.adapter.internal.SuperViewHolder;

import java.util.List;

public class LongRentPayedDetailAdapter extends SuperAdapter<LongRentPayedBean> {
    public LongRentPayedDetailAdapter(Context context, List<LongRentPayedBean> data, int layoutResId) {
        super(context, data, layoutResId);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int position, LongRentPayedBean detailBean) {
        // An empty string stays as the shown text when no pay time is present.
        String time = "";
        if (!TextUtils.isEmpty(detailBean.getDetailPayTime())) {
            // Keeps the first 11 characters, so a non-empty pay time must be at least 11
            // characters long or substring throws StringIndexOutOfBoundsException.
            time = detailBean.getDetailPayTime().substring(0, 11);
        }
        holder.setText(R.id.tvLongRentPayedMoneyTime, time);
        holder.setText(R.id.tvLongRentMoneyTitle, detailBean.getDetailCostName());
        // Concatenating with an empty string turns the amount into text for setText.
        holder.setText(R.id.tvLongRentDetailMoney, "" + detailBean.getDetailPaidAmount());
    }
}
