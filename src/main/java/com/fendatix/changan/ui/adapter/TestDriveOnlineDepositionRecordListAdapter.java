/*
 * Binds one online deposit record to a row in one of two modes. The mode is chosen once at
 * construction through type. Mode 1 labels the amounts and dates as freeze and thaw. Any other
 * type value labels them as pre-authorisation and revocation. In both modes the record's status
 * (1, 2 or 3) picks the wording of the third date line and the state icon.
 */
package com.fendatix.changan.ui.adapter;

import android.content.Context;

import com.fendatix.changan.R;
import com.fendatix.changan.bean.DepositionOnlineBean;
import com.fendatix.common.adapter.SuperAdapter;
import com.fendatix.common.adapter.internal.SuperViewHolder;
import com.fendatix.common.utils.java.DateTimeUtils;

import java.util.Date;
import java.util.List;

/**
 * Describe 线上冻结与解冻记录
 */
public class TestDriveOnlineDepositionRecordListAdapter extends SuperAdapter<DepositionOnlineBean> {

    /**
     * Defaults to 1, the freeze/thaw wording, when the three-argument constructor is used.
     */
    private int type = 1;
    private Context context;

    public TestDriveOnlineDepositionRecordListAdapter(Context context, List<DepositionOnlineBean> items, int layoutResId) {
        super(context, items, layoutResId);
        this.context = context;
    }

    /**
     * Passing any value other than 1 switches every row to the pre-authorisation wording.
     */
    public TestDriveOnlineDepositionRecordListAdapter(Context context, List<DepositionOnlineBean> items, int layoutResId, int type) {
        super(context, items, layoutResId);
        this.context = context;
        this.type = type;
    }

    @Override
    public void onBind(SuperViewHolder superViewHolder, int viewType, final int layoutPosition, DepositionOnlineBean depositionOnlineBean) {
        // All dates below are epoch milliseconds from the bean, printed as yyyy-MM-dd with no time
        // part.
        superViewHolder.setText(R.id.tvDepositionId, "订单编号：" + depositionOnlineBean.getOrderId());
        // Mode 1 labels the start time as freeze time and the amount as the frozen amount in yuan.
        if (type == 1) {
            superViewHolder.setText(R.id.tvDepositionTime, "冻结时间："
                    + DateTimeUtils.formatDate(new Date(depositionOnlineBean.getFreezeTime()), "yyyy-MM-dd"));
            superViewHolder.setText(R.id.tvDepositionMoney, "冻结金额：" + depositionOnlineBean.getFreezeMoney() + "元");

            // Status 1 shows the expected thaw date with the depositing icon. Status 2 shows the
            // actual thaw date with the not-deposited icon. Status 3 shows the settlement date
            // with the settled icon. Any other status leaves the third line and the icon as the
            // view already held them. All three cases read getThawTime(), and only the label
            // changes.
            switch (depositionOnlineBean.getStatus()) {
                case 1:
                    superViewHolder.setText(R.id.tvDepositionUnFreezeTime,
                            "预计解冻时间："
                                    + DateTimeUtils.formatDate(new Date(depositionOnlineBean.getThawTime()), "yyyy-MM-dd"));
                    superViewHolder.setImageResource(R.id.imgDepositionState, R.mipmap.icon_test_drive_deposition_depositing);
                    break;
                case 2:
                    superViewHolder.setText(R.id.tvDepositionUnFreezeTime,
                            "解冻时间："
                                    + DateTimeUtils.formatDate(new Date(depositionOnlineBean.getThawTime()), "yyyy-MM-dd"));
                    superViewHolder.setImageResource(R.id.imgDepositionState, R.mipmap.icon_test_drive_deposition_not_deposit);
                    break;
                case 3:
                    superViewHolder.setText(R.id.tvDepositionUnFreezeTime,
                            "结算时间："
                                    + DateTimeUtils.formatDate(new Date(depositionOnlineBean.getThawTime()), "yyyy-MM-dd"));
                    superViewHolder.setImageResource(R.id.imgDepositionState, R.mipmap.icon_test_drive_deposition_has_settled);
                    break;
            }
        } else {
            // Pre-authorisation mode reuses the same bean fields, getFreezeTime() and
            // getFreezeMoney(), under pre-authorisation labels.
            superViewHolder.setText(R.id.tvDepositionTime, "预授权时间："
                    + DateTimeUtils.formatDate(new Date(depositionOnlineBean.getFreezeTime()), "yyyy-MM-dd"));
            superViewHolder.setText(R.id.tvDepositionMoney, "预授权金额：" + depositionOnlineBean.getFreezeMoney() + "元");

            // Status 1 means an expected revocation date with the authorising icon. Status 2 means
            // an actual revocation date with the revoke icon. Status 3 means a settlement date
            // with the same settled icon used in mode 1.
            switch (depositionOnlineBean.getStatus()) {
                case 1:
                    superViewHolder.setText(R.id.tvDepositionUnFreezeTime,
                            "预计撤销时间："
                                    + DateTimeUtils.formatDate(new Date(depositionOnlineBean.getThawTime()), "yyyy-MM-dd"));
                    superViewHolder.setImageResource(R.id.imgDepositionState, R.mipmap.icon_test_drive_deposition_authoriaing);
                    break;
                case 2:
                    superViewHolder.setText(R.id.tvDepositionUnFreezeTime,
                            "撤销时间："
                                    + DateTimeUtils.formatDate(new Date(depositionOnlineBean.getThawTime()), "yyyy-MM-dd"));
                    superViewHolder.setImageResource(R.id.imgDepositionState, R.mipmap.icon_test_drive_deposition_revoke);
                    break;
                case 3:
                    superViewHolder.setText(R.id.tvDepositionUnFreezeTime,
                            "结算时间："
                                    + DateTimeUtils.formatDate(new Date(depositionOnlineBean.getThawTime()), "yyyy-MM-dd"));
                    superViewHolder.setImageResource(R.id.imgDepositionState, R.mipmap.icon_test_drive_deposition_has_settled);
                    break;
            }
        }
    }
}
