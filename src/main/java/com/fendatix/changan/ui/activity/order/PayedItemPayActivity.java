/*
 * Lets the user pick one payment way and hands it back to the caller as an activity result. The
 * caller chooses which of the three rows are shown through boolean extras; init hides the others
 * and preselects the first one shown. The three checkboxes act as one radio set through
 * checkOnePay, the only method that changes bankType, and the confirm button returns the code with
 * RESULT_OK and closes.
 */
package com.fendatix.changan.ui.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.fendatix.changan.R;
import com.fendatix.changan.app.GlobalContext;
import com.fendatix.changan.rxapp.DkBaseActivity;
import com.fendatix.changan.widget.CustomTitleView;
import com.fendatix.common.base.BasePresenter;

/**
 * 选择支付方式
 * Returns RESULT_OK with the int extra "bankType": 1 支付宝, 2 微信, 3 银联 (the codes PayedItemActivity
 * and InstantOrderPayActivity switch on). Only the ways passed as true are offered.
 */
public class PayedItemPayActivity extends DkBaseActivity implements View.OnClickListener {

    @Bind(R.id.view_title)
    CustomTitleView mTitle;
    @Bind(R.id.linearAliPay)
    LinearLayout linearAliPay;
    @Bind(R.id.linearWeChatPay)
    LinearLayout linearWeChatPay;
    @Bind(R.id.linearUnionPay)
    LinearLayout linearUnionPay;
    @Bind(R.id.cbAliPay)
    CheckBox cbAliPay;
    @Bind(R.id.cbWeChatPay)
    CheckBox cbWeChatPay;
    @Bind(R.id.cbUnionPay)
    CheckBox cbUnionPay;

    /**
     * 0 until a way is checked; the sure button needs one.
     */
    private int bankType = 0;

    public static Intent newIntent() {
        // Offers all three ways.
        return newIntent(true, true, true);
    }

    public static Intent newIntent(boolean aliPay, boolean wechatPay, boolean unionPay) {
        Intent intent = new Intent(GlobalContext.getInstance(), PayedItemPayActivity.class);
        intent.putExtra("aliPay", aliPay);
        intent.putExtra("wechatPay", wechatPay);
        intent.putExtra("unionPay", unionPay);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_payed_item_pay;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        mTitle.setTitle("选择支付方式");
        mTitle.setLeftButtonFromIcon(R.mipmap.icon_back, new CustomTitleView.OnLeftButtonClickListener() {
            @Override
            public void onClick(View button) {
                finish();
            }
        });
        // A missing extra counts as offered, which matches the no-argument newIntent.
        boolean aliPay = getIntent().getBooleanExtra("aliPay", true);
        boolean wechatPay = getIntent().getBooleanExtra("wechatPay", true);
        boolean unionPay = getIntent().getBooleanExtra("unionPay", true);
        linearAliPay.setVisibility(aliPay ? View.VISIBLE : View.GONE);
        linearWeChatPay.setVisibility(wechatPay ? View.VISIBLE : View.GONE);
        linearUnionPay.setVisibility(unionPay ? View.VISIBLE : View.GONE);
        // The first offered way is checked by default.
        if (aliPay) {
            checkOnePay(1);
        } else if (wechatPay) {
            checkOnePay(2);
        } else if (unionPay) {
            checkOnePay(3);
        } else {
            // When no way is offered every box is unchecked and bankType stays 0, so confirm only
            // shows the hint.
            checkOnePay(0);
        }
    }

    /**
     * 多个checkbox的单选化
     */
    private void checkOnePay(int type) {
        // Example: checkOnePay(2) sets bankType to 2, checks only the WeChat box and clears the
        // other two; checkOnePay(0) clears all three.
        bankType = type;
        cbAliPay.setChecked(type == 1);
        cbWeChatPay.setChecked(type == 2);
        cbUnionPay.setChecked(type == 3);
    }

    @OnClick({R.id.linearAliPay, R.id.linearWeChatPay, R.id.linearUnionPay, R.id.cbAliPay, R.id.cbWeChatPay, R.id.cbUnionPay, R.id.btnSurePay})
    @Override
    public void onClick(View v) {
        // A row and its checkbox share a case, so both targets for one way behave alike.
        switch (v.getId()) {
            case R.id.linearAliPay:
            case R.id.cbAliPay:
                checkOnePay(1);
                break;
            case R.id.linearWeChatPay:
            case R.id.cbWeChatPay:
                checkOnePay(2);
                break;
            case R.id.linearUnionPay:
            case R.id.cbUnionPay:
                checkOnePay(3);
                break;
            case R.id.btnSurePay:
                // Guards the case where nothing was ever checked; the user stays on this screen.
                if (bankType == 0) {
                    toastS("请选择支付方式");
                    return;
                }
                Intent data = new Intent();
                data.putExtra("bankType", bankType);
                // Leaving through the back icon finishes without RESULT_OK, so only this path
                // delivers a choice.
                setResult(RESULT_OK, data);
                finish();
                break;
        }
    }
}
