package com.fendatix.changan.ui.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.fendatix.changan.R;
import com.fendatix.changan.bean.CarNoBean;
import com.fendatix.common.adapter.SuperAdapter;
import com.fendatix.common.adapter.internal.SuperViewHolder;

import java.util.List;

public class LongRentUseCarNumRecordAdapter extends SuperAdapter<CarNoBean> {
    public LongRentUseCarNumRecordAdapter(Context context, List<CarNoBean> data, int layoutResId) {
        super(context, data, layoutResId);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int position, CarNoBean detailBean) {
        holder.setText(R.id.tvLongRentCarNumRecord, detailBean.getCscCarNo());
        // The range is set only when both times are non-empty. Otherwise the view is cleared,
        // so a reused row does not show the previous row's range.
        if (!TextUtils.isEmpty(detailBean.getCscCarStartTime()) && !TextUtils.isEmpty(detailBean.getCscCarEndTime())) {
            // Both times are already known to be non-empty here, so the text is always
            // "start～end".
            holder.setText(R.id.tvLongRentCarNumUseTimeDur, (TextUtils.isEmpty(detailBean.getCscCarStartTime()) ? "" : detailBean.getCscCarStartTime()) + "～" + (TextUtils.isEmpty(detailBean.getCscCarEndTime()) ? "" : detailBean.getCscCarEndTime()));
        } else {
            holder.setText(R.id.tvLongRentCarNumUseTimeDur, "");
        }
    }


}
