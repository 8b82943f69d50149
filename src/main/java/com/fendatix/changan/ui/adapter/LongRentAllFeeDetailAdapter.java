/*
 * Binds each instalment fee item into a list row: the cost name, the amount with a yuan suffix,
 * and a start～end period row that appears only when both times are present.
 */
package com.fendatix.changan.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.fendatix.changan.R;
import com.fendatix.changan.bean.LongRentInstalmentDetailBean;
import com.fendatix.common.adapter.SuperAdapter;
import com.fendatix.common.adapter.internal.SuperViewHolder;

import java.util.List;

public class LongRentAllFeeDetailAdapter extends SuperAdapter<LongRentInstalmentDetailBean> {
    public LongRentAllFeeDetailAdapter(Context context, List<LongRentInstalmentDetailBean> data, int layoutResId) {
        super(context, data, layoutResId);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int position, LongRentInstalmentDetailBean detailBean) {
        holder.setText(R.id.tvLongRentMoneyTitle, detailBean.getDetailCostName());
        // The amount is joined by string concatenation, so an amount printing as 120 becomes 120元.
        holder.setText(R.id.tvLongRentDetailMoney, detailBean.getDetailAmount() + "元");
        // The period row is hidden when either time is empty and is set visible again otherwise,
        // because a reused holder may still carry GONE from an earlier item.
        if (TextUtils.isEmpty(detailBean.getInstalmentStartTime()) || TextUtils.isEmpty(detailBean.getInstalmentEndTime())) {
            holder.setVisibility(R.id.tvLongRentContinueDur, View.GONE);
        } else {
            holder.setVisibility(R.id.tvLongRentContinueDur, View.VISIBLE);
            holder.setText(R.id.tvLongRentContinueDur, (TextUtils.isEmpty(detailBean.getInstalmentStartTime()) ? "" : detailBean.getInstalmentStartTime()) + "～" + (TextUtils.isEmpty(detailBean.getInstalmentEndTime()) ? "" : detailBean.getInstalmentEndTime()));
        }

    }
}
