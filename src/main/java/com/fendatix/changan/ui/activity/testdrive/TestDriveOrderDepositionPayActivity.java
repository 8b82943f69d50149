/*
 * Lets the user freeze a deposit for a test-drive order, paid either from the account balance or
 * through the UnionPay plugin. init reads the order id and amount packed by newIntent, shows the
 * amount and asks the presenter for the account. The presenter answers through depositionAccount,
 * which picks the default method by comparing the usable balance with the amount. freezeType
 * carries the choice between depositionAccount, the checkbox clicks and payDeposition. For
 * UnionPay the presenter returns a transaction number through unionPrePayTn and the plugin starts;
 * its outcome comes back to onActivityResult, which also refreshes the balance after a recharge.
 */
package com.fendatix.changan.ui.activity.testdrive;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.fendatix.changan.R;
import com.fendatix.changan.app.GlobalContext;
import com.fendatix.changan.presenter.testdrive.TestDriveOrderDepositionPayPresenter;
import com.fendatix.changan.rxapp.DkBaseActivity;
import com.fendatix.changan.view.testdrive.TestDriveOrderDepositionPayView;
import com.fendatix.changan.widget.CustomTitleView;
import com.unionpay.UPPayAssistEx;

import java.math.BigDecimal;
import java.util.HashMap;

public class TestDriveOrderDepositionPayActivity extends DkBaseActivity<TestDriveOrderDepositionPayView, TestDriveOrderDepositionPayPresenter> implements TestDriveOrderDepositionPayView, View.OnClickListener {
    @Bind(R.id.view_title)
    CustomTitleView mTitle;
    @Bind(R.id.tvOrderFreezeNeed)
    TextView tvOrderFreezeNeed;
    @Bind(R.id.tvUserLeftMoney)
    TextView tvUserLeftMoney;
    @Bind(R.id.tvForReCharge)
    TextView tvForReCharge;
    @Bind(R.id.cbLeftMoney)
    CheckBox cbLeftMoney;
    @Bind(R.id.cbUnion)
    CheckBox cbUnion;

    private Long testDriveOrderBeanId;//试乘试驾订单id
    private double amount;//支付金额
    /**
     * Usable balance from the last account reply; it stays 0 until depositionAccount runs.
     */
    private double canUseDeposition;
    /**
     * 0 pays from the balance and 1 pays through UnionPay; only payDeposition reads it.
     */
    private int freezeType = 0;//默认余额

    /**
     * init reads both extras back under these same keys, so renaming a key on one side breaks the
     * other.
     */
    public static Intent newIntent(Long testDriveOrderBeanId, double amount) {
        Intent intent = new Intent(GlobalContext.getInstance(), TestDriveOrderDepositionPayActivity.class);
        intent.putExtra("testDriveOrderBeanId", testDriveOrderBeanId);
        intent.putExtra("amount", amount);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_test_drive_order_deposition_pay;
    }

    @Override
    protected TestDriveOrderDepositionPayPresenter createPresenter() {
        return new TestDriveOrderDepositionPayPresenter();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        mTitle.setLeftButtonFromIcon(R.mipmap.icon_back, new CustomTitleView.OnLeftButtonClickListener() {
            @Override
            public void onClick(View button) {
                finish();
            }
        });
        mTitle.setTitle("支付保证金");
        // A missing id reads as 0 and a missing amount as 0.0.
        testDriveOrderBeanId = getIntent().getLongExtra("testDriveOrderBeanId", 0);
        amount = getIntent().getDoubleExtra("amount", 0);
        // The raw double is shown, so 100.0 appears as "100.0".
        tvOrderFreezeNeed.setText(amount + "");
        presenter.getUserAccount();
    }

    @Override
    public void depositionAccount(HashMap<String, Object> map) {
        // The reply value is cast straight to double, so a missing key or a value that is not a
        // Double throws here.
        canUseDeposition = (double) map.get("deposit_able");
        tvUserLeftMoney.setText("(账户余额可用" + String.format(getResources().getString(R.string.order_money_only_double), canUseDeposition) + "元)");
        // If the balance is below the amount, the balance option is hidden, the recharge link is
        // shown and UnionPay is selected. For example, 50 usable against 100 gives freezeType 1,
        // while 100 against 100 keeps the balance option with freezeType 0.
        if (canUseDeposition < amount) {
            cbLeftMoney.setVisibility(View.GONE);
            tvForReCharge.setVisibility(View.VISIBLE);
            cbUnion.setChecked(true);
            cbLeftMoney.setChecked(false);
            freezeType = 1;
        } else {
            cbLeftMoney.setVisibility(View.VISIBLE);
            cbLeftMoney.setChecked(true);
            cbUnion.setChecked(false);
            tvForReCharge.setVisibility(View.GONE);
            freezeType = 0;
        }
    }

    /**
     * 冻结保证金
     */
    private void payDeposition() {
        // Both paths send only the order id; the amount itself is not passed to the presenter.
        if (freezeType == 0) {
            presenter.payDepositionForLeftDeposition(testDriveOrderBeanId);
        } else {
            presenter.getPayDepositionForUnionTn(testDriveOrderBeanId);
        }
    }

    /**
     * Passed unchanged as the mode argument each time the UnionPay plugin is started.
     */
    private final String mMode = "00";

    /**
     * The presenter calls this with the transaction number after getPayDepositionForUnionTn, and
     * the plugin's result later arrives in onActivityResult.
     */
    @Override
    public void unionPrePayTn(String tn) {
        doStartUnionPayPlugin(TestDriveOrderDepositionPayActivity.this, tn, mMode);
    }

    /**
     * 银联支付参数意义
     *
     * @param activity     参数一: 启动支付插件的 Activity 对象
     * @param tn           参数二: 订单信息为交易流水号
     * @param mode
     */
    public void doStartUnionPayPlugin(Activity activity, String tn, String mode) {
        UPPayAssistEx.startPay(activity, null, null, tn, mode);
    }


    @OnClick({R.id.btnSubmit, R.id.tvForReCharge, R.id.cbLeftMoney, R.id.cbUnion})
    @Override
    public void onClick(View v) {
        // A tap on either checkbox checks that one and unchecks the other, so they act as a pair
        // and freezeType follows the last one tapped.
        switch (v.getId()) {
            case R.id.cbUnion://其他
                cbLeftMoney.setChecked(false);
                cbUnion.setChecked(true);
                freezeType = 1;
                break;
            case R.id.cbLeftMoney://余额
                cbLeftMoney.setChecked(true);
                cbUnion.setChecked(false);
                freezeType = 0;
                break;
            case R.id.tvForReCharge://余额不足
                // The shortfall is rounded half-up to cents. For example, 100.0 - 33.333 = 66.667
                // becomes 66.67. The subtraction is done on the decimal forms of both values.
                double rechangeMoney = BigDecimal.valueOf(amount).subtract(BigDecimal.valueOf(canUseDeposition)).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                // Opens the recharge screen for the shortfall with request code 101; its RESULT_OK
                // triggers a fresh account query in onActivityResult.
                startActivityForResult(TestDriveRechargeOrOrderPayActivity.newIntent(testDriveOrderBeanId, rechangeMoney, 2), 101);
                break;
            case R.id.btnSubmit://去支付
                payDeposition();
                break;
        }
    }

    /**
     * Any RESULT_OK refreshes the account whatever the request code, so a UnionPay return also
     * triggers a balance query. A result with no pay_result extra stops after that.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //充值成功重新获取
        if (resultCode == Activity.RESULT_OK) {
            presenter.getUserAccount();
        }
        //调起银联返回结果
        if (data == null || TextUtils.isEmpty(data.getExtras().getString("pay_result"))) {
            return;
        }
        // Only "success" together with result_data goes on to server verification with the current
        // token. "fail" and "cancel" just show a toast, any other value does nothing, and the
        // comparison ignores case.
        String str = data.getExtras().getString("pay_result");
        if (str.equalsIgnoreCase("success")) {
            if (data.hasExtra("result_data")) {
                String result = data.getExtras().getString("result_data");
                try {
                    presenter.unionVertify(GlobalContext.getInstance().getDefaultToken(), result);//去验证
                } catch (Exception e) {

                }
            } else {
                toastS("未收到支付信息，建议确认是否支付成功");

            }

        } else if (str.equalsIgnoreCase("fail")) {
            toastS("支付失败");
        } else if (str.equalsIgnoreCase("cancel")) {
            toastS("您取消了支付");
        }

    }

}
