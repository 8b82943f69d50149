package com.fendatix.changan.wallet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.AppDriver;
import host.Backend;

import static com.fendatix.changan.wallet.Wallet.on;
import static com.fendatix.changan.wallet.Wallet.shows;
import static com.fendatix.changan.wallet.Wallet.toast;

/** M1–M5 from the drawer's wallet row, against the backend stand-in (each test its own member). */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    /** M1, M2: a coupon pack bought from the balance lowers it, adds the coupons and the present red packet. */
    @Test
    public void aCouponPackBoughtFromTheBalance() {
        AppDriver app = Wallet.open("13913000001");
        shows(app, "0.00元", "0个", "300.0元");
        app.tap("tvCouponMoney");
        shows(app, "余额￥300.0");
        app.tap("cbCheckCommissionLeftMoney");
        shows(app, "-￥200.0]");
        app.tap("btnSubmit");
        toast(app, "请同意并勾选协议");
        app.tap("cbUserAgreement").tap("btnSubmit");
        on(app, "UserMoneyCouponRedPacketsActivity");
        shows(app, "200.00元", "1个", "100.0元");
        app.tap("tvCouponMoney").tap("tvUserCouponDetail");
        shows(app, "+200.00", "购买200元即行券");
    }

    /** M3: a card redeemed adds its red packet; a wrong password is refused. */
    @Test
    public void aRedeemedCardBecomesARedPacket() {
        AppDriver app = Wallet.open("13913010031").tap("tvRedPacketsNum");
        shows(app, "暂无可用红包");
        app.tap("兑换").type("etCardName", "HB20001").type("etCardPwd", "000000").tap("btnSubmit");
        toast(app, "卡号或密码错误");
        app.type("etCardPwd", "731946").tap("btnSubmit");
        on(app, "RedPacketsActivity");
        shows(app, "15.00元", "即时用车");
        app.tap("tvBeyondRedPacketsBottom");
        shows(app, "暂无过期红包");
        app.back().back();
        shows(app, "1个");
    }

    /** M4: a deposit recharged from the balance, a refund applied with the SMS code, its progress, then cancelled. */
    @Test
    public void aDepositRechargedRefundedAndTheRefundCancelled() {
        AppDriver app = Wallet.open("13913000002").tap("tvGoDeposition").tap("btnDepositRecharge");
        shows(app, "余额￥50.0");
        app.type("etRechargeDeposition", "30").tap("cbCheckCommissionLeftMoney").tap("btnSurePay");
        toast(app, "充值成功");
        shows(app, "30.0");
        app.tap("btnDepositOut").type("etCanRefundDepositionMoney", "50").tap("btnSure");
        toast(app, "退款金额大于可退保证金余额");
        app.type("etCanRefundDepositionMoney", "20").tap("tvGetCode");
        toast(app, "验证码发送成功");
        app.type("etGetCodeForCurrentPhone", "0").tap("btnSure");
        toast(app, "验证码错误");
        app.type("etGetCodeForCurrentPhone", Backend.SERVER.lastSmsCode("13913000002")).tap("btnSure");
        on(app, "RefundMoneyActivity");
        shows(app, "您申请的退款金额为 ￥20.0", "剩余7天");
        app.back();
        shows(app, "10.0", "退款中20.0元");
        app.tap("tvRefoundDepositionMoney");
        shows(app, "您申请的退款金额为 ￥20.0");
        app.tap("tvCancelRefundMoney").tap("确定");
        toast(app, "您的退款申请已取消成功！");
        shows(app, "30.0");
    }

    /** M5: two of three paid orders picked, a personal invoice submitted, read back, then issued and viewed. */
    @Test
    public void anInvoiceForTwoOrders() throws InterruptedException {
        AppDriver app = Wallet.open("13913000003").tap("tvGoInvoice");
        shows(app, "京A·D7716");
        app.tap("cbCheckAllOrderForInvoice");
        shows(app, "已选中3个，共776.75元");
        app.tap("cbCheckAllOrderForInvoice").tap("京A·D2231").tap("京B·L0921");
        shows(app, "已选中2个，共724.5元");
        app.tap("tvGoNextInputInvoiceDetail").tap("rbInvoiceForPersonal").tap("btnSubmit");
        toast(app, "请输入发票抬头");
        app.type("etInvoiceHeader", "王小明").tap("btnSubmit");
        on(app, "InvoiceDetailActivity");
        shows(app, "待开票", "王小明", "￥724.5", "未填写");
        app.tap("tvGoLookLinkOrder");
        shows(app, "京B·L0921");
        app.back().back();
        shows(app, "已选中0个，共0.0元", "京A·D7716");
        Thread.sleep(3000);
        app.tap("tvInvoiceHistory").tap("rbCompletedOrder");
        shows(app, "王小明");
        app.tap("王小明");
        shows(app, "已开票");
        app.tap("tvInvoiceStatusTxt");
        on(app, "ElectronicInvoiceActivity");
    }
}
