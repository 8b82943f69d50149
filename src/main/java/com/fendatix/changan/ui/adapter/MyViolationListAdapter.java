/*
 * Fills each row of a traffic-violation list from one record with its time, status text, place,
 * description, penalty points and fine, writing each into a fixed text view.
 */
package com.fendatix.changan.ui.adapter;

import android.content.Context;

import com.fendatix.changan.R;
import com.fendatix.changan.bean.ViolationBean;
import com.fendatix.common.adapter.SuperAdapter;
import com.fendatix.common.adapter.internal.SuperViewHolder;
import com.fendatix.common.utils.java.DateTimeUtils;

import java.util.Calendar;
import java.util.List;

public class MyViolationListAdapter extends SuperAdapter<ViolationBean> {
    public MyViolationListAdapter(Context context, List<ViolationBean> items, int layoutResId) {
        super(context, items, layoutResId);
    }

    @Override
    public void onBind(SuperViewHolder viewHolder, int viewType, int layoutPosition, ViolationBean item) {
        Calendar calendar = Calendar.getInstance();
        // The violation time is read as epoch milliseconds and shown to the minute in the default
        // time zone.
        calendar.setTimeInMillis(item.getTime());
        viewHolder.setText(R.id.tvViolationTime, DateTimeUtils.formatDate(calendar.getTime(), "yyyy-MM-dd HH:mm"));
        viewHolder.setText(R.id.tvViolationStatus, item.getStatusStr());
        // Appending an empty string passes setText a String. A null address or description becomes
        // the text "null", and the score becomes its text form.
        viewHolder.setText(R.id.tvViolationAddress, item.getAddress() + "");
        viewHolder.setText(R.id.tvViolationDescription, item.getDecipt() + "");
        viewHolder.setText(R.id.tvViolationScore, item.getScore() + "");
        // The fine gets a yuan sign in front and no number formatting, so it shows exactly as
        // getMoney's value converts to text.
        viewHolder.setText(R.id.tvViolationMoney, "￥" + item.getMoney());
    }
}
