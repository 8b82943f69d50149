package com.fendatix.changan.wallet;

import com.alipay.sdk.app.PayTask;
import com.fendatix.changan.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.unionpay.UPPayAssistEx;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import host.AppDriver;

import static com.fendatix.changan.wallet.Wallet.on;
import static com.fendatix.changan.wallet.Wallet.shows;
import static com.fendatix.changan.wallet.Wallet.tap;
import static com.fendatix.changan.wallet.Wallet.toast;
import static com.fendatix.changan.wallet.Wallet.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Each third party's result comes back the way the screen reads it (Alipay through its Handler and PayResult,
 * UnionPay through onActivityResult, WeChat through WXPayEntryActivity's broadcast); unpaid by default, and paid
 * only where the test says so.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentResultTest {

    @After
    public void unpaidAgain() {
        PayTask.RESULT = PayTask.CANCELLED;
        UPPayAssistEx.PAY_RESULT = "cancel";
    }

    /** The billing stand-ins answer unpaid: each screen shows what its code shows, and nothing is bought. */
    @Test
    public void unpaidByEachMethod() {
        AppDriver app = tap(Wallet.open("13913010061"), "tvCouponMoney");
        shows(app, "余额￥0.0");
        assertFalse(app.find("cbCheckCommissionLeftMoney").isEnabled());
        tap(app, "cbUserAgreement", "cbUnionPay", "btnSubmit");
        toast(app, "您取消了支付");
        tap(app, "cbWeChatPay", "btnSubmit").settle(500);
        assertEquals("正在调起微信支付...", app.lastToast());
        tap(app, "cbAliPay", "btnSubmit").settle(1000);
        assertEquals("正在调起微信支付...", app.lastToast()); // a cancelled Alipay payment shows nothing new
        assertEquals("CouponActivity", app.screenName());
        app.back();
        shows(app, "0.00元");
        tap(app, "tvGoDeposition", "btnDepositRecharge", "cbUnionPay", "btnSurePay");
        toast(app, "您取消了支付");
        app.back();
        shows(app, "0.0");
    }

    /** Alipay "9000" completes a pack paid partly from the balance; "8000" only says the result is being confirmed. */
    @Test
    public void alipayPaidAndPending() {
        AppDriver app = tap(Wallet.open("13913000004"), "tvCouponMoney");
        shows(app, "余额￥50.0");
        tap(app, "100.0元", "cbUserAgreement", "cbCheckCommissionLeftMoney");
        shows(app, "-￥50.0]");
        assertTrue(app.find("linearForThirdPay").isShown());
        PayTask.RESULT = "resultStatus={9000};memo={};result={out_trade_no=P1}";
        tap(app, "cbAliPay", "btnSubmit");
        on(app, "UserMoneyCouponRedPacketsActivity");
        shows(app, "100.00元", "0.0元");
        PayTask.RESULT = "resultStatus={8000};memo={};result={}";
        tap(app, "tvGoDeposition", "btnDepositRecharge", "cbAliPay", "btnSurePay");
        toast(app, "支付结果确认中");
        assertEquals("RechargeDepositionActivity", app.screenName());
    }

    /** UnionPay "success" with its result data, and WeChat's answer through WXPayEntryActivity, complete a recharge once. */
    @Test
    public void unionPayAndWeChatPaid() {
        AppDriver app = tap(Wallet.open("13913010062"), "tvGoDeposition", "btnDepositRecharge");
        UPPayAssistEx.PAY_RESULT = "success";
        tap(type(app, "etRechargeDeposition", "120"), "cbUnionPay", "btnSurePay");
        toast(app, "充值成功");
        shows(app, "120.0");
        // Two attempts on the screen, of which WeChat answers one as paid: it is paid once.
        type(tap(app, "btnDepositRecharge"), "etRechargeDeposition", "80");
        tap(app, "cbWeChatPay", "btnSurePay", "btnSurePay");
        PayResp resp = new PayResp();
        resp.errCode = PayResp.ErrCode.ERR_USER_CANCEL;
        WXPayEntryActivity wx = Robolectric.buildActivity(WXPayEntryActivity.class).create().get();
        wx.onResp(resp);
        app.settle(500);
        assertEquals("RechargeDepositionActivity", app.screenName());
        resp.errCode = PayResp.ErrCode.ERR_OK;
        wx.onResp(resp);
        toast(app, "充值成功");
        shows(app, "200.0");
    }
}
