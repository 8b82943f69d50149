/*
 * Shows the user's account summary and routes taps to the related screens. init sets up the title
 * bar and asks the presenter for account data using the default token. The presenter answers
 * through accountDataResult, which fills the texts and keeps the bean in userAccountBean. Most
 * onClick cases read that bean, so checkUserAccount guards them until the first result arrives.
 * onRestart reloads the data each time the screen comes back to the front.
 */
package com.fendatix.changan.ui.activity.usermoney;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.fendatix.changan.R;
import com.fendatix.changan.app.GlobalContext;
import com.fendatix.changan.bean.UserAccountBean;
import com.fendatix.changan.presenter.usermoney.UserMoneyCouponRedPacketsPresenter;
import com.fendatix.changan.rxapp.DkBaseActivity;
import com.fendatix.changan.ui.activity.BaseWebActivity;
import com.fendatix.changan.view.usermoney.UserMoneyCouponRedPacketsView;
import com.fendatix.changan.widget.CustomTitleView;

import java.util.HashMap;

public class UserMoneyCouponRedPacketsActivity extends DkBaseActivity<UserMoneyCouponRedPacketsView, UserMoneyCouponRedPacketsPresenter> implements View.OnClickListener, UserMoneyCouponRedPacketsView {
    @Bind(R.id.view_title)
    CustomTitleView mTitle;
    @Bind(R.id.tvCouponMoney)
    TextView tvCouponMoney;
    @Bind(R.id.tvRedPacketsNum)
    TextView tvRedPacketsNum;
    @Bind(R.id.tvUserLeftMoney)
    TextView tvUserLeftMoney;
    @Bind(R.id.tvGoZhiMa)
    TextView tvGoZhiMa;
    /**
     * Null until accountDataResult first runs; each later result replaces it.
     */
    private UserAccountBean userAccountBean;

    public static Intent newIntent() {
        Intent intent = new Intent(GlobalContext.getInstance(), UserMoneyCouponRedPacketsActivity.class);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_money_coupon_red_packets;
    }

    @Override
    protected UserMoneyCouponRedPacketsPresenter createPresenter() {
        return new UserMoneyCouponRedPacketsPresenter();

    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        mTitle.setLeftButtonFromIcon(R.mipmap.icon_back, new CustomTitleView.OnLeftButtonClickListener() {
            @Override
            public void onClick(View view) {
                // The back icon reports RESULT_OK to the caller before closing, whether or not
                // anything changed on this screen.
                setResult(RESULT_OK);
                finish();
            }
        });
        mTitle.setTitle("我的账户");
        loadAccountData();


    }

    private void loadAccountData() {
        HashMap<String, Object> map = new HashMap<>();
        // The presenter receives only the access token, under the "access_token" key.
        map.put("access_token", GlobalContext.getInstance().getDefaultToken());
        presenter.getAccount(map);
    }

    @Override
    public void accountDataResult(UserAccountBean result) {
        userAccountBean = result;
        // The coupon value goes through the order_money_only_double string resource before "元" is
        // appended. The red packet count and the commission are shown as they come, followed by
        // "个" and "元".
        tvCouponMoney.setText(String.format(getResources().getString(R.string.order_money_only_double), result.getCoupon()) + "元");
        tvRedPacketsNum.setText(result.getCoinCount() + "个");
        tvUserLeftMoney.setText(result.getCommission() + "元");
        //芝麻信用
        if (result.getZmStatus() == 1) {
            tvGoZhiMa.setText("已禁用");
        } else if (result.getZmStatus() == 2) {
            tvGoZhiMa.setText("申请免保证金");
        } else {
            tvGoZhiMa.setText("");
        }


    }

    /**
     * Returns true, after showing a toast, when no account data has loaded yet, so callers open a
     * screen only when it returns false.
     */
    private boolean checkUserAccount() {
        if (userAccountBean == null) {
            toastL("暂无账户相关信息");
            return true;
        }
        return false;
    }

    @OnClick({R.id.tvCouponMoney, R.id.tvRedPacketsNum, R.id.tvGoUserBank, R.id.tvGoDeposition, R.id.tvUserLeftMoney, R.id.tvGoZhiMa, R.id.tvGoInvoice})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvCouponMoney: //优惠券
                if (!checkUserAccount()) {
                    startActivity(CouponActivity.newIntent(userAccountBean));
                }
                break;
            case R.id.tvRedPacketsNum://红包
                // Red packets and invoices need no account data, so these two cases skip the check
                // and work even before the first result arrives.
                startActivity(RedPacketsActivity.newIntent());
                break;

            case R.id.tvGoUserBank://银行卡
                if (!checkUserAccount()) {
                    // The bank and balance pages open as web pages. "?access_token=" and the
                    // default token are appended to the server-given URL, so a URL ending in /bank
                    // becomes /bank?access_token= followed by the token.
                    startActivity(BaseWebActivity.newIntent("", userAccountBean.getBankUrl() + "?access_token=" + GlobalContext.getInstance().getDefaultToken(), ""));
                }
                break;
            case R.id.tvGoDeposition://保证金
                if (!checkUserAccount()) {
                    // Passes the deposit info together with the commission, the same value shown
                    // in the balance text.
                    startActivity(EnsureMoneyActivity.newIntent(userAccountBean.getDepositInfo(), userAccountBean.getCommission()));
                }
                break;
            case R.id.tvUserLeftMoney://余额
                if (!checkUserAccount()) {
                    startActivity(BaseWebActivity.newIntent("", userAccountBean.getBalanceUrl() + "?access_token=" + GlobalContext.getInstance().getDefaultToken(), ""));
                }
                break;
            case R.id.tvGoZhiMa://芝麻
                if (!checkUserAccount()) {
                    // Started for a result with request code 99.
                    startActivityForResult(SesameCreditActivity.newIntent(userAccountBean), 99);
                }
                break;
            case R.id.tvGoInvoice://发票
                startActivity(SelectOrderForInvoiceActivity.newIntent());
                break;
        }
    }

    //返回后刷新
    @Override
    protected void onRestart() {
        super.onRestart();
        // onRestart runs on returning from any screen opened here, so changes made there show up
        // without a manual refresh.
        loadAccountData();
    }
}
