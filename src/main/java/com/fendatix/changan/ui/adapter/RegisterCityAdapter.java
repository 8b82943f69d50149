/*
 * Shows a HostBean list as plain rows, writing only each host's name into the single text view.
 */
package com.fendatix.changan.ui.adapter;

import android.content.Context;

import com.fendatix.changan.R;
import com.fendatix.changan.bean.HostBean;
import com.fendatix.common.adapter.SuperAdapter;
import com.fendatix.common.adapter.internal.SuperViewHolder;

import java.util.List;

public class RegisterCityAdapter extends SuperAdapter<HostBean> {

    public RegisterCityAdapter(Context context, List<HostBean> items, int layoutResId) {
        super(context, items, layoutResId);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, HostBean item) {
        // Nothing but the name is bound, so any other HostBean field changes nothing in the row.
        holder.setText(R.id.text, item.getName());
    }
}
