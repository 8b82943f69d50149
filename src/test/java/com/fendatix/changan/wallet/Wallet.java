package com.fendatix.changan.wallet;

import host.AppDriver;
import host.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Test helper: logs a phone in through the screens and opens the wallet from the drawer; waits (up to 10 s, as a
 * user would) for what the stand-in's answer shows.
 */
final class Wallet {
    private Wallet() {
    }

    static AppDriver open(String phone) {
        Backend.SERVER.url();
        AppDriver app = new AppDriver(null, false).launch().settle(2500).tap("tvSkipInstant").tap("imgLeftAvater");
        app.type("etPhone", phone).tap("tvGetCode");
        app.type("etPhoneCode", Backend.SERVER.lastSmsCode(phone)).tap("btnLogin").tap("btnLogin");
        on(app, "HomeActivity");
        return app.tap("imgLeftAvater").tap("tvUserAccount");
    }

    private static boolean waitFor(AppDriver app, java.util.function.BooleanSupplier shown) {
        for (long end = System.nanoTime() + 10_000_000_000L; !shown.getAsBoolean() && System.nanoTime() < end; ) {
            app.settle(100);
        }
        return shown.getAsBoolean();
    }

    /** Each text shows, as a whole text or (ending in "]") as the end of one. */
    static void shows(AppDriver app, String... texts) {
        for (String t : texts) {
            String s = t.endsWith("]") ? t : "[" + t + "]";
            assertTrue(app.screenName() + " " + app.texts(), waitFor(app, () -> app.texts().contains(s)));
        }
    }

    static void on(AppDriver app, String screen) {
        waitFor(app, () -> app.screenName().equals(screen));
        assertEquals(screen, app.screenName());
    }

    static void toast(AppDriver app, String text) {
        waitFor(app, () -> text.equals(app.lastToast()));
        assertEquals(text, app.lastToast());
    }
}
