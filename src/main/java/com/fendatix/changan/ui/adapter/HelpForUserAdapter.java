/*
 * Binds each help entry by writing its getCname() value into tv_report_cspName, with no other view
 * or state involved.
 */
package com.fendatix.changan.ui.adapter;

import android.content.Context;

import com.fendatix.changan.R;
import com.fendatix.changan.bean.HelpForUserBean;
import com.fendatix.common.adapter.SuperAdapter;
import com.fendatix.common.adapter.internal.SuperViewHolder;

import java.util.List;

public class HelpForUserAdapter extends SuperAdapter<HelpForUserBean> {
    public HelpForUserAdapter(Context context, List<HelpForUserBean> data, int layoutResId) {
        // The list and layout go straight to the superclass, and this class keeps no state of its
        // own.
        super(context, data, layoutResId);
    }


    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, HelpForUserBean helpForUserBean) {
        //设置运营商的名称
        holder.setText(R.id.tv_report_cspName, helpForUserBean.getCname());
    }
}
