/*
 * Runs whole order journeys through the real screens against the local backend. login and
 * rentAndReturn are shared steps that tests chain, and login is also used by the order rules
 * tests. Assertions mostly match the flattened text of the top screen from texts(), where each
 * visible text sits in brackets. The balance payments at the end of the pending-charge tests clear
 * the home screen's unpaid tip.
 */
package com.fendatix.changan.order;

import android.content.Intent;
import android.content.pm.PackageInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.fendatix.changan.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import host.AppDriver;
import host.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** All orders, a company order operated by network, routes and the hand-off to a navigation app, pending charges. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {

    /** Logs a member of the seed (phones 1397000071x: 500 frozen deposit, 200 balance; 14 and 15 have a company order) in. */
    static AppDriver login(String phone) {
        // The url call's result is dropped; it runs before launch, as in the other login helpers.
        Backend.SERVER.url();
        // The 2500 ms settle lets launch reach the screen holding tvSkipInstant before it is
        // tapped.
        AppDriver app = new AppDriver(null, false).launch().settle(2500).tap("tvSkipInstant");
        app.tap("imgLeftAvater").type("etPhone", phone).tap("tvGetCode");
        // The code is read back from the backend's last SMS to that phone, so tvGetCode must be
        // tapped before it.
        app.type("etPhoneCode", Backend.SERVER.lastSmsCode(phone)).tap("btnLogin").settle(500);
        return app;
    }

    /** Books the first car of the outlet, then opens it and returns it there: the order waits to be paid. */
    static AppDriver rentAndReturn(AppDriver app, String outlet) {
        // tapMarker picks the outlet's map marker, and the booking button then books the first car
        // offered there.
        app.tapMarker(outlet).tap("立即用车").settle(1000);
        app.tap("tvOperateOpenCar").tap("我知道了").settle(500);
        // Submitting the return and declining the red packet leaves the order awaiting payment,
        // and the driver is returned for chaining.
        return app.tap("btnSubmit").tap("不要红包").settle(500);
    }

    @Test
    public void allOrdersListsEachOrderAndARowOpensItsScreen() {
        AppDriver app = login("13970000710");
        // Booking and backing out leaves an order waiting for pickup, which the list must show
        // under the unfinished tab.
        app.tapMarker("东单网点").tap("立即用车").settle(1000).back();
        app.tap("imgLeftAvater").tap("tvUserOrder").settle(500);
        assertEquals("AllOrderActivity", app.screenName());
        // The countdown seconds and the last plate digit vary with timing and with which car was
        // free, so the pattern leaves them open.
        assertTrue(app.texts(), app.texts().matches(".*\\[\\*未完成\\] \\[已完成\\] \\[即时用车\\] \\[待取车\\] \\[请在14分5\\d秒内取车，过期自动取消\\] \\[京A·D102\\d\\] \\[东单网点\\].*"));
        app.tap("待取车").settle(500);
        assertEquals("InstantCarUsingActivity", app.screenName());
        // Cancelling from the pickup screen moves the order to the completed tab, marked
        // cancelled.
        app.tap("btnSubmit").tap("我要取消").settle(500).back();
        app.tap("imgLeftAvater").tap("tvUserOrder").tap("rbCompletedOrder").settle(300);
        assertTrue(app.texts(), app.texts().contains("[即时用车] [已取消]"));
        app.tap("已取消").settle(500);
        assertEquals("InstantOrderDetailActivity", app.screenName());
        assertTrue(app.texts(), app.texts().contains("[已取消]"));
    }

    @Test
    public void aWalletMembersPaidOrdersAreListedAsFinishedAndOpen() {
        AppDriver app = login("13913000009").settle(500).tap("btnLogin").settle(500);
        app.tap("imgLeftAvater").tap("tvUserOrder").tap("rbCompletedOrder").settle(300);
        // Both the deep test drive and the instant order of this member must appear in the
        // completed tab, in this order.
        assertTrue(app.texts(), app.texts().contains("[深度试驾] [已完成] [2026-12-06 15:00] [青禾 E1] [青禾东城4S店] [即时用车] [已完成]"));
        app.tap("青禾 E1").settle(500);
        assertEquals("TestDriveDeepOrderDetailActivity", app.screenName());
        assertTrue(app.texts(), app.texts().contains("[待评价]") && app.texts().contains("[试驾时长] [24小时0分钟] [总费用] [2300.0元]"));
    }

    @Test
    public void aPendingChargeStaysUnpaidByAThirdPartyAndLeavesTheListPaidFromTheBalance() {
        AppDriver app = rentAndReturn(login("13970000711"), "东单网点").back();
        app.tap("imgLeftAvater").tap("tvNeedPayedItem").settle(500);
        // The pattern fixes the three charge lines and their total, 0.25 + 1.8 + 5.0 = 7.05, while
        // leaving the plate digit and the order number free.
        assertTrue(app.texts(), app.texts().matches(".*\\[\\*未支付\\] \\[已支付\\] \\[京A·D102\\d SR\\d+\\] \\[时长费\\] \\[￥0.25\\] \\[里程费\\] \\[￥1.8\\] \\[不计免赔\\] \\[￥5.0\\] \\[合计\\] \\[￥7.05\\] \\[去支付\\].*"));
        // A third-party payment that reports a cancel leaves the charge unpaid, as the toast
        // shows.
        app.tap("去支付").tap("cbUnionPay").tap("btnSurePay").settle(1000);
        assertEquals("您取消了支付", app.lastToast());
        // The sheet is confirmed with the default method, and the charge must still be listed
        // unpaid afterwards.
        app.tap("去支付").tap("btnSurePay").settle(1500);
        assertTrue(app.texts(), app.texts().contains("[￥7.05] [去支付]"));
        // Paying through the home tip with the balance checkbox ticked is what clears the charge.
        app.back().tap("您有一笔订单待支付，点击去支付").tap("cbCheckCommissionLeftMoney").tap("tvPayOrderMoney").settle(500).back();
        app.tap("imgLeftAvater").tap("tvNeedPayedItem").settle(500);
        // startsWith pins the empty-list text right after the tabs, so no unpaid row may remain.
        assertTrue(app.texts(), app.texts().startsWith("[待支付项] [*未支付] [已支付] [暂无数据] "));
        app.tap("rbCompletedOrder");
        // The same lines and total move to the paid tab.
        assertTrue(app.texts(), app.texts().contains("[不计免赔] [￥5.0] [合计] [￥7.05]"));
    }

    /** WeChat answering paid after the pending charges were left, paying twice there, reports nothing for them. */
    @Test
    public void aWeChatAnswerAfterThePendingChargesAreLeftReportsNothing() {
        AppDriver app = rentAndReturn(login("13960000027"), "东单网点").back();
        app.tap("imgLeftAvater").tap("tvNeedPayedItem").settle(500);
        // The payment sheet is opened and confirmed twice with the same method, and only the toast
        // after the second attempt is checked.
        app.tap("去支付").tap("cbWeChatPay").tap("btnSurePay").settle(500);
        app.tap("去支付").tap("cbWeChatPay").tap("btnSurePay").settle(500);
        assertEquals("正在调起微信支付...", app.lastToast());
        app.back();
        PayResp resp = new PayResp();
        resp.errCode = PayResp.ErrCode.ERR_OK;
        // A success response is delivered by building the entry activity on its own after the list
        // was left; the app must stay on home and the charge must stay unpaid.
        Robolectric.buildActivity(WXPayEntryActivity.class).create().get().onResp(resp);
        app.settle(1000);
        assertEquals("HomeActivity", app.screenName());
        app.tap("imgLeftAvater").tap("tvNeedPayedItem").settle(500);
        assertTrue(app.texts(), app.texts().contains("[合计] [￥7.05] [去支付]"));
        // Paid from the balance, so that the home's unpaid-order tip is not left over for the next test.
        app.back().tap("您有一笔订单待支付，点击去支付").tap("cbCheckCommissionLeftMoney").tap("tvPayOrderMoney").settle(500).back();
        assertFalse(app.texts(), app.texts().contains("[您有一笔订单待支付，点击去支付]"));
    }

    @Test
    public void navigationGoesToTheChosenMapAppOnlyWhenItIsInstalled() {
        // id_txt_addr_distance opens the choice of map apps, and without the package installed the
        // choice only toasts.
        AppDriver app = login("13970000712").tapMarker("东单网点").tap("id_txt_addr_distance").tap("高德地图");
        assertEquals("您暂未安装高德地图app", app.lastToast());
        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        // After a bare PackageInfo with that package name is installed in the shadow package
        // manager, the same tap must start an activity.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(amap);
        app.tap("高德地图");
        // peek leaves the intent in the queue, unlike getNextStartedActivity.
        Intent last = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        assertEquals("com.autonavi.minimap", last.getPackage());
        // The start coordinates are fixed exactly, while the destination is matched only by its
        // leading digits.
        assertTrue(last.getDataString(), last.getDataString().matches("androidamap://route\\?.*&slat=39.9087&slon=116.3975&.*&dlat=39.9\\d+&dlon=116.4\\d+&.*"));
        // The choice dialog must be gone after the hand-off.
        assertFalse(app.screenName(), app.screenName().contains("Dialog"));
    }

    /** Opens the member's company order from all orders. */
    static AppDriver companyOrder(String phone) {
        // Fails at once if the member's list lacks a company order waiting for pickup, so only
        // phones seeded with one can use it.
        AppDriver app = login(phone).tap("imgLeftAvater").tap("tvUserOrder").settle(500);
        assertTrue(app.texts(), app.texts().contains("[单位用车] [待取车]"));
        app.tap("单位用车").settle(500);
        assertEquals("OperateOrderActivity", app.screenName());
        return app;
    }

    @Test
    public void aCompanyOrderIsOpenedLockedAndReturnedOnceTheReturnIsCarriedOut() {
        // Tapping tv_operate_car_whitle before the door is opened is refused with a toast.
        AppDriver app = companyOrder("13970000714").tap("tv_operate_car_whitle");
        assertEquals("请先开门取车", app.lastToast());
        app.tap("tv_operate_car_open").tap("确定");
        assertEquals("开门成功", app.lastToast());
        // The long settle gives the return time to end, and with the door unlocked it ends in a
        // dialog asking to lock and retry.
        app.slide("btn_operate_returncar").tap("确定").settle(20000);
        assertTrue(app.texts(), app.texts().contains("[车门未锁，请锁门后重新还车]"));
        app.tap("我知道了").tap("tv_operate_car_close");
        assertEquals("锁门成功", app.lastToast());
        // After locking, the same return succeeds with a toast and the screen goes back to all
        // orders.
        app.slide("btn_operate_returncar").tap("确定").settle(20000);
        assertEquals("还车成功", app.lastToast());
        assertEquals("AllOrderActivity", app.screenName());
        app.back().tap("imgLeftAvater").tap("tvUserOrder").tap("rbCompletedOrder").settle(300);
        assertTrue(app.texts(), app.texts().contains("[单位用车] [已完成]"));
    }

    @Test
    public void theLocatedCarLeadsToItsRoutesFromAPointPickedOnTheMap() {
        // tv_operate_car_search opens the route entry listing the car's plate and location.
        AppDriver app = companyOrder("13970000715").tap("tv_operate_car_search").settle(1000);
        assertEquals("RouteMapEntryActivity", app.screenName());
        assertTrue(app.texts(), app.texts().contains("[京A·D1025] [北京市东城区东长安街与东单北大街交叉口东单地铁站] [导航]"));
        app.tap("京A·D1025").settle(1000);
        // Walking and driving routes are both listed with their time and distance.
        assertTrue(app.texts(), app.texts().contains("[我的位置] [京A·D1025] [步行] [驾车] [23分钟] [1.8公里] [3分钟] [1.8公里]"));
        // from_add picks a start point on the map, and submitting it replaces the member's own
        // position with the picked place.
        app.tap("from_add").settle(1000).tap("btnSubmit").settle(1000);
        assertTrue(app.texts(), app.texts().contains("[天安门] [京A·D1025]"));
        // Reversed, the start shows below and only there is it picked again.
        app.tap("exchange").tap("from_add");
        assertTrue(app.texts(), app.texts().contains("[京A·D1025] [天安门]"));
        // After the swap, to_add holds the picked start and opens the map picker again.
        app.tap("to_add").settle(1000);
        assertEquals("SelectAddressFromMapActivity", app.screenName());
        app.back();
        // Tapping a route's time opens that route on the map.
        app.tap("3分钟").settle(1500);
        assertEquals("RouteMapActivity", app.screenName());
        assertTrue(app.texts(), app.texts().contains("[3分钟] [1.8公里]"));
    }
}
