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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * M6: each third party's result comes back the way the screen reads it (Alipay through its Handler and PayResult,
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

    private static void assertShows(AppDriver app, String text) {
        assertTrue(app.screenName() + " " + app.texts(), app.texts().contains(text));
    }

    /** The billing stand-ins answer unpaid: each screen shows what its code shows, and nothing is bought. */
    @Test
    public void unpaidByEachMethod() {
        AppDriver app = Wallet.open("13913010061").tap("tvCouponMoney").tap("cbUserAgreement");
        assertFalse(app.find("cbCheckCommissionLeftMoney").isEnabled());
        app.tap("cbUnionPay").tap("btnSubmit");
        assertEquals("您取消了支付", app.lastToast());
        app.tap("cbWeChatPay").tap("btnSubmit").settle(500);
        assertEquals("正在调起微信支付...", app.lastToast());
        app.tap("cbAliPay").tap("btnSubmit").settle(500);
        assertEquals("正在调起微信支付...", app.lastToast()); // a cancelled Alipay payment shows nothing new
        assertEquals("CouponActivity", app.screenName());
        app.back();
        assertShows(app, "[0.00元]");
        app.tap("tvGoDeposition").tap("btnDepositRecharge").tap("cbUnionPay").tap("btnSurePay");
        assertEquals("您取消了支付", app.lastToast());
        app.back();
        assertShows(app, "[0.0]");
    }

    /** Alipay "9000" completes a pack paid partly from the balance; "8000" only says the result is being confirmed. */
    @Test
    public void alipayPaidAndPending() {
        AppDriver app = Wallet.open("13913000004").tap("tvCouponMoney").tap("100.0元").tap("cbUserAgreement");
        app.tap("cbCheckCommissionLeftMoney");
        assertShows(app, "-￥50.0]");
        assertTrue(app.find("linearForThirdPay").isShown());
        PayTask.RESULT = "resultStatus={9000};memo={};result={out_trade_no=P1}";
        app.tap("cbAliPay").tap("btnSubmit").settle(500);
        assertEquals("UserMoneyCouponRedPacketsActivity", app.screenName());
        assertShows(app, "[100.00元]");
        assertShows(app, "[0.0元]");
        PayTask.RESULT = "resultStatus={8000};memo={};result={}";
        app.tap("tvGoDeposition").tap("btnDepositRecharge").tap("cbAliPay").tap("btnSurePay").settle(500);
        assertEquals("支付结果确认中", app.lastToast());
        assertEquals("RechargeDepositionActivity", app.screenName());
    }

    /** UnionPay "success" with its result data, and WeChat's answer through WXPayEntryActivity, complete a recharge once. */
    @Test
    public void unionPayAndWeChatPaid() {
        AppDriver app = Wallet.open("13913010062").tap("tvGoDeposition").tap("btnDepositRecharge");
        UPPayAssistEx.PAY_RESULT = "success";
        app.type("etRechargeDeposition", "120").tap("cbUnionPay").tap("btnSurePay").settle(300);
        assertEquals("充值成功", app.lastToast());
        assertShows(app, "[120.0]");
        // Two attempts on the screen, of which WeChat answers one as paid: it is paid once.
        app.tap("btnDepositRecharge").type("etRechargeDeposition", "80").tap("cbWeChatPay").tap("btnSurePay").tap("btnSurePay");
        PayResp resp = new PayResp();
        resp.errCode = PayResp.ErrCode.ERR_USER_CANCEL;
        WXPayEntryActivity wx = Robolectric.buildActivity(WXPayEntryActivity.class).create().get();
        wx.onResp(resp);
        app.settle(300);
        assertEquals("RechargeDepositionActivity", app.screenName());
        resp.errCode = PayResp.ErrCode.ERR_OK;
        wx.onResp(resp);
        app.settle(300);
        assertEquals("充值成功", app.lastToast());
        assertShows(app, "[200.0]");
    }
}
