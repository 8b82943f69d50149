/*
 * Shows one deposit account in one of two modes, chosen by an integer type from the launching
 * intent: 1 for the online cash account, and any other value for UnionPay pre-authorization. init
 * reads the type, sets the title, the record-list button and the description texts, then asks the
 * presenter for the account. The presenter answers through depositionAccount, which fills in the
 * amounts and, in mode 1, stores the frozen amount. That stored amount decides whether the refund
 * button offers a confirmation or only a notice.
 */
package com.fendatix.changan.ui.activity.testdrive;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.fendatix.changan.R;
import com.fendatix.changan.app.GlobalContext;
import com.fendatix.changan.presenter.testdrive.TestDriveDepositionOnlineAndUnionPresenter;
import com.fendatix.changan.rxapp.DkBaseActivity;
import com.fendatix.changan.support.DialogUtil;
import com.fendatix.changan.support.SpannalbeStringUtils;
import com.fendatix.changan.view.testdrive.TestDriveDepositionOnlineAndUnionView;
import com.fendatix.changan.widget.CustomTitleView;

import java.util.HashMap;

/**
 * 功能：@线上充值/银联预授权界面
 */
public class TestDriveDepositionOnlineAndUnionActivity extends DkBaseActivity<TestDriveDepositionOnlineAndUnionView, TestDriveDepositionOnlineAndUnionPresenter> implements TestDriveDepositionOnlineAndUnionView {

    @Bind(R.id.view_title)
    CustomTitleView mTitle;
    @Bind(R.id.tvDepositionOnlineOrUnion)
    TextView tvDepositionOnlineOrUnion;
    @Bind(R.id.tvTestDriveDepositionCanUse)
    TextView tvTestDriveDepositionCanUse;
    @Bind(R.id.tvTestDriveDepositionFreeze)
    TextView tvTestDriveDepositionFreeze;
    @Bind(R.id.linearDepositionDescribeSmall)
    LinearLayout linearDepositionDescribeSmall;
    @Bind(R.id.tvDepositionDescribeSmall)
    TextView tvDepositionDescribeSmall;
    @Bind(R.id.linearDepositionDescribeLong)
    LinearLayout linearDepositionDescribeLong;
    @Bind(R.id.tvDepositionDescribeLong)
    TextView tvDepositionDescribeLong;
    @Bind(R.id.btnLogOutTestDriveDeposition)
    Button btnLogOutTestDriveDeposition;

    /**
     * 跳转本界面的传值的key
     */
    private static final String INTENT_TYPE = "type";
    /**
     * 1:现金账户 2：银联预授权
     */
    private int type = 1;
    /**
     * 冻结保证金的金额，大于0表示有金额被冻结
     */
    private double depositionFreeze = 0;

    /**
     * 功能：新建本界面时，传入type
     *
     * @param type 1:线上充值 2：线下银联预授权
     */
    public static Intent newIntent(int type) {
        Intent intent = new Intent(GlobalContext.getInstance(), TestDriveDepositionOnlineAndUnionActivity.class);
        intent.putExtra(INTENT_TYPE, type);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_test_drive_deposition_online;
    }

    @Override
    protected TestDriveDepositionOnlineAndUnionPresenter createPresenter() {
        return new TestDriveDepositionOnlineAndUnionPresenter();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // A missing extra falls back to 1, so the screen opens in cash-account mode; any value
        // other than 1, not just 2, takes the pre-authorization branch below.
        type = this.getIntent().getIntExtra(INTENT_TYPE, 1);
        mTitle.setLeftButtonFromIcon(R.mipmap.icon_back, new CustomTitleView.OnLeftButtonClickListener() {
            @Override
            public void onClick(View button) {
                TestDriveDepositionOnlineAndUnionActivity.this.finish();
            }
        });
        if (type == 1) {
            mTitle.setTitle("现金账户");
            mTitle.setRightButton("冻结记录", new CustomTitleView.OnRightButtonClickListener() {
                @Override
                public void onClick(View button) {
                    // The anonymous listener reads the type field at click time, so the record
                    // list opens for the mode set above.
                    TestDriveDepositionOnlineAndUnionActivity.this.startActivity(TestDriveDepositionRecordListActivity.newIntent(type));
                }
            });
            tvDepositionDescribeSmall.setText("会员在保证金账户充值一定金额（根据4S店和车型缴纳保证金）作为深度试驾保证金,");
            tvDepositionDescribeLong.setText("会员在保证金账户充值一定金额（根据4S店和车型缴纳保证金）作为深度试驾保证金，在订单结束15天后（违章查询期限），如会员无违章扣款或其他违约行为可申请退款，退还原支付账户。退款时间为申请次日起10个工作日左右，如遇节假日等情况顺延。");
            // Only the cash-account mode makes the refund button visible here; the
            // pre-authorization branch leaves it as the layout declares.
            btnLogOutTestDriveDeposition.setVisibility(View.VISIBLE);
        } else {
            mTitle.setTitle("银联预授权");
            mTitle.setRightButton("预授权记录", new CustomTitleView.OnRightButtonClickListener() {
                @Override
                public void onClick(View button) {
                    TestDriveDepositionOnlineAndUnionActivity.this.startActivity(TestDriveDepositionRecordListActivity.newIntent(type));
                }
            });
            tvDepositionOnlineOrUnion.setText("预授权总金额");
            tvDepositionDescribeSmall.setText("会员在深度试驾时预授一定金额（根据4S店和车型缴纳保证金）作为深度试驾保证金，");
            tvDepositionDescribeLong.setText("会员在深度试驾时预授一定金额（根据4S店和车型缴纳保证金）作为深度试驾保证金，在订单结束15天后（违章查询期限），如会员无违章扣款或其他违约行为，预授权自动撤销。");
        }
        // Appended after the branch so the coloured toggle hint follows whichever mode's text was
        // set; setText replaced any earlier text, so the hint appears only once.
        tvDepositionDescribeSmall.append(SpannalbeStringUtils.setTextColor(" 展开", Color.parseColor("#4996EE")));
        tvDepositionDescribeLong.append(SpannalbeStringUtils.setTextColor(" 折叠", Color.parseColor("#4996EE")));
        // Requested last, after the views are configured, because the response callback writes
        // into them.
        presenter.getUserAccount(type);
    }

    /**
     * Callback for the account request. The map values are cast with (double) and (boolean), which
     * unbox them, so each needed key must be present and hold a Double or Boolean; an Integer or a
     * missing key throws. Mode 1 reads deposit_able, deposit_freezed and isRefunding, while any
     * other mode reads only unionpay_acount.
     */
    @Override
    public void depositionAccount(HashMap<String, Object> map) {
        //type为1，线上充值保证金
        if (type == 1) {
            // Saved for logOutTestDriveDeposition; in any other mode it stays at its initial 0.
            depositionFreeze = (double) map.get("deposit_freezed");
            tvTestDriveDepositionCanUse.setText("¥");
            // The amount is formatted with the order_money_only_double string and appended after
            // the currency sign set just above.
            tvTestDriveDepositionCanUse.append(SpannalbeStringUtils.setTextSizePx(String.format(getResources().getString(R.string.order_money_only_double), ((double) map.get("deposit_able"))), 2f));
            //冻结的保证金大于0，显示冻结保证金
            if ((double) map.get("deposit_freezed") > 0) {
                // Reached only when deposit_freezed is above 0. With 0.0 the freeze line keeps its
                // layout visibility and depositionFreeze stays 0, so the refund confirmation is
                // offered.
                tvTestDriveDepositionFreeze.setText("您已冻结" + String.format(getResources().getString(R.string.order_money_only_double), ((double) map.get("deposit_freezed"))) + "元");
                tvTestDriveDepositionFreeze.setVisibility(View.VISIBLE);
            }
            //正在退款中的状态
            if ((boolean) map.get("isRefunding")) {
                // While a refund is pending, the button is relabelled and disabled, so
                // logOutTestDriveDeposition cannot be reached from it.
                btnLogOutTestDriveDeposition.setText("退款中");
                btnLogOutTestDriveDeposition.setEnabled(false);
            }
        } else {
            tvTestDriveDepositionCanUse.setText("¥");
            tvTestDriveDepositionCanUse.append(SpannalbeStringUtils.setTextSizePx(String.format(getResources().getString(R.string.order_money_only_double), ((double) map.get("unionpay_acount"))), 2f));
        }
    }

    /**
     * 功能：点击不同文字展开折叠，描述保证金
     */
    @OnClick(R.id.tvDepositionDescribeSmall)
    protected void depositionDescribeSmall() {
        decribeSmallOrLong();
    }

    @OnClick(R.id.tvDepositionDescribeLong)
    protected void depositionDescribeLong() {
        decribeSmallOrLong();
    }

    private void decribeSmallOrLong() {
        // Any state of the short layout other than VISIBLE, whether GONE or INVISIBLE, counts as
        // collapsed, so the next tap shows it and hides the long one.
        if (linearDepositionDescribeSmall.getVisibility() == View.VISIBLE) {
            linearDepositionDescribeSmall.setVisibility(View.GONE);
            linearDepositionDescribeLong.setVisibility(View.VISIBLE);
        } else {
            linearDepositionDescribeSmall.setVisibility(View.VISIBLE);
            linearDepositionDescribeLong.setVisibility(View.GONE);
        }
    }


    /**
     * 功能：显示提示信息,只有一个按钮，点击消失
     */
    private void showTestDriveMessageDialog( String title,String message) {

        // The single button only dismisses the dialog through DialogUtil; no other action follows.
        DialogUtil.createOneBtnMessageDialog(this, title, message, "确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.dimissDialog();
            }
        });
    }

    /**
     * 功能：申请退款
     */
    @OnClick(R.id.btnLogOutTestDriveDeposition)
    protected void logOutTestDriveDeposition() {
        // depositionFreeze is 0 until the account response arrives, so a tap before then goes to
        // the confirmation branch.
        if (depositionFreeze > 0) {
            // When any amount is frozen, only a notice is shown and no request is sent.
            DialogUtil.createOneBtnMessageDialog(this, "提示", "退款属于全额退款，您当前仍有金额被冻结，暂不能申请退款。", "确定", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogUtil.dimissDialog();
                }
            });
        } else {
            DialogUtil.createTwoButtonMessageDialog(this, "提示", "退款属于全额退款，在申请期间您将无法预约深度试驾。您确定要申请退款吗？", "申请退款", "取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.userAccountApplyRefund(type);
                    DialogUtil.dimissDialog();
                }
            });
        }
    }
}
