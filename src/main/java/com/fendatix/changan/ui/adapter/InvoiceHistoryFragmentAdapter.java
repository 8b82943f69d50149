/*
 * SuperAdapter calls onBind for each row with the record at that position. The values go straight
 * into the row's views by id, and the amount gets a yuan sign in front.
 */
package com.fendatix.changan.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.fendatix.changan.R;
import com.fendatix.changan.bean.InvoiceLinkOrderBean;
import com.fendatix.common.adapter.SuperAdapter;
import com.fendatix.common.adapter.internal.SuperViewHolder;

import java.util.List;

/**
 * 开票历史列表适配器：一行一张发票（时间、车牌、门店、金额），与 InvoiceForOrderAdapter 的订单行相同
 */
public class InvoiceHistoryFragmentAdapter extends SuperAdapter<InvoiceLinkOrderBean.InvoiceOrderBean> {

    public InvoiceHistoryFragmentAdapter(Context context, List<InvoiceLinkOrderBean.InvoiceOrderBean> items, int layoutResId) {
        super(context, items, layoutResId);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, InvoiceLinkOrderBean.InvoiceOrderBean invoiceOrderBean) {
        //时间
        holder.setText(R.id.tvForOrderTime, invoiceOrderBean.getInvoiceTime());
        //车牌
        if (TextUtils.isEmpty(invoiceOrderBean.getCarNo())) {
            // An empty or null car number hides the plate view rather than leaving a blank gap.
            holder.setVisibility(R.id.tvCarNumber, View.GONE);
        } else {
            // Rows are recycled, so a view hidden for one record must be made visible again before
            // the next record's plate is shown.
            holder.setVisibility(R.id.tvCarNumber, View.VISIBLE);
            holder.setText(R.id.tvCarNumber, invoiceOrderBean.getCarNo());
        }
        //归属门店
        holder.setText(R.id.tvOrderAddress, invoiceOrderBean.getOutletsName());
        //金额
        holder.setText(R.id.tvOrderAmount, "￥" + invoiceOrderBean.getInvoiceAmount());
    }
}
