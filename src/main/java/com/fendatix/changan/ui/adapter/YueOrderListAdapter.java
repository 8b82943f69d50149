/*
 * Binds each order bean to a list row. The row shows its start time, origin and destination
 * addresses and a status text, and the chevron is always made visible.
 */
package com.fendatix.changan.ui.adapter;

import android.content.Context;
import android.view.View;

import com.fendatix.changan.R;
import com.fendatix.changan.bean.SpecialsOrderBean;
import com.fendatix.changan.support.AdapterHelper;
import com.fendatix.common.adapter.SuperAdapter;
import com.fendatix.common.adapter.internal.SuperViewHolder;
import com.fendatix.common.utils.java.DateTimeUtils;

import java.util.Date;
import java.util.List;

/**
 * A simple recycler adapter to bind special order list data to view
 */
public class YueOrderListAdapter extends SuperAdapter<SpecialsOrderBean> {

    public YueOrderListAdapter(Context context, List<SpecialsOrderBean> dataList, int layoutResId) {
        super(context, dataList, layoutResId);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, SpecialsOrderBean student) {
        // The chevron is forced visible on every bind, whatever the order.
        holder.setVisibility(R.id.order_chevron, View.VISIBLE);
        // The start time is read as epoch milliseconds and shown as month and day with "月" and "日"
        // markers, plus 24-hour time.
        holder.setText(R.id.order_create, DateTimeUtils.formatDate(new Date(student.getStartTime()), "MM月dd日 HH:mm"));
        holder.setText(R.id.order_from, student.getFromAddr());
        holder.setText(R.id.order_to, student.getToAddr());
        // The status text comes from AdapterHelper.getStatus, which is given the whole bean rather
        // than a single field.
        holder.setText(R.id.order_status, AdapterHelper.getStatus(student));
    }

}
