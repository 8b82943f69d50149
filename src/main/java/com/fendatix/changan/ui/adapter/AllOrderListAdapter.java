/*
 * Binds order rows: type, status text, car, pickup address and a time line. For a type 1 order
 * with status 0, the time line is a countdown to the order's overtime, shown in orange-red. Every
 * other order shows its pickup time in grey.
 */
package com.fendatix.changan.ui.adapter;

import android.content.Context;
import android.graphics.Color;

import com.fendatix.changan.R;
import com.fendatix.changan.bean.OrderBean;
import com.fendatix.common.adapter.SuperAdapter;
import com.fendatix.common.adapter.internal.SuperViewHolder;

import java.text.DecimalFormat;
import java.util.List;

public class AllOrderListAdapter extends SuperAdapter<OrderBean> {

    private Context mContext;

    public AllOrderListAdapter(Context context, List<OrderBean> data, int layoutResId) {
        super(context, data, layoutResId);
        this.mContext = context;
    }


    @Override
    public void onBind(SuperViewHolder superViewHolder, int viewType, int layoutPosition, OrderBean bean) {

        superViewHolder.setText(R.id.tvOrderType, bean.getTypeStr());
        superViewHolder.setText(R.id.tvOrderState,bean.getStatusText());
        superViewHolder.setText(R.id.tvOrderType, bean.getTypeStr());
        superViewHolder.setText(R.id.tvOrderState,bean.getStatusText());

        // The countdown is computed only when the row is bound, so the text on screen changes only
        // when the row is bound again.
        if (bean.getType() == 1 && bean.getStatus() == 0) {
            long over = bean.getOvertime();
            long now = System.currentTimeMillis();
            // The milliseconds left become whole seconds, never below 0. For example, 125000 ms
            // left gives 125 s, shown as 02分05秒, and a past overtime shows 00分00秒.
            int leftSecond = (int) Math.max(0L, (over - now) / 1000);
            String time = "请在";
            // DecimalFormat("00") pads to two digits, so 5 becomes 05; minutes above 99 print in
            // full.
            String min = new DecimalFormat("00").format(leftSecond / 60);
            time += min;
            time += "分";
            String second = new DecimalFormat("00").format(leftSecond % 60);
            time += second;
            time += "秒内取车，过期自动取消";
            superViewHolder.setText(R.id.tvStartTime, time);
            superViewHolder.setTextColor(R.id.tvStartTime, Color.parseColor("#F74E1C"));
        } else {
            superViewHolder.setText(R.id.tvStartTime, bean.getTakeTime());
            superViewHolder.setTextColor(R.id.tvStartTime, Color.parseColor("#9DA7AB"));
        }

        if (bean.getType()==1){
            superViewHolder.setText(R.id.tvCarType, bean.getCarNo());
        }else {
            superViewHolder.setText(R.id.tvCarType, bean.getCarModel());
        }
        superViewHolder.setText(R.id.tvOrderAddress, bean.getTakeAddr());

    }
}
