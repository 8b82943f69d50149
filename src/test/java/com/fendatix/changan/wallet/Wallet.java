package com.fendatix.changan.wallet;

import host.AppDriver;
import host.Backend;

/** Test helper: logs a phone in through the screens and opens the wallet from the drawer. */
final class Wallet {
    private Wallet() {
    }

    static AppDriver open(String phone) {
        Backend.SERVER.url();
        AppDriver app = new AppDriver(null, false).launch().settle(2500).tap("tvSkipInstant").tap("imgLeftAvater");
        app.type("etPhone", phone).tap("tvGetCode");
        app.type("etPhoneCode", Backend.SERVER.lastSmsCode(phone)).tap("btnLogin").tap("btnLogin").settle(500);
        return app.tap("imgLeftAvater").tap("tvUserAccount").settle(300);
    }
}
