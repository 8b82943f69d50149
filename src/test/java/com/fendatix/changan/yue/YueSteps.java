package com.fendatix.changan.yue;

import com.fendatix.changan.app.GlobalContext;
import com.fendatix.changan.support.SPUtils;

import host.AppDriver;
import host.Backend;

import java.text.SimpleDateFormat;
import java.util.Date;

/** The steps the ride tests share: logging in a new member, then booking a ride from the travel tab. */
final class YueSteps {
    private YueSteps() {
    }

    /** Logs in phone through the login dialog and opens the intelligent-travel tab. */
    static AppDriver onTravelTab(String phone) {
        Backend.SERVER.url();
        AppDriver app = new AppDriver(null, false).launch().settle(2500).tap("tvSkipInstant");
        // The day's first start pops up the activity banners (once they have come): close them.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        for (int i = 0; i < 25 && !today.equals(SPUtils.get(GlobalContext.getInstance(), "todayFirstUseApp", "")); i++) {
            app.settle(200);
        }
        if (app.dialog() != null) {
            app.tap("img_cancel");
        }
        app.tap("imgLeftAvater").type("etPhone", phone).tap("tvGetCode");
        for (int i = 0; i < 20 && Backend.SERVER.lastSmsCode(phone) == null; i++) {
            app.settle(200);
        }
        app.type("etPhoneCode", Backend.SERVER.lastSmsCode(phone)).tap("btnLogin").settle(1000);
        return app.tap("btnLogin").settle(1000).tap("rbIntelligentTravel");
    }

    /**
     * Books a ride on the booking screen: tomorrow, the start found by a keyword, a destination of an
     * area, the mileage wheel swiped by milesDy dp, the passenger's phone. Ends on the order list.
     */
    static AppDriver book(AppDriver app, String keyword, String from, String area, String to, int milesDy, String mobile) {
        // Tomorrow, so that the earliest hour the picker offers is never already past (as after 22:00).
        app.tap("booking_btn_show_time_picker").swipe("app_date", -40, 0).tap("btnDialogSure");
        app.tap("booking_btn_start_address_picker").type("edit_searchWord", keyword).settle(300).tap(from);
        app.tap("booking_btn_end_address_picker").settle(500).tap(area).tap(to);
        app.tap("order_miles");
        if (milesDy != 0) {
            app.swipe("timePicker", milesDy, 0);
        }
        app.tap("btnDialogSure").type("order_mobile", mobile);
        return app.tap("btnSubmit").settle(500);
    }
}
