/*
 * Runs the app under Robolectric through AppDriver, against the shared Backend.SERVER, to check
 * the test-drive tab from browsing brands to starting a drive. Each test first calls open, which
 * launches the app, logs a phone in when one is given and switches to the tab. fillBooking then
 * fills a model's booking form, and book also accepts the agreement and submits it. Assertions
 * match app.texts(), where each view's text appears in brackets in screen order, so one contains()
 * checks neighbouring values together. The start test moves the backend clock with passTime and
 * moves it back by the same total in finally.
 */
package com.fendatix.changan.testdrive;

import android.view.View;
import android.widget.TextView;

import com.fendatix.changan.ui.activity.testdrive.AllTestCarEvaluateActivity;
import com.fendatix.common.widget.loadmore.RxRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.AppDriver;
import host.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Browsing brands, models, reviews and stores; booking, listing, cancelling and starting test drives. */
@RunWith(RobolectricTestRunner.class)
public class TestDriveTest {
    /**
     * One hour in milliseconds, the unit passTime takes here; the start test shifts the clock by
     * half of it and then by all of it.
     */
    private static final long HOUR = 3600_000L;

    /**
     * Set by open at the start of each test and used by every step after it.
     */
    private AppDriver app;

    /**
     * With a null phone the app stays logged out. Otherwise the code sent by tvGetCode is read
     * back with lastSmsCode and typed in, so no code is hard-coded. The second btnLogin tap, after
     * a one-second settle, answers the screen that follows the first login.
     */
    private void open(String phone) {
        Backend.SERVER.url();
        // The 2.5 s settle lets the launch screen finish before tvSkipInstant skips it.
        app = new AppDriver(null, false).launch().settle(2500).tap("tvSkipInstant");
        if (phone != null) {
            app.tap("imgLeftAvater").type("etPhone", phone).tap("tvGetCode");
            app.type("etPhoneCode", Backend.SERVER.lastSmsCode(phone)).tap("btnLogin").settle(1000).tap("btnLogin");
        }
        app.tap("rbTestDrive");
    }

    /** From the tab: the model's booking form filled in for store, the first start time and type. */
    private void fillBooking(String model, String store, String type) {
        // The first start time offered is now rounded up to the app's 20-minute step: in a step's own minute (or
        // just before it) that time has already come, so the booking waits for the minute after.
        while (java.time.LocalTime.now().getMinute() % 20 == 0 || java.time.LocalTime.now().plusSeconds(30).getMinute() % 20 == 0) {
            // Polls once a second until neither now nor now plus 30 s falls in a minute that is a
            // multiple of 20. At 10:39:45 the later time is 10:40:15, minute 40, so it waits. At
            // 10:41:00 both minutes are 41 and the form is filled. The wait lasts at most about 90
            // s, from 30 s before a step's minute until the minute after it.
            java.util.concurrent.locks.LockSupport.parkNanos(1_000_000_000L);
        }
        // The model is tapped by its shown name and confirmed, then the store is picked by name
        // from the list that tv_go_where opens.
        app.tap(model).tap("btnSure").tap("tv_go_where").tap(store);
        // The start-time dialog is accepted as it opens, so the first offered time is taken; the
        // type is then set on the wheel before its dialog is accepted.
        app.tap("tv_test_start_time").tap("btnDialogSure").tap("tv_test_drive_type").wheel("timePicker", type).tap("btnDialogSure");
    }

    private void book(String model, String store) {
        // Always the experience type; after submit the caller is on the order list.
        fillBooking(model, store, "体验试驾");
        app.tap("cbUserAgreement").tap("btnSubmit");
    }

    @Test
    public void brandsModelsReviewsAndStores() {
        open(null);
        assertTrue(app.texts(), app.texts().contains("[青禾] [白鹭] [云帆] [松石] [查看全部品牌]"));
        app.tap("tv_go_look_all_brand").tap("晨光");
        assertEquals("CarModelBrandsActivity", app.screenName());
        app.back().tap("青禾");
        // Models are listed under their class, each class name just before its models.
        assertTrue(app.texts(), app.texts().contains("[微型车] [青禾 E1]") && app.texts().contains("[小型SUV] [青禾 E3]"));
        app.tap("青禾 E1").settle(500);
        assertEquals("TestCarDetailActivity", app.screenName());
        assertTrue(app.texts(), app.texts().contains("[11.8kWh/100km] [电耗]"));
        // The tag counts here match the row counts the reviews test expects: three, four and one.
        assertTrue(app.texts(), app.texts().contains("[动力充沛(3)] [顾问专业(4)] [续航偏短(1)]"));
        assertTrue(app.texts(), app.texts().contains("[白鹭西城4S店] [西城区复兴门内大街101号] [3.2km]"));
        app.tap("tv_go_look_more_shop");
        // The full store list starts with the city and gives each store's address, distance and
        // route link; the 浦东 store is not in it.
        assertTrue(app.texts(), app.texts().contains("[北京市] [白鹭西城4S店] [西城区复兴门内大街101号] [3.2km] [查看路线] [青禾东城4S店]"));
        assertTrue(app.texts(), app.texts().contains("[松石朝阳4S店] [朝阳区东三环中路39号] [5.5km]"));
        assertFalse(app.texts(), app.texts().contains("青禾浦东4S店"));
    }

    @Test
    public void reviewsFollowTheChosenTagFromItsFirstPage() {
        open(null);
        // Opens the model's full review list straight from the tab. The list starts on the first
        // tag with its three rows, so a review under another tag must be absent.
        app.tap("青禾 E1").tap("tv_go_look_all_evaluate").settle(500);
        assertTrue(app.texts(), app.texts().contains("[*动力充沛(3)]"));
        assertEquals(3, rows());
        assertTrue(app.texts(), app.texts().contains("[试驾流程很顺利]") && !app.texts().contains("[顾问讲解很细致]"));
        // After the tag switch, onLoadMore is called directly on the top activity, and the count
        // must still equal the new tag's four reviews. A load that appended to the old tag's rows
        // would fail here.
        app.tap("顾问专业(4)").settle(300);
        ((AllTestCarEvaluateActivity) app.top()).onLoadMore(null);
        app.settle(500);
        assertEquals(4, rows());
        // A one-review tag replaces the rows again.
        app.tap("续航偏短(1)").settle(300);
        assertEquals(1, rows());
        assertTrue(app.texts(), app.texts().contains("[冬天续航掉得多]"));
    }

    /**
     * Counts the adapter's items rather than the views on screen.
     */
    private int rows() {
        return ((RxRecyclerView) app.find("recyclerView")).getIAdapter().getItemCount();
    }

    @Test
    public void anExperienceBookingIsListedAndCancelled() {
        open("13910000001");
        // The form is filled for one store so that submit becomes enabled and can then be watched
        // while the store changes.
        fillBooking("青禾 E1", "青禾东城4S店", "体验试驾");
        app.tap("cbUserAgreement");
        View submit = app.find("btnSubmit");
        assertTrue(submit.isEnabled());
        app.tap("tv_go_where").tap("白鹭西城4S店");
        assertFalse("a new store clears the type, so submit waits for it", submit.isEnabled());
        // Confirming the type dialog at its default restores the type, and the booking goes to the
        // new store.
        app.tap("tv_test_drive_type").tap("btnDialogSure").tap("btnSubmit");
        assertEquals("TestDriveOrderActivity", app.screenName());
        // Order labels drop the space the model name has on the tab, so later taps on orders use
        // "青禾E1".
        assertTrue(app.texts(), app.texts().contains("[青禾E1] [已预约]") && app.texts().contains("[预约4S店：白鹭西城4S店]"));
        app.tap("青禾E1");
        assertEquals("TestDriveOrderDetailActivity", app.screenName());
        // The first tap hits the detail's button and the second hits the confirm button with the
        // same text.
        app.tap("取消订单").tap("取消订单");
        assertEquals("订单取消成功", app.lastToast());
        assertEquals("TestDriveOrderActivity", app.screenName());
        assertTrue(app.texts(), app.texts().contains("[青禾E1] [已取消]"));
    }

    @Test
    public void aDeepBookingIsQuotedFromStoreDaysAndInsurance() {
        open("13910000002");
        fillBooking("白鹭 S3", "青禾东城4S店", "深度试驾");
        // Chooses two days for the deep drive.
        app.tap("tv_test_deep_time").wheel("timePicker", "2").tap("btnDialogSure");
        app.tap("cbTestDriveInsurance").tap("cbUserAgreement");
        // The total is the deposit plus the rent estimate plus the per-order insurance: 3000 + 760
        // + 50 = 3810. Unchecking the insurance gives 3760.
        assertTrue(app.texts(), app.texts().contains("[保证金] [3000.0元] [租金预估] [760.0元] [不计免赔] [？] [50.0元/单] [费用合计] [费用说明] [3810.0元]"));
        app.tap("cbTestDriveInsurance");
        assertTrue(app.texts(), app.texts().contains("[3760.0元]"));
        app.tap("btnSubmit");
        assertTrue(app.texts(), app.texts().contains("[白鹭S3] [已预约]"));
        app.tap("白鹭S3");
        assertEquals("TestDriveDeepOrderDetailActivity", app.screenName());
        assertTrue(app.texts(), app.texts().contains("[2天] [合计费用] [3760.0元]"));
        // Backs out to the tab, where fillBooking expects to start.
        app.back().back().back();
        fillBooking("白鹭 S3", "白鹭西城4S店", "深度试驾");
        app.tap("cbUserAgreement").tap("btnSubmit");
        // A member who already has a deep order is refused a second one, even at another store.
        assertTrue(app.texts(), app.texts().contains("[当前您已有深度试驾订单请预约体验试驾]"));
    }

    @Test
    public void aConfirmedDriveStartsAndASecondStartWaitsForItsEnd() {
        open("13910000003");
        book("青禾 E1", "青禾东城4S店");
        // Two backs return from the order list to the tab for the second booking.
        app.back().back();
        book("白鹭 S3", "白鹭西城4S店");
        // passed holds the total clock shift so that the finally block can undo it exactly, even
        // when an assertion fails part way.
        long passed = HOUR / 2;
        Backend.SERVER.passTime(passed);
        try {
            app.tap("青禾E1");
            // Half an hour on, the first order waits for its start command and shows the car's
            // plate.
            assertTrue(app.texts(), app.texts().contains("[待发送启动指令]") && app.texts().contains("[京A·D0701]"));
            app.tap("发送允许启动指令");
            // The screen polls the command's state every 3 s of its timer.
            for (int i = 0; i < 60 && app.screenName().startsWith("TestDriveOrderDetail"); i++) {
                app.settle(200);
            }
            // The extra settle lets the toast and the refreshed list appear.
            app.settle(500);
            assertEquals("执行成功，请安全驾驶", app.lastToast());
            assertEquals("TestDriveOrderActivity", app.screenName());
            assertTrue(app.texts(), app.texts().contains("[青禾E1] [试驾中]"));
            // While the first drive runs, the second order's start is refused and the order stays
            // waiting on its detail.
            app.tap("白鹭S3").tap("发送允许启动指令");
            assertEquals("您有正在进行的试驾，请结束后再启动", app.lastToast());
            assertEquals("TestDriveOrderDetailActivity", app.screenName());
            assertTrue(app.texts(), app.texts().contains("[待发送启动指令]"));
            // An hour later the experience drive is over, though no list has been reopened since.
            Backend.SERVER.passTime(HOUR);
            passed += HOUR;
            // Sent again from the same detail screen.
            app.tap("发送允许启动指令");
            for (int i = 0; i < 60 && app.screenName().startsWith("TestDriveOrderDetail"); i++) {
                app.settle(200);
            }
            app.settle(500);
            assertEquals("执行成功，请安全驾驶", app.lastToast());
            assertTrue(app.texts(), app.texts().contains("[白鹭S3] [试驾中]"));
        } finally {
            // The negative shift restores the backend clock for later tests.
            Backend.SERVER.passTime(-passed);
        }
    }

    @Test
    public void aTypeScrolledToAndCancelledIsNotTakenByALaterSure() {
        open("13910000007");
        fillBooking("白鹭 S3", "青禾东城4S店", "体验试驾");
        // Scrolls the wheel to the deep type, then cancels the dialog.
        app.tap("tv_test_drive_type").wheel("timePicker", "深度试驾").tap("btnDialogCancel");
        // Confirming the reopened dialog must keep the experience type, so the cancelled wheel
        // position is not applied.
        app.tap("tv_test_drive_type").tap("btnDialogSure");
        assertEquals("体验试驾", ((TextView) app.find("tv_test_drive_type")).getText().toString());
    }
}
