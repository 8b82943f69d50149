package com.fendatix.changan.instant;

import android.widget.CheckBox;

import com.fendatix.changan.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import host.AppDriver;
import host.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** From a map marker's card, rent, use, return, pay and evaluate a car, as a user would; what the payment leaves in the wallet's histories, and what a third party's unpaid or late answer leaves on the pay screen. */
@RunWith(RobolectricTestRunner.class)
public class InstantRentTest {

    /** Logs a verified member (seed phones 1396000001x, 500 frozen deposit, 200 balance) in from the map tab. */
    static AppDriver login(String phone) {
        Backend.SERVER.url();
        AppDriver app = new AppDriver(null, false).launch().settle(2500).tap("tvSkipInstant");
        app.tap("imgLeftAvater").type("etPhone", phone).tap("tvGetCode");
        app.type("etPhoneCode", Backend.SERVER.lastSmsCode(phone)).tap("btnLogin").settle(500);
        assertEquals("HomeActivity", app.screenName());
        return app;
    }

    /** Rents the first car of the outlet's card; the booked order's screen shows. */
    static AppDriver rent(AppDriver app, String outlet) {
        app.tapMarker(outlet).tap("立即用车").settle(1000);
        assertEquals("InstantCarUsingActivity", app.screenName());
        return app;
    }

    /** Lets the app run until its screen or texts hold what is named (up to 10 s), as a user waits for an answer. */
    static AppDriver until(AppDriver app, String shown) {
        for (long end = System.nanoTime() + 10_000_000_000L; !(app.screenName() + app.texts()).contains(shown) && System.nanoTime() < end; ) {
            app.settle(100);
        }
        return app;
    }

    @Test
    public void aMarkersCardRentsItsCarAndABookedOrderCancels() {
        AppDriver app = login("13960000011").tapMarker("王府井网点");
        String card = app.texts();
        assertTrue(card, card.contains("[京A·D1001] [青禾 E1] [86%] [215.5km]"));
        assertTrue(card, card.contains("[¥0.25] [时长费/分钟]"));
        assertTrue(card, card.contains("[京A·D1002] [白鹭 S3] [64%] [充电中]"));
        app.tap("立即用车").settle(1000);
        assertTrue(app.texts(), app.texts().matches(".*\\[请在14分5\\d秒内取车，过期自动取消！\\] \\[京A·D1001\\].*\\[取消行程\\].*"));
        app.tap("btnSubmit").tap("我要取消").settle(500);
        assertEquals("订单取消成功", app.lastToast());
        assertEquals("HomeActivity", app.screenName());
        // The car is free again: the next renter books it.
        assertTrue(app.tapMarker("王府井网点").texts().contains("[京A·D1001]"));
    }

    @Test
    public void aCarIsOpenedReturnedPaidFromTheBalanceAndEvaluatedForARedPacket() {
        AppDriver app = rent(login("13960000012"), "国家博物馆网点");
        app.tap("tvOperateOpenCar").tap("我知道了").settle(500);
        assertEquals("开门成功", app.lastToast());
        assertTrue(app.texts(), app.texts().contains("[1] [用车时长] [0.7] [行驶里程] [5.0] [当前费用]"));
        app.tap("tvOperateCloseCar");
        assertEquals("锁门成功", app.lastToast());
        app.tap("btnSubmit").tap("不要红包").settle(500);
        assertEquals("InstantOrderPayActivity", app.screenName());
        assertTrue(app.texts(), app.texts().contains("[时长费(1分钟)] [0.25元] [里程费(0.7公里)] [0.70元] [立减优惠] [-0.95元]"));
        assertTrue(app.texts(), app.texts().contains("[不计免赔] [5.00元]"));
        app.tap("cbCheckCommissionLeftMoney").tap("tvPayOrderMoney").settle(500);
        assertEquals("InstantOrderEvaluateActivity", app.screenName());
        app.rate("rbStarNeat", 4).tap("btnSure");
        assertEquals("请为车辆性能情况打分", app.lastToast());
        app.rate("rbStarPerformance", 5).type("etEvaluateContent", "车很干净").tap("btnSure").settle(500);
        app.tap("领取红包").settle(300);
        assertTrue(app.texts(), app.texts().contains("[领取成功]"));
        // The next order's payment takes the red packet, and the balance shows the first payment.
        rent(app.tap("btnAgree").settle(500), "国家博物馆网点").tap("tvOperateOpenCar").tap("我知道了").tap("btnSubmit").settle(500);
        assertTrue(app.texts(), app.texts().contains("[-5.00元] [余额抵扣] [余额195.00元]"));
    }

    /** A card's list, dragged to its end, loads the outlet's next page of cars. */
    @Test
    public void aCardDraggedToItsEndShowsTheOutletsNextCars() {
        AppDriver app = login("13960000011").tapMarker("东单网点").swipe("id_recycler_view", 0, -600).settle(500).swipe("id_recycler_view", 0, -600);
        assertTrue(app.texts(), until(app, "[京A·D1026]").texts().contains("[京A·D1026]"));
    }

    /** The first package offered for a 白鹭 S3 order takes its time and mileage fees off what the balance pays. */
    @Test
    public void aPackageAtPaymentLowersWhatIsDue() {
        AppDriver app = rent(login("13960000023"), ",511,");
        until(app.tap("tvOperateOpenCar").tap("我知道了").tap("btnSubmit").tap("不要红包"), "[白鹭时长包]");
        assertTrue(app.texts(), app.texts().matches(".*\\[可选套餐\\] \\[白鹭畅行包\\] \\[可抵扣￥\\] \\[[0-9.]+\\] \\[时长费:0.35 里程费:[0-9.]+\\] \\[白鹭时长包\\].*"));
        until(app.tap("cbCheckCommissionLeftMoney").tap("tvPayOrderMoney"), "InstantOrderEvaluateActivity").back();
        until(app.tap("imgLeftAvater").tap("tvUserAccount"), "[余额] [192.0元]");
        assertTrue(app.texts(), app.texts().contains("[余额] [192.0元]"));
    }

    /** An order paid with the coupons bought is a row of their use history. */
    @Test
    public void anOrderPaidWithCouponsShowsInTheirHistory() {
        AppDriver app = login("13960000021").tap("imgLeftAvater").tap("tvUserAccount").tap("tvCouponMoney").tap("100.0元");
        until(app.tap("cbCheckCommissionLeftMoney").tap("cbUserAgreement").tap("btnSubmit"), "UserMoneyCouponRedPacketsActivity").back();
        until(rent(app, "东单网点").tap("tvOperateOpenCar").tap("我知道了").tap("btnSubmit").tap("不要红包"), "[即行券（余额100.00元）]");
        until(app.tap("cbCheckCouponForPay").tap("tvPayOrderMoney"), "InstantOrderEvaluateActivity").back();
        until(app.tap("imgLeftAvater").tap("tvUserAccount").tap("tvCouponMoney").tap("tvUserCouponDetail"), "[-7.05]");
        assertTrue(app.texts(), app.texts().matches(".*\\[购买100元即行券\\] \\[-7.05\\] \\[[0-9: -]+\\] \\[即时租车订单支付\\(订单号：\\d+\\)\\].*"));
    }

    /** The red packet a coupon pack brings, used for an order, is a row of its use detail; past its end time it is listed as expired. */
    @Test
    public void aRedPacketUsedForAnOrderShowsInItsDetailThenExpires() {
        AppDriver app = login("13960000022").tap("imgLeftAvater").tap("tvUserAccount").tap("tvCouponMoney");
        until(app.tap("cbCheckCommissionLeftMoney").tap("cbUserAgreement").tap("btnSubmit"), "UserMoneyCouponRedPacketsActivity").back();
        until(rent(app, "东单网点").tap("tvOperateOpenCar").tap("我知道了").tap("btnSubmit").tap("不要红包"), "[-7.05元]");
        until(app.tap("tvPayOrderMoney"), "InstantOrderEvaluateActivity").back();
        until(app.tap("imgLeftAvater").tap("tvUserAccount").tap("tvRedPacketsNum").tap("tvRedPacketsDetail"), "[-7.05]");
        assertTrue(app.texts(), app.texts().matches(".*\\[-7.05\\] \\[[0-9: -]+\\] \\[即时租车订单抵扣\\(订单号：\\d+\\)\\].*"));
        long days = 31L * 24 * 3600 * 1000;
        Backend.SERVER.passTime(days);
        try {
            until(app.back().back().tap("tvRedPacketsNum").tap("tvBeyondRedPacketsBottom"), "[12.95元]");
            assertTrue(app.texts(), app.texts().contains("[已过期] [12.95元] [通用]"));
        } finally {
            Backend.SERVER.passTime(-days);
        }
    }

    @Test
    public void aThirdPartyPaymentLeavesTheOrderUnpaid() {
        AppDriver app = rent(login("13960000013"), "南池子停车区");
        app.tap("tvOperateOpenCar").tap("我知道了").tap("btnSubmit").tap("不要红包").settle(500);
        String due = app.texts().replaceAll(".*(\\[还需支付：\\] \\[[0-9.]+元\\]).*", "$1");
        app.tap("tvPayOrderMoney").tap("cbAliPay").tap("btnSurePay").settle(1000);
        assertEquals("InstantOrderPayActivity", app.screenName());
        assertTrue(app.texts(), app.texts().contains(due) && app.texts().contains("[余额200.00元]"));
    }

    /** A car driven from Shanghai to Beijing costs more than the balance; an unpaid Alipay payment of the rest unchecks the balance box, and all is due again. */
    @Test
    public void anUnpaidThirdPartyPaymentUnchecksTheBalanceBox() {
        System.setProperty("amap.location", "31.231706,121.472644,上海市");
        AppDriver app;
        try {
            app = rent(login("13960000024"), "人民广场网点").tap("tvOperateOpenCar").tap("我知道了");
        } finally {
            System.clearProperty("amap.location");
        }
        until(app.tap("imgLocation").tap("btnSubmit").tap("不要红包"), "[里程费(");
        String due = app.texts().replaceAll(".*(\\[还需支付：\\] \\[[0-9.]+元\\]).*", "$1");
        CheckBox balance = (CheckBox) app.tap("cbCheckCommissionLeftMoney").find("cbCheckCommissionLeftMoney");
        assertEquals("-200.00元", balance.getText().toString());
        app.tap("tvPayOrderMoney").tap("cbAliPay").tap("btnSurePay").settle(1000);
        balance = (CheckBox) app.find("cbCheckCommissionLeftMoney");
        assertEquals("false []", balance.isChecked() + " [" + balance.getText() + "]");
        assertTrue(app.texts(), app.texts().contains(due));
    }

    /** WeChat's answer to a payment started twice on the pay screen, coming after the user left that screen, finds nothing of it left to run. */
    @Test
    public void aWeChatAnswerAfterThePayScreenIsLeftIsHarmless() {
        AppDriver app = rent(login("13960000025"), "东单网点");
        until(app.tap("tvOperateOpenCar").tap("我知道了").tap("btnSubmit").tap("不要红包"), "[里程费(");
        app.tap("tvPayOrderMoney").tap("cbWeChatPay").tap("btnSurePay").settle(500);
        app.tap("tvPayOrderMoney").tap("cbWeChatPay").tap("btnSurePay").settle(500).back();
        PayResp resp = new PayResp();
        resp.errCode = PayResp.ErrCode.ERR_OK;
        Robolectric.buildActivity(WXPayEntryActivity.class).create().get().onResp(resp);
        assertEquals("HomeActivity", app.settle(1000).screenName());
        // The stand-in hears of a WeChat payment only from the app, so the order is still to pay; paid from the
        // balance, it leaves no open order on the home screen.
        until(app.tap("您有一笔订单待支付，点击去支付").tap("cbCheckCommissionLeftMoney").tap("tvPayOrderMoney"), "InstantOrderEvaluateActivity").back().settle(500);
        assertFalse(app.texts(), app.texts().contains("待支付"));
    }

    @Test
    public void aRestrictedCarShowsTheMaskOnce() {
        AppDriver app = login("13960000015").tapMarker(",508,");
        assertEquals("InstantLimitRunCarMaskActivity", app.screenName());
        app.tap("我知道了").tap("tvForPopBlank").tapMarker(",508,");
        assertEquals("HomeActivity + PopupWindow", app.screenName());
        assertTrue(app.texts(), app.texts().contains("[今日限行尾号4和9，限行车辆请勿驶入五环内]"));
        app.tap("立即用车");
        assertEquals("该车辆今日限行，请选择其他车辆", app.lastToast());
    }
}
