/*
 * Shows the details of one test-drive deposit record, either a freeze (type 1) or a
 * pre-authorization (any other type). newIntent packs the record and the type into the intent, and
 * init unpacks both. init then fills the order id and the two dates, shows the deduction row when
 * money was deducted, and picks the title, labels and amount prefix from the type and the record's
 * status. The screen has no presenter and makes no requests; everything shown comes from the
 * passed record.
 */
package com.fendatix.changan.ui.activity.testdrive;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.fendatix.changan.R;
import com.fendatix.changan.app.GlobalContext;
import com.fendatix.changan.bean.DepositionOnlineBean;
import com.fendatix.changan.rxapp.DkBaseActivity;
import com.fendatix.changan.widget.CustomTitleView;
import com.fendatix.common.base.BasePresenter;
import com.fendatix.common.utils.java.DateTimeUtils;

import java.util.Date;

/**
 * 试驾记录--详情
 */

public class TestDriveDepositionRecordDetailActivity extends DkBaseActivity {

    /**
     * Builds the launch intent from the application context. The extra keys must match those read
     * in init, and the record has to be Parcelable because init reads it with getParcelableExtra.
     */
    public static Intent newIntent(DepositionOnlineBean depositionOnlineBean, int type) {
        Intent intent = new Intent(GlobalContext.getInstance(), TestDriveDepositionRecordDetailActivity.class);
        intent.putExtra("depositionOnlineBean", depositionOnlineBean);
        intent.putExtra("type", type);
        return intent;

    }

    @Bind(R.id.view_title)
    CustomTitleView mTitle;
    @Bind(R.id.tvTestDriveFreeDepositionNum)
    TextView tvTestDriveFreeDepositionNum;
    @Bind(R.id.tvTestDriveDepositionState)
    TextView tvTestDriveDepositionState;
    @Bind(R.id.tvTestDriveDepositionId)
    TextView tvTestDriveDepositionId;
    @Bind(R.id.tvDepositionStartTxt)
    TextView tvDepositionStartTxt;
    @Bind(R.id.tvTestDriveDepositionStartTime)
    TextView tvTestDriveDepositionStartTime;
    @Bind(R.id.tvTestDriveEndTimeType)
    TextView tvTestDriveEndTimeType;
    @Bind(R.id.tvTestDriveDepositionSettlementTime)
    TextView tvTestDriveDepositionSettlementTime;
    @Bind(R.id.linearDepositionForOnlineFreezeType)
    LinearLayout linearDepositionForOnlineFreezeType;//如果是预授权就不显示
    @Bind(R.id.tvTestDriveDepositionType)
    TextView tvTestDriveDepositionType;
    @Bind(R.id.tvTestDriveDepositionConsumFee)
    TextView tvTestDriveDepositionConsumFee;
    @Bind(R.id.linearTestDriveDepositionDebitReson)
    LinearLayout linearTestDriveDepositionDebitReson;
    @Bind(R.id.tvTestDriveDepositionDebitReson)
    TextView tvTestDriveDepositionDebitReson;
    /**
     * Record taken from the intent in init; every value shown on screen is read from it.
     */
    private DepositionOnlineBean depositionOnlineBean;//对应model

    @Override
    protected int getLayoutId() {
        return R.layout.activity_test_drive_deposition_detail;
    }

    /**
     * Only 1 selects the freeze wording. init overwrites this with the intent's extra, which also
     * defaults to 1.
     */
    private int type=1; //  type 1 冻结  2 预授权;

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // init dereferences the record without a null check, so the launching intent must carry
        // it; newIntent always puts it in.
        depositionOnlineBean = getIntent().getParcelableExtra("depositionOnlineBean");
        type = getIntent().getIntExtra("type", 1);
        mTitle.setLeftButtonFromIcon(R.mipmap.icon_back, new CustomTitleView.OnLeftButtonClickListener() {
            @Override
            public void onClick(View button) {
                finish();
            }
        });
        // Concatenating with an empty string gives setText a string, so a numeric id is shown as
        // text and not taken as a resource id.
        tvTestDriveDepositionId.setText(depositionOnlineBean.getOrderId() + "");//订单ID
        // Both times are treated as epoch milliseconds through Date(long) and printed with the
        // pattern yyyy-MM-dd, so the time of day is dropped.
        tvTestDriveDepositionStartTime.setText(DateTimeUtils.formatDate(new Date(depositionOnlineBean.getFreezeTime()), "yyyy-MM-dd"));
        // The second date row always shows the thaw time. Only its label, set in the status
        // switch, changes between expected thaw, thaw, expected cancel, cancel and settlement
        // time.
        tvTestDriveDepositionSettlementTime.setText(DateTimeUtils.formatDate(new Date(depositionOnlineBean.getThawTime()), "yyyy-MM-dd"));
        // The deduction row is made visible only for a positive amount. For zero or less, both the
        // row and the fee text keep their layout defaults. For example, 50 prints 50元, and a null
        // or empty remark prints 暂无.
        if (depositionOnlineBean.getDeductMoney() > 0) {
            linearTestDriveDepositionDebitReson.setVisibility(View.VISIBLE);
            tvTestDriveDepositionConsumFee.setText(depositionOnlineBean.getDeductMoney() + "元");//扣款金额
            tvTestDriveDepositionDebitReson.setText(TextUtils.isEmpty(depositionOnlineBean.getRemark()) ? "暂无" : depositionOnlineBean.getRemark());//扣款原因

        }
        // Any type other than 1 falls through to the pre-authorization branch.
        if (type == 1) {//冻结

            mTitle.setTitle("冻结详情");
            // Statuses 1 to 3 each set the amount, state and start and end labels. Any other
            // status matches no case and leaves those views as the layout defines them. Only
            // status 1 changes the state colour.
            switch (depositionOnlineBean.getStatus()) {

                case 1:    //冻结中
                    tvTestDriveFreeDepositionNum.setText("冻结金额:" + depositionOnlineBean.getFreezeMoney());//冻结金额
                    tvTestDriveDepositionState.setText("冻结中");//状态 1 冻结中 2 解冻 3 结算  预授权 1 预授权  2 撤销 3 结算
                    tvTestDriveDepositionState.setTextColor(Color.parseColor("#26B7BC"));
                    tvDepositionStartTxt.setText("冻结时间");
                    tvTestDriveEndTimeType.setText("预计解冻时间");
                    break;
                case 2://已解冻
                    tvTestDriveFreeDepositionNum.setText("冻结金额:" + depositionOnlineBean.getFreezeMoney());//冻结金额
                    tvTestDriveDepositionState.setText("已解冻");//状态 1 冻结中 2 解冻 3 结算  预授权 1 预授权  2 撤销 3 结算
                    tvDepositionStartTxt.setText("冻结时间");
                    tvTestDriveEndTimeType.setText("解冻时间");
                    break;
                case 3://已结算
                    tvTestDriveFreeDepositionNum.setText("冻结金额:" + depositionOnlineBean.getFreezeMoney());//冻结金额
                    tvTestDriveDepositionState.setText("已结算");//状态 1 冻结中 2 解冻 3 结算  预授权 1 预授权  2 撤销 3 结算
                    tvDepositionStartTxt.setText("冻结时间");
                    tvTestDriveEndTimeType.setText("结算时间");
                    break;
            }
            // The freeze type row is made visible only in this branch, whatever the status.
            linearDepositionForOnlineFreezeType.setVisibility(View.VISIBLE);
            tvTestDriveDepositionType.setText(depositionOnlineBean.getFreezeTypeStr());//冻结类型
        } else {
            // Same three statuses with pre-authorization wording. The freeze amount getter still
            // supplies the amount, and the freeze type row is never made visible here.
            mTitle.setTitle("预授权详情");
            switch (depositionOnlineBean.getStatus()) {

                case 1:    //预授权中
                    tvTestDriveFreeDepositionNum.setText("预授权金额:" + depositionOnlineBean.getFreezeMoney());//预授权金额
                    tvTestDriveDepositionState.setText("预授权中");//状态 1 冻结中 2 解冻 3 结算  预授权 1 预授权  2 撤销 3 结算
                    tvTestDriveDepositionState.setTextColor(Color.parseColor("#26B7BC"));
                    tvDepositionStartTxt.setText("预授权时间");
                    tvTestDriveEndTimeType.setText("预计撤销时间");
                    break;
                case 2://已撤销
                    tvTestDriveFreeDepositionNum.setText("预授权金额:" + depositionOnlineBean.getFreezeMoney());//预授权金额
                    tvTestDriveDepositionState.setText("已撤销");//状态 1 冻结中 2 解冻 3 结算  预授权 1 预授权  2 撤销 3 结算
                    tvDepositionStartTxt.setText("预授权时间");
                    tvTestDriveEndTimeType.setText("撤销时间");
                    break;
                case 3://已结算
                    tvTestDriveFreeDepositionNum.setText("预授权金额:" + depositionOnlineBean.getFreezeMoney());//预授权金额
                    tvTestDriveDepositionState.setText("已结算");//状态 1 冻结中 2 解冻 3 结算  预授权 1 预授权  2 撤销 3 结算
                    tvDepositionStartTxt.setText("预授权时间");
                    tvTestDriveEndTimeType.setText("结算时间");
                    break;
            }
        }

    }

    /**
     * No presenter: the screen only displays the record it was given.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
