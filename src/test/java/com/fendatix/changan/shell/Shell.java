package com.fendatix.changan.shell;

import host.AppDriver;
import host.Backend;

/** Starts the app to home and logs in a new member with this phone, through the screens. */
final class Shell {
    private Shell() {
    }

    static AppDriver home() {
        Backend.SERVER.url();
        return new AppDriver(null, false).launch().settle(2500).tap("tvSkipInstant");
    }

    static AppDriver login(String phone) {
        AppDriver app = home().tap("imgLeftAvater").type("etPhone", phone).tap("tvGetCode");
        app.type("etPhoneCode", Backend.SERVER.lastSmsCode(phone)).tap("btnLogin").settle(1000);
        return app.tap("btnLogin").settle(1000);
    }
}
