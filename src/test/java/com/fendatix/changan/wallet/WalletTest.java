package com.fendatix.changan.wallet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.AppDriver;
import host.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** M1–M5 from the drawer's wallet row, against the backend stand-in (each test its own member). */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    private static void assertShows(AppDriver app, String... texts) {
        for (String t : texts) {
            assertTrue(app.screenName() + " " + app.texts(), app.texts().contains("[" + t + "]"));
        }
    }

    /** M1, M2: a coupon pack bought from the balance lowers it, adds the coupons and the present red packet. */
    @Test
    public void aCouponPackBoughtFromTheBalance() {
        AppDriver app = Wallet.open("13913000001");
        assertShows(app, "0.00元", "0个", "300.0元");
        app.tap("tvCouponMoney").tap("cbCheckCommissionLeftMoney");
        assertTrue(app.texts(), app.texts().contains("-￥200.0]"));
        app.tap("btnSubmit");
        assertEquals("请同意并勾选协议", app.lastToast());
        app.tap("cbUserAgreement").tap("btnSubmit").settle(300);
        assertEquals("UserMoneyCouponRedPacketsActivity", app.screenName());
        assertShows(app, "200.00元", "1个", "100.0元");
        app.tap("tvCouponMoney").tap("tvUserCouponDetail").settle(300);
        assertShows(app, "+200.00", "购买200元即行券");
    }

    /** M3: a card redeemed adds its red packet; a wrong password is refused. */
    @Test
    public void aRedeemedCardBecomesARedPacket() {
        AppDriver app = Wallet.open("13913010031").tap("tvRedPacketsNum").settle(300);
        assertShows(app, "暂无可用红包");
        app.tap("兑换").type("etCardName", "HB20001").type("etCardPwd", "000000").tap("btnSubmit");
        assertEquals("卡号或密码错误", app.lastToast());
        app.type("etCardPwd", "731946").tap("btnSubmit").settle(1500);
        assertEquals("RedPacketsActivity", app.screenName());
        assertShows(app, "15.00元", "即时用车");
        app.tap("tvBeyondRedPacketsBottom").settle(300);
        assertShows(app, "暂无过期红包");
        app.back().back();
        assertShows(app, "1个");
    }

    /** M4: a deposit recharged from the balance, a refund applied with the SMS code, its progress, then cancelled. */
    @Test
    public void aDepositRechargedRefundedAndTheRefundCancelled() {
        AppDriver app = Wallet.open("13913000002").tap("tvGoDeposition").tap("btnDepositRecharge");
        app.type("etRechargeDeposition", "30").tap("cbCheckCommissionLeftMoney").tap("btnSurePay").settle(300);
        assertEquals("充值成功", app.lastToast());
        assertShows(app, "30.0");
        app.tap("btnDepositOut").type("etCanRefundDepositionMoney", "50").tap("btnSure");
        assertEquals("退款金额大于可退保证金余额", app.lastToast());
        app.type("etCanRefundDepositionMoney", "20").tap("tvGetCode");
        app.type("etGetCodeForCurrentPhone", "0").tap("btnSure");
        assertEquals("验证码错误", app.lastToast());
        app.type("etGetCodeForCurrentPhone", Backend.SERVER.lastSmsCode("13913000002")).tap("btnSure").settle(300);
        assertEquals("RefundMoneyActivity", app.screenName());
        assertShows(app, "您申请的退款金额为 ￥20.0", "剩余7天");
        app.back();
        assertShows(app, "10.0", "退款中20.0元");
        app.tap("tvRefoundDepositionMoney").settle(300).tap("tvCancelRefundMoney").tap("确定").settle(300);
        assertEquals("您的退款申请已取消成功！", app.lastToast());
        assertShows(app, "30.0");
    }

    /** M5: two of three paid orders picked, a personal invoice submitted, read back, then issued and viewed. */
    @Test
    public void anInvoiceForTwoOrders() throws InterruptedException {
        AppDriver app = Wallet.open("13913000003").tap("tvGoInvoice").settle(300);
        app.tap("cbCheckAllOrderForInvoice");
        assertShows(app, "已选中3个，共776.75元");
        app.tap("cbCheckAllOrderForInvoice").tap("京A·D2231").tap("京B·L0921");
        assertShows(app, "已选中2个，共724.5元");
        app.tap("tvGoNextInputInvoiceDetail").tap("rbInvoiceForPersonal").tap("btnSubmit");
        assertEquals("请输入发票抬头", app.lastToast());
        app.type("etInvoiceHeader", "王小明").tap("btnSubmit").settle(300);
        assertEquals("InvoiceDetailActivity", app.screenName());
        assertShows(app, "待开票", "王小明", "￥724.5", "未填写");
        app.tap("tvGoLookLinkOrder").settle(300).tap("京A·D2231");
        assertShows(app, "京B·L0921");
        app.back().back();
        assertShows(app, "已选中0个，共0.0元", "京A·D7716");
        Thread.sleep(3000);
        app.tap("tvInvoiceHistory").tap("rbCompletedOrder").settle(300).tap("王小明").settle(300);
        assertShows(app, "已开票");
        app.tap("tvInvoiceStatusTxt");
        assertEquals("ElectronicInvoiceActivity", app.screenName());
    }
}
