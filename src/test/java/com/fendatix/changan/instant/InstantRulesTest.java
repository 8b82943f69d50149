/*
 * Covers two rules: an unpaid order blocks a new rent and leads back to payment, and a city
 * outside the service shows a notice on the map tab.
 */
package com.fendatix.changan.instant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.AppDriver;

import static com.fendatix.changan.instant.InstantRentTest.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The rules the instant jobs rest on: where the service runs, how a return branches, and where an open order leads. */
@RunWith(RobolectricTestRunner.class)
public class InstantRulesTest {

    @Test
    public void aFuelCarReturnsStraightToPayAndTheUnpaidOrderLeadsThereInsteadOfANewRent() {
        AppDriver app = InstantRentTest.rent(login("13960000019"), ",512,");
        // Here the return goes to payment at once, with no red packet choice to dismiss as in the
        // other rents.
        app.tap("tvOperateOpenCar").tap("我知道了").tap("btnSubmit").settle(500);
        assertEquals("InstantOrderPayActivity", app.screenName());
        // Back twice reaches the home map, which then shows the unpaid order banner.
        app.back().back().settle(500);
        assertTrue(app.texts(), app.texts().contains("[您有一笔订单待支付，点击去支付]"));
        // A rent from another outlet is refused while that order is unpaid.
        app.tapMarker("王府井网点").tap("立即用车");
        assertTrue(app.texts(), app.texts().contains("[您还有待支付订单，请先支付订单再重新租车]"));
        app.tap("查看详情").settle(500);
        assertEquals("InstantOrderPayActivity", app.screenName());
    }

    @Test
    public void theMapTabTellsACityItDoesNotServe() {
        // The location property is cleared in the finally block, so a failure cannot leave later
        // tests placed in this city.
        System.setProperty("amap.location", "23.129100,113.264400,广州市");
        try {
            // Touched before launch, as login does.
            host.Backend.SERVER.url();
            AppDriver app = new AppDriver(null, false).launch().settle(2500).tap("tvSkipInstant").tap("img_cancel").settle(500);
            assertTrue(app.texts(), app.texts().contains("[广州市]") && app.texts().contains("[当前城市暂未开通服务]"));
        } finally {
            System.clearProperty("amap.location");
        }
    }
}
