/*
 * Drives the app's wallet screens through the static helpers of Wallet. open logs a member in by
 * phone number. tap and type act on views found by id or text, and they return the driver, so
 * calls nest and the inner call runs first. shows, toast and on check the screen's texts, the last
 * toast and the current activity. Each test uses its own phone number, so balances and orders that
 * one test changes never reach another.
 */
package com.fendatix.changan.wallet;

import com.unionpay.UPPayAssistEx;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.AppDriver;
import host.Backend;

import static com.fendatix.changan.wallet.Wallet.on;
import static com.fendatix.changan.wallet.Wallet.shows;
import static com.fendatix.changan.wallet.Wallet.tap;
import static com.fendatix.changan.wallet.Wallet.toast;
import static com.fendatix.changan.wallet.Wallet.type;

/** From the drawer's wallet row, against the backend stand-in (each test its own member). */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    /** A coupon pack bought from the balance lowers it, adds the coupons and the present red packet. */
    @Test
    public void aCouponPackBoughtFromTheBalance() {
        AppDriver app = Wallet.open("13913000001");
        // The three figures are coupon money 0.00元, red packets 0个 and balance 300.0元. After the
        // purchase they read 200.00元, 1个 and 300.0 − 200 = 100.0元.
        shows(app, "0.00元", "0个", "300.0元");
        tap(app, "tvCouponMoney");
        shows(app, "余额￥300.0");
        tap(app, "cbCheckCommissionLeftMoney");
        shows(app, "-￥200.0]");
        tap(app, "btnSubmit");
        // Submitting before the agreement is ticked is refused with a toast, so the agreement box
        // is tapped and then the submit again.
        toast(app, "请同意并勾选协议");
        tap(app, "cbUserAgreement", "btnSubmit");
        on(app, "UserMoneyCouponRedPacketsActivity");
        shows(app, "200.00元", "1个", "100.0元");
        tap(app, "tvCouponMoney", "tvUserCouponDetail");
        shows(app, "+200.00", "购买200元即行券");
    }

    /** A card redeemed adds its red packet; a wrong password is refused. */
    @Test
    public void aRedeemedCardBecomesARedPacket() {
        AppDriver app = tap(Wallet.open("13913010031"), "tvRedPacketsNum");
        shows(app, "暂无可用红包");
        type(tap(app, "兑换"), "etCardName", "HB20001");
        // The first password is wrong. The card number stays typed, so only the password is typed
        // again before the second submit.
        tap(type(app, "etCardPwd", "000000"), "btnSubmit");
        toast(app, "卡号或密码错误");
        tap(type(app, "etCardPwd", "731946"), "btnSubmit");
        on(app, "RedPacketsActivity");
        shows(app, "15.00元", "即时用车");
        tap(app, "tvBeyondRedPacketsBottom");
        shows(app, "暂无过期红包");
        // Two backs return to the wallet, whose red-packet count now reads 1个.
        app.back().back();
        shows(app, "1个");
    }

    /** A deposit recharged from the balance, a refund applied with the SMS code, its progress, then cancelled. */
    @Test
    public void aDepositRechargedRefundedAndTheRefundCancelled() {
        AppDriver app = tap(Wallet.open("13913000002"), "tvGoDeposition", "btnDepositRecharge");
        shows(app, "余额￥50.0");
        // The recharge of 30 is paid from the balance of 50.0, and the deposit then reads 30.0.
        tap(type(app, "etRechargeDeposition", "30"), "cbCheckCommissionLeftMoney", "btnSurePay");
        toast(app, "充值成功");
        shows(app, "30.0");
        type(tap(app, "btnDepositOut"), "etCanRefundDepositionMoney", "50");
        // A refund of 50 exceeds the deposit of 30.0, so it is refused before any code is asked
        // for.
        tap(app, "btnSure");
        toast(app, "退款金额大于可退保证金余额");
        tap(type(app, "etCanRefundDepositionMoney", "20"), "tvGetCode");
        toast(app, "验证码发送成功");
        tap(type(app, "etGetCodeForCurrentPhone", "0"), "btnSure");
        toast(app, "验证码错误");
        // The code the backend issued for this phone is read back from the server itself and typed
        // in.
        tap(type(app, "etGetCodeForCurrentPhone", Backend.SERVER.lastSmsCode("13913000002")), "btnSure");
        on(app, "RefundMoneyActivity");
        shows(app, "您申请的退款金额为 ￥20.0", "剩余7天");
        app.back();
        // After the refund of 20, the deposit shows 30.0 − 20 = 10.0, with 20.0元 marked as being
        // refunded. Cancelling the refund brings it back to 30.0.
        shows(app, "10.0", "退款中20.0元");
        tap(app, "tvRefoundDepositionMoney");
        shows(app, "您申请的退款金额为 ￥20.0");
        tap(app, "tvCancelRefundMoney", "确定");
        toast(app, "您的退款申请已取消成功！");
        shows(app, "30.0");
    }

    /** A recharge or refund amount of only a decimal point is refused with a notice. */
    @Test
    public void aRechargeOrRefundAmountOfOnlyAPointIsRefused() {
        AppDriver app = tap(Wallet.open("13913010071"), "tvGoDeposition", "btnDepositRecharge");
        tap(type(app, "etRechargeDeposition", "."), "btnSurePay");
        toast(app, "请至少充值1元");
        // The static PAY_RESULT sets the UnionPay outcome for the recharge on the next line. It is
        // set to cancel again once that recharge has gone through.
        UPPayAssistEx.PAY_RESULT = "success";
        tap(type(app, "etRechargeDeposition", "10"), "cbUnionPay", "btnSurePay");
        toast(app, "充值成功");
        UPPayAssistEx.PAY_RESULT = "cancel";
        tap(type(tap(app, "btnDepositOut"), "etCanRefundDepositionMoney", "."), "btnSure");
        toast(app, "请输入退款金额");
    }

    /** Two of three paid orders picked, a personal invoice submitted, read back, then issued and viewed. */
    @Test
    public void anInvoiceForTwoOrders() throws InterruptedException {
        AppDriver app = tap(Wallet.open("13913000003"), "tvGoInvoice");
        shows(app, "京A·D1003");
        tap(app, "cbCheckAllOrderForInvoice");
        // Checking all picks the three paid orders, 776.75元. Unticking all and picking two leaves
        // 724.5元, so 京A·D1003 costs 776.75 − 724.5 = 52.25.
        shows(app, "已选中3个，共776.75元");
        tap(app, "cbCheckAllOrderForInvoice", "京A·D1001", "京B·L0921");
        shows(app, "已选中2个，共724.5元");
        tap(app, "tvGoNextInputInvoiceDetail", "rbInvoiceForPersonal", "btnSubmit");
        toast(app, "请输入发票抬头");
        tap(type(app, "etInvoiceHeader", "王小明"), "btnSubmit");
        on(app, "InvoiceDetailActivity");
        shows(app, "待开票", "王小明", "￥724.5", "未填写");
        tap(app, "tvGoLookLinkOrder");
        shows(app, "京B·L0921");
        app.back().back();
        // The invoiced orders leave the list, nothing stays selected, and the unpicked 京A·D1003 is
        // still offered.
        shows(app, "已选中0个，共0.0元", "京A·D1003");
        // Real time passes before the history is opened. The invoice is then listed under
        // completed orders and reads 已开票.
        Thread.sleep(3000);
        tap(app, "tvInvoiceHistory", "rbCompletedOrder");
        shows(app, "王小明");
        tap(app, "王小明");
        shows(app, "已开票");
        tap(app, "tvInvoiceStatusTxt");
        on(app, "ElectronicInvoiceActivity");
    }
}
