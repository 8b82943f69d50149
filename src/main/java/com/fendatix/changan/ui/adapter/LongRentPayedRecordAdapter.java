/*
 * Binds payment record rows with a trimmed pay time and the paid amount.
 */
package com.fendatix.changan.ui.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.fendatix.changan.R;
import com.fendatix.changan.bean.LongRentPayedRecordBean;
import com.fendatix.common.adapter.SuperAdapter;
import com.fendatix.common.adapter.internal.SuperViewHolder;

import java.util.List;

public class LongRentPayedRecordAdapter extends SuperAdapter<LongRentPayedRecordBean> {
    public LongRentPayedRecordAdapter(Context context, List<LongRentPayedRecordBean> data, int layoutResId) {
        super(context, data, layoutResId);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int position, LongRentPayedRecordBean detailBean) {
        // A single space, not an empty string, is shown when the pay time is missing.
        String time = " ";
        if (!TextUtils.isEmpty(detailBean.getPayTime())) {
            // The first 11 characters are kept, so a non-empty value needs at least that many
            // characters.
            time = detailBean.getPayTime().substring(0, 11);
        }
        holder.setText(R.id.tvLongRentPayedMoneyTime,time );
        // Concatenating with an empty string turns the amount into text for setText.
        holder.setText(R.id.tvLongRentDetailMoney, "" + detailBean.getPayAmount());
    }
}
