/*
 * Binds charge rule entries into a list in which each row shows only the entry's title.
 */
package com.fendatix.changan.ui.adapter;

import android.content.Context;

import com.fendatix.changan.R;
import com.fendatix.changan.bean.ChargeRuleBean;
import com.fendatix.common.adapter.SuperAdapter;
import com.fendatix.common.adapter.internal.SuperViewHolder;

import java.util.List;

public class AllRuleAndSecretAdapter extends SuperAdapter<ChargeRuleBean> {

    public AllRuleAndSecretAdapter(Context mContext, List<ChargeRuleBean> data, int layoutResId) {
        super(mContext, data, layoutResId);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, ChargeRuleBean item) {
        // The title goes into the tv_report_cspName view of the row layout passed to the
        // constructor.
        holder.setText(R.id.tv_report_cspName, item.getTitle());
    }
}
