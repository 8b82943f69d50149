/*
 * Binds approval request rows for orders. Each row shows the apply date, with its time in grey on
 * a second line, and the car model, or 等待分配 while none is set. It also shows the applicant, the
 * usage text with the booked hours, the pickup time and an icon for the audit state. Times come
 * from millisecond fields of InstantUnitOrderBean and are wrapped in Date for DateTimeUtils.
 */
package com.fendatix.changan.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fendatix.changan.R;
import com.fendatix.changan.bean.InstantUnitOrderBean;
import com.fendatix.changan.support.SpannalbeStringUtils;
import com.fendatix.common.adapter.SuperAdapter;
import com.fendatix.common.adapter.internal.SuperViewHolder;
import com.fendatix.common.utils.java.DateTimeUtils;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ApprovalFirstAdapter extends SuperAdapter<InstantUnitOrderBean> {

    private Context context;
    /**
     * Holds the list given to the constructor, so getAdapterList can return it.
     */
    private List<InstantUnitOrderBean> items;

    public ApprovalFirstAdapter(Context context, List<InstantUnitOrderBean> data, int layoutResId) {
        super(context, data, layoutResId);
        this.context = context;
        this.items = data;
    }

    public List<InstantUnitOrderBean> getAdapterList() {
        return items;
    }

    @Override
    public void onBind(SuperViewHolder superViewHolder, int viewType, int layoutPosition, InstantUnitOrderBean instantUnitOrderBean) {
        //申请时间
        TextView tvApprovalOrderAddTime = superViewHolder.getView(R.id.tvApprovalOrderAddTime);
        tvApprovalOrderAddTime.setText(DateTimeUtils.formatDate(new Date(instantUnitOrderBean.getApplyTime()), "MM-dd"));
        // The second line is built as a colored span and appended, so only the time, not the date,
        // is grey.
        SpannableString ssTwo = SpannalbeStringUtils.setTextColor("\n" + DateTimeUtils.formatDate(new Date(instantUnitOrderBean.getApplyTime()), "HH:mm"), Color.parseColor("#9DA7AB"));
        tvApprovalOrderAddTime.append(ssTwo);

        //车辆类型
        if (TextUtils.isEmpty(instantUnitOrderBean.getCarModelName())) {
            superViewHolder.setText(R.id.tvApprovalOrderCarModel, "等待分配");
        } else {
            superViewHolder.setText(R.id.tvApprovalOrderCarModel, instantUnitOrderBean.getCarModelName());
        }

        superViewHolder.setText(R.id.tvApprovalUserCall, "申请人员：" + instantUnitOrderBean.getApplicant());

        //用车情况
        double useTimeDur = Double.parseDouble(String.format(Locale.US,
                context.getResources().getString(R.string.order_money_only_double),
                (new BigDecimal(instantUnitOrderBean.getEstiRetTime() - instantUnitOrderBean.getBookedTakeTime()).doubleValue()) / (1000 * 60 * 60)));
        // useTimeDur is the booked span in hours: the estimated return time minus the booked take
        // time, in milliseconds, divided by 3600000. For example, 9000000 ms gives 2.5 before
        // formatting. Formatting in Locale.US keeps a '.' separator, which Double.parseDouble
        // needs.
        superViewHolder.setText(R.id.tvOrderProfileTime, instantUnitOrderBean.getUsageText() + "：用车" + useTimeDur + "小时");

        //取车时间
        superViewHolder.setText(R.id.tvApprovalOrderStartTime, "取车时间：" + DateTimeUtils.formatDate(new Date(instantUnitOrderBean.getBookedTakeTime()), "MM-dd HH:mm"));

        //状态
        ImageView imageApprovalState = superViewHolder.getView(R.id.imageApprovalState);

        // State 1 hides the icon, and 2 and 3 show the passed and not-passed icons. Any other
        // value leaves the view as a previous bind of this recycled row left it.
        switch (instantUnitOrderBean.getAuditState()) {
            case 1:
                imageApprovalState.setVisibility(View.GONE);
                break;
            case 2:
                imageApprovalState.setVisibility(View.VISIBLE);
                imageApprovalState.setImageResource(R.mipmap.icon_round_approval_passed);
                break;
            case 3:
                imageApprovalState.setVisibility(View.VISIBLE);
                imageApprovalState.setImageResource(R.mipmap.icon_round_approval_notpass);
                break;
        }
    }

}
