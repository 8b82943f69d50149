/*
 * Books rides on the booking screen through YueSteps, then moves them along with app.dispatch and
 * checks the order list, the detail screens and the fees. Fees depend on whether the start hour
 * falls at night, so nightStart reads the shown start time and the test picks the expected figure
 * from it.
 */
package com.fendatix.changan.yue;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.AppDriver;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Booking a ride from the intelligent-travel tab and following it through the dispatch. */
@RunWith(RobolectricTestRunner.class)
public class YueRideTest {

    @Test
    public void aBookedRideWaitsForADriverAndIsCancelledFree() {
        AppDriver app = YueSteps.onTravelTab("13911010001").tap("linearYueCar");
        assertEquals("YueActivity", app.screenName());
        assertTrue(app.texts(), app.texts().contains("[城市] [北京市]"));
        // Submitting without a start time is refused before anything is filled in.
        app.tap("btnSubmit");
        assertEquals("请选择出发时间", app.lastToast());
        YueSteps.book(app, "天安", "天安门", "朝阳区", "国贸商城", 0, "13911010001");
        assertEquals("约租车订单提交成功", app.lastToast());
        assertEquals("YueOrderlistActivity", app.screenName());
        assertTrue(app.texts(), app.texts().contains("[待接单] [>] [天安门] [朝阳区国贸商城]"));
        app.tap("待接单").settle(500);
        assertEquals("YueDetailActivity", app.screenName());
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        // The booking picks tomorrow, so the detail shows tomorrow's date.
        assertTrue(app.texts(), app.texts().contains("[出发时间] [" + new SimpleDateFormat("MM月dd日").format(tomorrow.getTime())));
        // 20 km at 2.5 a km, or 1.5 times that for a start from 23 to 6 o'clock.
        String fee = nightStart(app.find("order_startTime")) ? "75.00元" : "50.00元";
        assertTrue(app.texts(), app.texts().contains("[预计里程] [20.0公里] [预估费用] [" + fee + "] [允许拼租] [否]"));
        app.tap("取消行程");
        // A ride still waiting for a driver is cancelled with a fee of 0.0.
        assertTrue(app.texts(), app.texts().contains("需要手续费0.0元"));
        app.tap("确认取消").settle(1500);
        assertEquals("取消行程成功", app.lastToast());
        assertTrue(app.texts(), app.texts().contains("[已取消] [>] [天安门] [朝阳区国贸商城]"));
    }

    @Test
    public void aRideIsFollowedFromTheDriverOnTheWayToFinished() {
        String phone = "13911010002";
        AppDriver app = YueSteps.onTravelTab(phone).tap("linearYueCar");
        YueSteps.book(app, "天安", "天安门", "朝阳区", "国贸商城", 0, phone).back();
        // One dispatch brings the driver: the order reads 已接单, and cancelling now would cost 10.0.
        app.dispatch(phone).tap("linearYueOrder").settle(500).tap("已接单").settle(500);
        assertEquals("OrderCabOnwayActivity", app.screenName());
        // The pattern accepts any one-character surname and a plate 京A·Y100 with any last digit.
        assertTrue(app.texts(), app.texts().matches(".*\\[已接单\\] \\[行程取消\\] \\[.师傅 {2}·\\] \\[京A·Y100\\d\\].*"));
        app.tap("行程取消");
        assertTrue(app.texts(), app.texts().contains("需要手续费10.0元"));
        app.tap("不取消").back().back();
        // Two more dispatches start the trip, which then offers no cancel. One further dispatch
        // finishes it.
        app.dispatch(phone).dispatch(phone).tap("linearYueOrder").settle(500).tap("行程中").settle(500);
        assertTrue(app.texts(), app.texts().startsWith("[行程中] [") && !app.texts().contains("行程取消"));
        app.back().back();
        app.dispatch(phone).tap("linearYueOrder").settle(500).tap("已完成");
        // By road the fee is 6.9 × 2.5 = 17.25, or at night 17.25 × 1.5 = 25.875, shown as 25.88.
        // The mileage reads 7公里.
        assertEquals("OrderCabDetailActivity", app.screenName());
        // 5.3 km in a straight line, 6.9 km by road, 2.5 a km (1.5 times at night).
        String fee = nightStart(app.find("order_startTime")) ? "25.88" : "17.25";
        // 6.9 km at 30 km/h: 14 minutes from the start.
        assertTrue(app.texts(), app.texts().contains("[行程时长] [14分钟] [行驶里程] [7公里] [费用(元)] [" + fee + "]"));
    }

    @Test
    public void aTripPastTheEstimateIsPendingAndAStartOutOfReachIsVoid() {
        String phone = "13911010003";
        AppDriver app = YueSteps.onTravelTab(phone).tap("linearYueCar");
        // The swipe of 80 sets the mileage wheel to 5 km for this ride.
        YueSteps.book(app, "天安", "天安门", "朝阳区", "国贸商城", 80, phone).back();
        app.tap("linearYueCar");
        YueSteps.book(app, "北京西", "北京西站", "东城区", "北京站", 0, phone);
        // The estimate is 5.3 × 2.5 = 13.25, or 19.875 at night, shown as 19.88.
        app.tap("天安门").settle(500);
        // 5 km picked, but the two addresses lie 5.3 km apart: the estimate takes the distance.
        String fee = nightStart(app.find("order_startTime")) ? "19.88元" : "13.25元";
        assertTrue(app.texts(), app.texts().contains("[预计里程] [5.3公里] [预估费用] [" + fee + "]"));
        app.back();
        // After four dispatches the 天安门 ride reads 待处理 and the 北京西站 ride reads 已作废.
        for (int i = 0; i < 4; i++) {
            app.dispatch(phone);
        }
        app.back().tap("linearYueOrder").settle(500);
        assertTrue(app.texts(), app.texts().contains("[已作废] [>] [北京西站] [东城区北京站]"));
        assertTrue(app.texts(), app.texts().contains("[待处理] [>] [天安门] [朝阳区国贸商城]"));
        app.tap("待处理");
        assertEquals("OrderCabNotHandleActivity", app.screenName());
        // A void order opens no screen of its own, so the order list stays.
        app.back().tap("已作废");
        assertEquals("YueOrderlistActivity", app.screenName());
    }

    /**
     * Takes the hour from the two characters before the last three. A text ending in 23:15 gives
     * 23, which counts as night; 05:40 gives 5, also night; and 06:00 gives 6, which does not.
     */
    private static boolean nightStart(View startTime) {
        String text = ((TextView) startTime).getText().toString();
        int hour = Integer.parseInt(text.substring(text.length() - 5, text.length() - 3));
        return hour >= 23 || hour < 6;
    }
}
