/*
 * Rents a car with InstantRentTest's helpers, opens it and goes to its charging pile scan. One
 * test shows an empty typed number refused, a scanned pile charging, and the return then going
 * straight to payment. The other shows a pile away from the car refused and the next scan
 * charging.
 */
package com.fendatix.changan.instant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.AppDriver;

import static com.fendatix.changan.instant.InstantRentTest.login;
import static com.fendatix.changan.instant.InstantRentTest.rent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Charging the car in use at a pile, by scanning its QR code or typing its number. */
@RunWith(RobolectricTestRunner.class)
public class InstantChargeTest {

    @Test
    public void aScannedPileChargesTheCarWhichThenReturnsWithoutTheChargeOffer() {
        AppDriver app = rent(login("13960000014"), "中山公园单位网点");
        app.tap("tvOperateOpenCar").tap("我知道了").tap("tvRightScan");
        app.tap("tvInputCode").tap("btnSure");
        assertEquals("请输入终端号", app.lastToast());
        // The scanned text is a URL whose terminalId parameter names the pile.
        app.tap("tvScan").scan("http://charge.example/pile?terminalId=BJ701001").settle(5000);
        assertEquals("充电成功", app.lastToast());
        assertTrue(app.texts(), app.texts().contains("[充电中]"));
        app.tap("btnSubmit").tap("继续还车").settle(500);
        assertEquals("InstantOrderPayActivity", app.screenName());
    }

    @Test
    public void aPileThatWillNotChargeLetsTheNextScanCharge() {
        AppDriver app = rent(login("13960000029"), ",504,");
        app.tap("tvOperateOpenCar").tap("我知道了").tap("tvRightScan");
        app.scan("http://charge.example/pile?terminalId=BJ702001");
        assertEquals("车辆不在该充电桩附近", app.lastToast());
        app.scan("http://charge.example/pile?terminalId=BJ701002").settle(5000);
        assertEquals("充电成功", app.lastToast());
    }
}
