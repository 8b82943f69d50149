package com.fendatix.changan.ble;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.AppDriver;
import host.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Each car screen switches Bluetooth on (granting what the system asks), finds its car's box,
 * authenticates and opens, locks and sounds the car through it; with no box in range the screen offers a rescan.
 */
@RunWith(RobolectricTestRunner.class)
public class CarOperationTest {

    private static AppDriver login(String phone) {
        Backend.SERVER.url();
        AppDriver app = new AppDriver(null, false).launch().settle(2500).tap("tvSkipInstant");
        app.tap("imgLeftAvater").type("etPhone", phone).tap("tvGetCode");
        return app.type("etPhoneCode", Backend.SERVER.lastSmsCode(phone)).tap("btnLogin").settle(1000);
    }

    /** Switches the screen's Bluetooth on through its notices and the system's two prompts, as a user would. */
    private static AppDriver switchOn(AppDriver app, String checkBox) {
        return app.tap(checkBox).tap("我知道了").allow().tap("我知道了").allow().tap("我知道了").settle(3000);
    }

    private static void operate(AppDriver app, String open, String lock, String whistle) {
        assertEquals("蓝牙认证成功", app.lastToast());
        app.tap(open).settle(1000);
        assertEquals("开门成功", app.lastToast());
        app.tap(lock).settle(1000);
        assertEquals("关门成功", app.lastToast());
        app.tap(whistle).settle(1000);
        assertEquals("鸣笛成功", app.lastToast());
    }

    @Test
    public void anInstantCarInUseIsOperatedThroughItsBox() {
        AppDriver app = login("13960000020").tapMarker(",513,").tap("立即用车").settle(1000);
        app.tap("tvOperateOpenCar").tap("我知道了").settle(500);
        operate(switchOn(app, "cbOperateBle"), "tvOperateOpenCar", "tvOperateCloseCar", "tvOperateWhistle");
    }

    @Test
    public void aLongRentCarIsFoundOnARescanOnceItsBoxIsInRange() {
        AppDriver app = login("13908000003").tap("rbLongOrShortCar").settle(1000).tap("btnUseLongShortRentCar").settle(500);
        System.setProperty("carbox", "off");
        try {
            switchOn(app, "cbLongShortOperateBle").settle(13000);
        } finally {
            System.clearProperty("carbox");
        }
        assertTrue(app.texts(), app.texts().contains("[未发现指定设备，请重新扫描或距离车辆10米左右在使用蓝牙操作]"));
        operate(app.tap("确定").settle(3000), "开门", "锁门", "鸣笛");
    }

    @Test
    public void aCompanyOrdersCarIsOperatedThroughItsBox() {
        AppDriver app = login("13970000715").tap("imgLeftAvater").tap("tvUserOrder").settle(500).tap("单位用车").settle(500);
        operate(app.tap("id_order_operating_cb").allow().allow().settle(3000),
                "tv_operate_car_open", "tv_operate_car_close", "tv_operate_car_whitle");
    }
}
