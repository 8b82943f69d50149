/*
 * Books and pays deep test drives through the real screens, moving the backend's clock forward to
 * reach each stage. Each test winds the clock back in finally, so later tests run at the normal
 * time. open logs in and picks the test-drive tab, then bookDeepDrive and payDepositFromAccount
 * bring an order to its drive. Every clock move must go through later, since restoreClock undoes
 * only the moves added to passed.
 */
package com.fendatix.changan.testdrive;

import android.view.View;
import android.widget.CheckBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.AppDriver;
import host.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A deep drive's deposit and fees, its rating, and the test-drive deposit account. */
@RunWith(RobolectricTestRunner.class)
public class TestDrivePayTest {
    /**
     * One hour in milliseconds, the unit of later's offsets.
     */
    private static final long HOUR = 3600_000L;

    private AppDriver app;
    /**
     * Sum of this test's clock moves, which restoreClock undoes; JUnit makes a new instance for
     * each test, so it starts at zero each time.
     */
    private long passed;

    private void open(String phone) {
        Backend.SERVER.url();
        app = new AppDriver(null, false).launch().settle(2500).tap("tvSkipInstant");
        app.tap("imgLeftAvater").type("etPhone", phone).tap("tvGetCode");
        app.type("etPhoneCode", Backend.SERVER.lastSmsCode(phone)).tap("btnLogin").settle(1000).tap("btnLogin");
        app.tap("rbTestDrive");
    }

    /** Books a one-day deep drive of 白鹭 S3 at 青禾东城4S店 (deposit 3000, rent 380); its time then comes. */
    private void bookDeepDrive() {
        // The model is picked by its spaced name, while the resulting order is later tapped by its
        // name without the space.
        app.tap("白鹭 S3").tap("btnSure").tap("tv_go_where").tap("青禾东城4S店");
        // The wheel sets the drive type to deep drive before the dialog is confirmed.
        app.tap("tv_test_start_time").tap("btnDialogSure").tap("tv_test_drive_type").wheel("timePicker", "深度试驾").tap("btnDialogSure");
        app.tap("cbUserAgreement").tap("btnSubmit");
        later(HOUR / 2);
        app.tap("白鹭S3").settle(500);
        assertTrue(app.texts(), app.texts().contains("[待支付保证金]"));
    }

    private void later(long millis) {
        Backend.SERVER.passTime(millis);
        passed += millis;
    }

    private void restoreClock() {
        Backend.SERVER.passTime(-passed);
    }

    /** From the order detail (deposit paid): starts the drive and waits for the car to answer. */
    private void startDrive() {
        app.tap("白鹭S3").settle(500).tap("发送允许启动指令");
        // Waits up to 60 settles of 200 ms, 12 s in all, while a deep-drive screen stays on top,
        // and stops early once it is left.
        for (int i = 0; i < 60 && app.screenName().startsWith("TestDriveDeep"); i++) {
            app.settle(200);
        }
        app.settle(500);
    }

    private void payDepositFromAccount() {
        app.tap("支付保证金 3000.0元").settle(500);
        // The account must show 5000 available, enough for the 3000 deposit, and offer to freeze
        // it from the balance.
        assertTrue(app.texts(), app.texts().contains("[(账户余额可用5000.00元)] [*使用保证金账户余额冻结]"));
        app.tap("btnSubmit");
        assertEquals("保证金支付成功", app.lastToast());
    }

    @Test
    public void aDeepDrivePaysDepositAndFeesByBalanceAndIsRated() {
        open("13910000004");
        try {
            bookDeepDrive();
            payDepositFromAccount();
            assertTrue(app.texts(), app.texts().contains("[白鹭S3] [待发送启动指令]"));
            startDrive();
            assertTrue(app.texts(), app.texts().contains("[白鹭S3] [试驾中]"));
            // Moving 25 hours passes the one-day drive, so the order turns to settlement with the
            // 380 rent.
            later(25 * HOUR);
            app.tap("白鹭S3").settle(500);
            assertTrue(app.texts(), app.texts().contains("[待结算] [380.0元]"));
            app.tap("支付费用 380.0元").settle(500);
            assertTrue(app.texts(), app.texts().contains("[订单支付] [支付金额] [380.0元]"));
            // With the balance large enough, its checkbox is checked by default.
            assertTrue(((CheckBox) app.find("cbLeftMoney")).isChecked());
            app.tap("btnSubmit");
            assertEquals("订单支付成功", app.lastToast());
            assertTrue(app.texts(), app.texts().contains("[白鹭S3] [待评价]"));

            app.tap("白鹭S3").settle(500).tap("立即评价").settle(500);
            // Submit stays disabled until a rating is given.
            assertFalse(app.find("btnSubmit").isEnabled());
            app.rate("rbTestOrderEvaluate", 4).tap("空间宽敞").type("etTestDriveEvaluate", "后备箱够大");
            app.tap("btnSubmit");
            assertEquals("评论成功", app.lastToast());
            assertTrue(app.texts(), app.texts().contains("[白鹭S3] [已完成]"));
            app.tap("白鹭S3").settle(500).tap("tvOrderHasEvaluate").settle(500);
            assertTrue(app.texts(), app.texts().contains("[您的评价]") && app.texts().contains("[空间宽敞]") && app.texts().contains("[后备箱够大]"));

            // The backs leave the order screens before the deposit account is opened from
            // right_img_btn.
            app.back().back().back().back().tap("right_img_btn").tap("tvTestDriveUserDeposition").tap("tvTestDriveDepositionOnLine").settle(500);
            // With 3000 still frozen out of 5000, the account shows 2000.
            assertTrue(app.texts(), app.texts().contains("[¥2000.00]") && app.texts().contains("[您已冻结3000.00元]"));
            app.tap("申请退款");
            // A refund is refused while any amount remains frozen.
            assertTrue(app.texts(), app.texts().contains("[退款属于全额退款，您当前仍有金额被冻结，暂不能申请退款。]"));
            app.back().tap("冻结记录").settle(500);
            assertTrue(app.texts(), app.texts().contains("[冻结金额：3000.0元]"));
        } finally {
            restoreClock();
        }
    }

    @Test
    public void feesAboveTheBalanceAreOfferedOnlyToThirdPartiesWhichStayUnpaid() {
        open("13910000005");
        try {
            bookDeepDrive();
            payDepositFromAccount();
            startDrive();
            later(25 * HOUR);
            app.tap("白鹭S3").settle(500).tap("支付费用 380.0元").settle(500);
            // For this member the balance row is hidden and a third party is checked by default.
            assertEquals(View.GONE, app.find("linearLeftMoneyPayOrder").getVisibility());
            assertTrue(((CheckBox) app.find("cbAliPay")).isChecked());
            // Cancelling the union payment leaves the order awaiting settlement.
            app.tap("cbUnion").tap("btnSubmit").settle(500);
            assertEquals("您取消了支付", app.lastToast());
            app.back().settle(500);
            assertTrue(app.texts(), app.texts().contains("[待结算]"));
        } finally {
            restoreClock();
        }
    }

    @Test
    public void aShortDepositAccountIsToppedUpOrPreAuthorisedThenRefunded() {
        open("13910000006");
        try {
            bookDeepDrive();
            app.tap("支付保证金 3000.0元").settle(500);
            // A short deposit account hides the balance option and defaults to the union choice.
            assertEquals(View.GONE, app.find("cbLeftMoney").getVisibility());
            assertTrue(((CheckBox) app.find("cbUnion")).isChecked());
            app.tap("btnSubmit").settle(500);
            assertEquals("您取消了支付", app.lastToast());
            app.tap("tvForReCharge").settle(500);
            // The top-up asks for 2000, the shortfall of the 1000 the account later shows against
            // the 3000 deposit.
            assertTrue(app.texts(), app.texts().contains("[保证金充值] [充值金额] [2000.0元]"));
            app.tap("btnSubmit").settle(1000);
            assertEquals("TestDriveRechargeOrOrderPayActivity", app.screenName());
            app.back().back().back().back().back().tap("right_img_btn").tap("tvTestDriveUserDeposition").tap("tvTestDriveDepositionOnLine").settle(500);
            assertTrue(app.texts(), app.texts().contains("[¥1000.00]"));
            // The refund button is tapped twice, after which the whole balance shows as refunding.
            app.tap("申请退款").tap("申请退款").settle(500);
            assertTrue(app.texts(), app.texts().contains("[¥0.00]") && app.texts().contains("[退款中]"));
            app.back().back().back().tap("青禾 E1").tap("btnSure").tap("tv_go_where").tap("青禾东城4S店");
            app.tap("tv_test_start_time").tap("btnDialogSure").tap("tv_test_drive_type").wheel("timePicker", "深度试驾").tap("btnDialogSure");
            app.tap("cbUserAgreement").tap("btnSubmit");
            // While the refund is under way, booking another deep drive is refused with a message.
            assertTrue(app.texts(), app.texts().contains("[您当前正在申请退款，请预约体验试驾]"));
        } finally {
            restoreClock();
        }
    }
}
