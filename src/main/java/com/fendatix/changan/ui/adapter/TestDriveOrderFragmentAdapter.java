/*
 * Binds one test-drive order to a list row. The row shows the car type, order id, booking time and
 * dealer store. The order status, refined by the drive and review flags, is mapped to a coloured
 * state label, and the tip views are always hidden.
 */
package com.fendatix.changan.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.fendatix.changan.R;
import com.fendatix.changan.bean.TestDriveOrderBean;
import com.fendatix.common.adapter.SuperAdapter;
import com.fendatix.common.adapter.internal.SuperViewHolder;

import java.util.List;

public class TestDriveOrderFragmentAdapter extends SuperAdapter<TestDriveOrderBean> {

    private static final String TAG = TestDriveOrderFragmentAdapter.class.getSimpleName();

    private Context mContext;

    public TestDriveOrderFragmentAdapter(Context context, List<TestDriveOrderBean> items, int layoutResId) {
        super(context, items, layoutResId);
        mContext = context;
    }

    @Override
    public void onBind(SuperViewHolder superViewHolder, int viewType, final int layoutPosition, TestDriveOrderBean bean) {
        // Brand and model names are joined with no separator between them.
        superViewHolder.setText(R.id.tvTestDriveCarType, bean.getBrandname() + bean.getModelname());
        superViewHolder.setText(R.id.tvTestDriveOrderId, "订单编号：" + bean.getId());
        superViewHolder.setText(R.id.tvTestDriveOrderStartTime, "预约时间：" + bean.getBespeaktime());
        superViewHolder.setText(R.id.tvTestDriveStore, "预约4S店：" + bean.getStorename());

        // Status 0 is booked, shown in green. Status 1 and 2 are refined by a second flag below.
        // Status 3 is cancelled, shown in grey. Any other status leaves the label text and colour
        // as the recycled view already held them.
        switch (bean.getStatus()) {
            case 0:
                superViewHolder.setText(R.id.tvTestDriveOrderState, "已预约");
                superViewHolder.setTextColor(R.id.tvTestDriveOrderState, Color.parseColor("#12C700"));
                break;
            case 1:
                // For status 1, isdrive() false means waiting to send the start command, in green.
                // True means the test drive is in progress, in orange.
                if (!bean.isdrive()) {
                    superViewHolder.setText(R.id.tvTestDriveOrderState, "待发送启动指令");
                    superViewHolder.setTextColor(R.id.tvTestDriveOrderState, Color.parseColor("#12C700"));
                } else {
                    superViewHolder.setText(R.id.tvTestDriveOrderState, "试驾中");
                    superViewHolder.setTextColor(R.id.tvTestDriveOrderState, Color.parseColor("#FF9100"));
                }
                break;
            case 2:
                // For status 2, an isreview value of 0 means awaiting a review, in dark blue. Any
                // other value means completed, in grey.
                if (bean.getIsreview() == 0) {
                    superViewHolder.setText(R.id.tvTestDriveOrderState, "待评价");
                    superViewHolder.setTextColor(R.id.tvTestDriveOrderState, Color.parseColor("#243B48"));
                } else {
                    superViewHolder.setText(R.id.tvTestDriveOrderState, "已完成");
                    superViewHolder.setTextColor(R.id.tvTestDriveOrderState, Color.parseColor("#9DA7AB"));
                }
                break;
            //已取消
            case 3:
                superViewHolder.setText(R.id.tvTestDriveOrderState, "已取消");
                superViewHolder.setTextColor(R.id.tvTestDriveOrderState, Color.parseColor("#9DA7AB"));
                break;
        }

        // The tip text and its companion view are set to GONE on every bind, so no row in this
        // list ever shows them.
        superViewHolder.setVisibility(R.id.tvTestDriveDeepTip, View.GONE);
        superViewHolder.setVisibility(R.id.viewForTip, View.GONE);
    }
}
