/*
 * Fills one test-drive order row with the car's brand and model, the order number, the booking
 * time and the store, then picks a state label, its color and a tip line from the order's status
 * code. The tip and its companion view viewForTip are made visible first, and statuses that have
 * no tip hide both again, so each bind starts from a known state. Status 1 is split further by
 * whether the deposit is paid and whether isdrive() is true. A status outside 0 to 5 leaves the
 * label, its color and the tip text as the holder already had them.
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

public class DeepTestDriveOrderFragmentAdapter extends SuperAdapter<TestDriveOrderBean> {

    private Context mContext;
    private static final String TAG = DeepTestDriveOrderFragmentAdapter.class.getSimpleName();

    public DeepTestDriveOrderFragmentAdapter(Context context, List<TestDriveOrderBean> items, int layoutResId) {
        super(context, items, layoutResId);

        this.mContext = context;


    }

    @Override
    public void onBind(SuperViewHolder superViewHolder, int i, int i1, final TestDriveOrderBean bean) {

        //车信息
        superViewHolder.setText(R.id.tvTestDriveCarType, bean.getBrandname() + bean.getModelname());

        //单号
        superViewHolder.setText(R.id.tvTestDriveOrderId, "订单编号：" + bean.getId());

        //预约时间
        superViewHolder.setText(R.id.tvTestDriveOrderStartTime, "预约时间：" + bean.getBespeaktime());

        //预约店
        superViewHolder.setText(R.id.tvTestDriveStore, "预约4S店：" + bean.getStorename());

        //tip 最开始显示出来
        superViewHolder.setVisibility(R.id.tvTestDriveDeepTip, View.VISIBLE);
        superViewHolder.setVisibility(R.id.viewForTip, View.VISIBLE);

        switch (bean.getStatus()) {

            // Status 0 is a booking: the label is green and the tip asks the user to plan around
            // the booked time.
            case 0://已预约
                superViewHolder.setText(R.id.tvTestDriveOrderState, "已预约");
                superViewHolder.setText(R.id.tvTestDriveDeepTip, "请根据预约时间提前安排");
                superViewHolder.setTextColor(R.id.tvTestDriveOrderState, Color.parseColor("#12C700"));

                break;
            case 1://状态1 && 未支付保证金 文案提示请立即支付保证金

                // Status 1 always uses a green label, and its checks run in order: an unpaid
                // deposit wins first, then a start command not yet sent, otherwise driving is in
                // progress. For example, a paid deposit with isdrive() false gives "待发送启动指令".
                superViewHolder.setTextColor(R.id.tvTestDriveOrderState, Color.parseColor("#12C700"));
                if (!bean.isDepositIsPay()) {
                    superViewHolder.setText(R.id.tvTestDriveOrderState, "待支付保证金");
                    superViewHolder.setText(R.id.tvTestDriveDeepTip, "请立即支付保证金，才能开始试驾");

                } else if (!bean.isdrive()) {//未发送启动指令
                    superViewHolder.setText(R.id.tvTestDriveOrderState, "待发送启动指令");
                    superViewHolder.setText(R.id.tvTestDriveDeepTip, "开始试驾前，请发送可启动指令");
                } else {
                    superViewHolder.setText(R.id.tvTestDriveOrderState, "试驾中");
                    superViewHolder.setText(R.id.tvTestDriveDeepTip, "您可以开始试驾车辆，请注意安全");
                }

                break;
            case 2://待评价已完成
                // Status 2 shows no tip. getIsreview() equal to 0 means awaiting review, shown in
                // dark text, and any other value shows completed in grey.
                superViewHolder.setVisibility(R.id.tvTestDriveDeepTip, View.GONE);
                superViewHolder.setVisibility(R.id.viewForTip, View.GONE);

                if (bean.getIsreview() == 0) {
                    superViewHolder.setText(R.id.tvTestDriveOrderState, "待评价");
                    superViewHolder.setTextColor(R.id.tvTestDriveOrderState, Color.parseColor("#243B48"));
                } else {
                    superViewHolder.setText(R.id.tvTestDriveOrderState, "已完成");
                    superViewHolder.setTextColor(R.id.tvTestDriveOrderState, Color.parseColor("#9DA7AB"));
                }


                break;
            case 3://取消订单
                // Status 3 is cancelled, shown with a grey label and no tip.
                superViewHolder.setText(R.id.tvTestDriveOrderState, "已取消");
                superViewHolder.setTextColor(R.id.tvTestDriveOrderState, Color.parseColor("#9DA7AB"));
                superViewHolder.setVisibility(R.id.tvTestDriveDeepTip, View.GONE);
                superViewHolder.setVisibility(R.id.viewForTip, View.GONE);
                break;
            case 4://待结算


                // Status 4 awaits settlement and keeps the tip visible, asking the user to pay the
                // rent.
                superViewHolder.setText(R.id.tvTestDriveOrderState, "待结算");
                superViewHolder.setTextColor(R.id.tvTestDriveOrderState, Color.parseColor("#12C700"));
                superViewHolder.setText(R.id.tvTestDriveDeepTip, "请立即支付租金，以免影响下次试驾");

                break;
            case 5://已还车
                // Status 5 sets no text color, so the label keeps whatever color it currently has,
                // and the tip is hidden.
                superViewHolder.setText(R.id.tvTestDriveOrderState, "已还车");
                superViewHolder.setVisibility(R.id.tvTestDriveDeepTip, View.GONE);
                superViewHolder.setVisibility(R.id.viewForTip, View.GONE);

                break;
            default:
                break;
        }


    }
}
