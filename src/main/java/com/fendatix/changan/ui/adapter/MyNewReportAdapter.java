package com.fendatix.changan.ui.adapter;

import android.content.Context;

import com.fendatix.changan.R;
import com.fendatix.changan.bean.ReportPartBean;
import com.fendatix.common.adapter.SuperAdapter;
import com.fendatix.common.adapter.internal.SuperViewHolder;

import java.util.List;

/**
 * One row per car part (the row layout is shared with the help and rule lists): the part name.
 * Tapping a part with sub-parts opens the next level, any other part the report form.
 */
public class MyNewReportAdapter extends SuperAdapter<ReportPartBean> {

    public MyNewReportAdapter(Context context, List<ReportPartBean> items, int layoutResId) {
        super(context, items, layoutResId);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, ReportPartBean item) {
        holder.setText(R.id.tv_report_cspName, item.getCscpName());
    }
}
