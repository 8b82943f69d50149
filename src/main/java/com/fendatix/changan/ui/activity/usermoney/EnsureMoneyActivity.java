/*
 * Shows the deposit screen: available, refunding and frozen amounts from a UserDepositionBean,
 * with links to refund, refund progress, freeze detail and recharge screens. The first data comes
 * from intent extras set by newIntent. Each time the activity restarts, loadAccountData asks the
 * presenter for fresh account data. accountDataResult then redraws through initDepositionData and
 * replaces userLeftMoney, which depositRecharge passes on.
 */
package com.fendatix.changan.ui.activity.usermoney;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.fendatix.changan.R;
import com.fendatix.changan.app.GlobalContext;
import com.fendatix.changan.bean.UserAccountBean;
import com.fendatix.changan.bean.UserDepositionBean;
import com.fendatix.changan.presenter.usermoney.EnsureMoneyPresenter;
import com.fendatix.changan.rxapp.DkBaseActivity;
import com.fendatix.changan.ui.activity.order.RechargeDepositionActivity;
import com.fendatix.changan.ui.activity.user.AllDepositionFreezeActivity;
import com.fendatix.changan.view.usermoney.EnsureMoneyView;
import com.fendatix.changan.widget.CustomTitleView;

import java.util.HashMap;

/**
 * 功能：保证金
 */

public class EnsureMoneyActivity extends DkBaseActivity<EnsureMoneyView, EnsureMoneyPresenter> implements EnsureMoneyView {
    //region 界面控件声明
    @Bind(R.id.view_title)
    CustomTitleView mTitle;
    @Bind(R.id.tvLeftDeposit)
    TextView tvLeftDeposit;
    @Bind(R.id.tvRefoundDepositionMoney)
    TextView tvRefoundDepositionMoney;
    @Bind(R.id.tvFreezeDeposition)
    TextView tvFreezeDeposition;
    @Bind(R.id.btnDepositOut)
    Button btnDepositOut;
    //endregion

    private UserDepositionBean userDepositionBean;
    /**
     * This starts as the intent extra and is later replaced by the commission from the account
     * refresh. The recharge screen receives it.
     */
    private double userLeftMoney;

    /**
     * The two extra keys must match the ones read in init.
     */
    public static Intent newIntent(UserDepositionBean userDepositionBean, double userLeftMoney) {
        Intent intent = new Intent(GlobalContext.getInstance(), EnsureMoneyActivity.class);
        intent.putExtra("userDepositionBean", userDepositionBean);
        intent.putExtra("userLeftMoney", userLeftMoney);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ensure_money;
    }

    @Override
    protected EnsureMoneyPresenter createPresenter() {
        return new EnsureMoneyPresenter();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        mTitle.setLeftButtonFromIcon(R.mipmap.icon_back, new CustomTitleView.OnLeftButtonClickListener() {
            @Override
            public void onClick(View button) {
                // The back button returns RESULT_OK so the caller can react to the user leaving
                // this screen.
                setResult(Activity.RESULT_OK);
                finish();
            }
        });
        mTitle.setTitle("保证金");
        // Hides the divider line under the title.
        mTitle.setViewLineTitleBottomVisibility(View.GONE);
        userDepositionBean = getIntent().getParcelableExtra("userDepositionBean");
        // This defaults to 0 when the extra is missing.
        userLeftMoney = getIntent().getDoubleExtra("userLeftMoney", 0d);
        // Without the bean only a toast appears, and the amount views keep what the layout gives
        // them.
        if (userDepositionBean == null) {
            toastL("保证金数据获取失败");
        } else {
            initDepositionData(userDepositionBean);
        }

    }

    /**
     * 刷新界面
     *
     * @param userDepositionBean 保证金数据
     */
    private void initDepositionData(@NonNull UserDepositionBean userDepositionBean) {
        // Storing the bean here makes the later withdraw and detail clicks use the latest data,
        // not the intent's copy.
        this.userDepositionBean = userDepositionBean;
        tvLeftDeposit.setText(String.valueOf(userDepositionBean.getAbleCashDeposit()));
        // A positive refunding amount, for example 50.0, shows "退款中50.0元" and hides the withdraw
        // button. So no new refund can be started from here while one is pending.
        if (userDepositionBean.getRefundCashDeposit() > 0) {
            tvRefoundDepositionMoney.setText("退款中" + userDepositionBean.getRefundCashDeposit() + "元");
            tvRefoundDepositionMoney.setVisibility(View.VISIBLE);
            btnDepositOut.setVisibility(View.GONE);
        } else {
            tvRefoundDepositionMoney.setVisibility(View.GONE);
            btnDepositOut.setVisibility(View.VISIBLE);
        }
        tvFreezeDeposition.setText(String.valueOf(userDepositionBean.getFreezeDeposit()));
    }

    @Override
    public void accountDataResult(UserAccountBean userAccountBean) {
        // The deposit figures come from the account's deposit info. userLeftMoney is then updated
        // from the commission value.
        initDepositionData(userAccountBean.getDepositInfo());//刷新保证金数据
        userLeftMoney = userAccountBean.getCommission();
    }


    /**
     * 点击可退保证金，申请退款
     */
    @OnClick(R.id.btnDepositOut)
    protected void depositOut() {
        // For example, an available 0.8 is stopped here. This matches the refund screen's minimum
        // of 1.
        if (userDepositionBean.getAbleCashDeposit() < 1) {
            toastL("保证金退款必须大于等于1元");
            return;
        }
        startActivity(DepositionRefundActivity.newIntent(userDepositionBean));
    }

    /**
     * 点击查看退款中的信息
     */
    @OnClick(R.id.tvRefoundDepositionMoney)
    public void goRefundingMessage() {
        startActivity(RefundMoneyActivity.newIntent());
    }


    /**
     * 点击去查看保证金明细
     */
    @OnClick(R.id.tvFreezeDeposition)
    protected void goDepositionDetail() {
        startActivity(AllDepositionFreezeActivity.newIntent(userDepositionBean));
    }

    /**
     * 跳转到充值保证金页面
     */
    @OnClick(R.id.btnDepositRecharge)
    protected void depositRecharge() {
        startActivity(RechargeDepositionActivity.newIntent(userLeftMoney));
    }

    //重新获取账户数据，更新保证金数据
    private void loadAccountData() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("access_token", GlobalContext.getInstance().getDefaultToken());
        presenter.getAccount(params);
    }

    /**
     * onRestart runs only when the user returns to this stopped screen, for example after the
     * refund screen closes, so amounts are refreshed. On first creation the intent data is used
     * instead.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        loadAccountData();
    }
}
