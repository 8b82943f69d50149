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
        AppDriver app = tap(new AppDriver(null, false).launch().settle(2500), "tvSkipInstant", "imgLeftAvater");
        tap(type(app, "etPhone", phone), "tvGetCode");
        tap(type(app, "etPhoneCode", Backend.SERVER.lastSmsCode(phone)), "btnLogin");
        on(app, "AgreementWebActivity");
        tap(app, "btnLogin");
        on(app, "HomeActivity");
        return tap(app, "imgLeftAvater", "tvUserAccount");
    }

    /** Taps each view in turn, once it shows (a loading dialog gone, a screen opened). */
    static AppDriver tap(AppDriver app, String... views) {
        for (String v : views) {
            waitFor(app, () -> findable(app, v));
            app.tap(v);
        }
        return app;
    }

    static AppDriver type(AppDriver app, String view, String text) {
        waitFor(app, () -> findable(app, view));
        return app.type(view, text);
    }

    private static boolean findable(AppDriver app, String view) {
        try {
            return app.find(view) != null;
        } catch (AssertionError e) {
            return false;
        }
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
