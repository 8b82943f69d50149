/*
 * Drives the app under Robolectric through AppDriver: each test logs a member in with
 * InstantRentTest.login, taps views by id or visible text, and asserts on the screen name, the
 * last toast and the screen's texts. The texts come as bracketed fragments joined by spaces, so
 * one contains check also proves that fragments appear next to each other and in that order. Two
 * tests log in with the same phone; the others each use their own.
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

/** One-key rent, deposit freeze, unit order, outlet detail and recommendation, fault report, charging map. */
@RunWith(RobolectricTestRunner.class)
public class InstantOutletTest {

    @Test
    public void oneKeyOpensTheNearestCarAndARecommendedPlaceIsSent() {
        AppDriver app = login("13960000017").tap("tvOneKeyForRentCar");
        // Each assertTrue passes the full texts as its message, so a failure prints everything the
        // screen showed.
        assertTrue(app.texts(), app.texts().contains("[南池子停车区]") && app.texts().contains("[立即用车]"));
        // Taps another outlet's marker and opens its park image detail; the short settle lets that
        // screen start before its name is checked.
        app.tap("tvForPopBlank").tapMarker("国家博物馆网点").tap("imgGoParkImageDetail").settle(300);
        assertEquals("InstantParkDetailActivity", app.screenName());
        // The recommendation is sent from the home map after going back from the detail, which is
        // why home is the expected screen after the toast.
        app.back().tap("imgRecommendAddPark").type("etShareParkReason", "这里停车方便").tap("btnSubmit");
        assertEquals("提交成功", app.lastToast());
        assertEquals("HomeActivity", app.screenName());
    }

    @Test
    public void theFreeDepositIsFrozenBeforeTheCarIsBooked() {
        AppDriver app = login("13960000030").tapMarker("中山公园单位网点").tap("立即用车").settle(500);
        assertEquals("InstantOrderFreezeFreezeDepositionActivity", app.screenName());
        assertTrue(app.texts(), app.texts().contains("[(保证金:￥500.0)] [可用余额:￥500.0]"));
        // The six-second settle gives the freeze and the booking time to answer before the in-use
        // screen is checked.
        app.tap("cbInstantLeftMoneyFreeze").tap("btnSurePay").settle(6000);
        assertEquals("InstantCarUsingActivity", app.screenName());
        assertTrue(app.texts(), app.texts().contains("[取消行程]"));
    }

    @Test
    public void withoutFreeDepositTheShortfallMustBeRecharged() {
        AppDriver app = login("13960000031").tapMarker("王府井网点").tap("立即用车").settle(500);
        // With no balance, the whole 500 deposit shows as a recharge.
        assertTrue(app.texts(), app.texts().contains("[可用余额:￥0.0] [须充值：￥500.0]"));
        // The pay button stays disabled while a shortfall remains.
        assertTrue(!app.find("btnSurePay").isEnabled());
    }

    @Test
    public void aFaultReportWithAPhotoIsListedUnderMyReports() {
        AppDriver app = rent(login("13960000016"), ",505,");
        app.tap("imgCarReport").tap("btnNewReport").tap("车身外观").tap("车门").tap("凹陷").tap("btnSubmit");
        // A report without a photo is refused before any upload, so this toast comes without
        // waiting.
        assertEquals("请上传照片", app.lastToast());
        // The long settle covers the photo upload and the submit reply.
        app.tap("imgPhoto").tap("btnPickerAlbum").pickImage("dent").tap("tvPickerDone").tap("btnSubmit").settle(11000);
        assertEquals("CarReportAndMyReportActivity", app.screenName());
        assertTrue(app.texts(), app.texts().contains("[我的报修] [车门] [凹陷] [车门损伤：凹陷]"));
    }

    @Test
    public void theChargingMapShowsAStationsFreePiles() {
        AppDriver app = login("13960000018").tap("imgLeftAvater").tap("tvChargingMap").settle(500);
        app.tapMarker("王府井充电站").settle(300);
        assertTrue(app.texts(), app.texts().contains("[王府井充电站] [东城区王府井大街东方广场B2]"));
        // Each pile type shows its free and total counts, here all piles free.
        assertTrue(app.texts(), app.texts().contains("[快充] [空闲2/共2] [慢充] [空闲1/共1]"));
    }

    @Test
    public void aUnitMembersMonthlyApplicationGoesToItsApproval() {
        AppDriver app = login("13960000040").tapMarker("中山公园单位网点").tap("预约用车").settle(300);
        app.tap("linearInstantReturnCarTime");
        // The return time cannot be picked before a take time exists.
        assertEquals("请先选择取车时间", app.lastToast());
        // Confirming both pickers at their defaults gives the ten-minute span checked below.
        app.tap("linearInstantTakeCarTime").tap("id_txt_sure").tap("linearInstantReturnCarTime").tap("id_txt_sure");
        app.tap("flReturnCarLet").settle(300).tapMarker("王府井网点").tap("确定").tap("外出办事").tap("btnSubmit").settle(500);
        assertEquals("OrderApprovalDetailActivity", app.screenName());
        assertTrue(app.texts(), app.texts().contains("[用车时长] [10分钟] [取车网点] [中山公园单位网点]"));
        // Ten minutes at the unit rate of the outlet's first free car: 0.3 a minute for 白鹭 S3, 0.2 for 青禾 E1.
        String fee = app.texts().contains("[白鹭 S3]") ? "[3.00元]" : "[2.00元]";
        assertTrue(app.texts(), app.texts().contains("[用车事由] [外出办事] [预估费用] " + fee));
    }

    @Test
    public void tappingTheCentrePinKeepsTheHomeMap() {
        // Moving the map first means the tapped centre pin is not the starting view, yet home
        // stays.
        AppDriver app = login("13960000017").swipe("mapView", 0, 150).tapMarker("center marker");
        assertEquals("HomeActivity", app.screenName());
    }
}
