/*
 * Each test opens the login dialog from home's avatar, asks for an SMS code for its own phone
 * number and types a code. The issued code leads through the agreement page to home. A five-digit
 * code is refused in the dialog. A wrong code is refused while the dialog stays open for the right
 * one.
 */
package com.fendatix.changan;

import com.fendatix.changan.app.GlobalContext;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.AppDriver;
import host.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Logging in by phone and SMS code from the login dialog, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private AppDriver app;

    @Before
    public void openLoginDialog() {
        Backend.SERVER.url();
        app = new AppDriver(null, false).launch().settle(2500).tap("tvSkipInstant");
        app.tap("imgLeftAvater");
        assertTrue(app.screenName(), app.screenName().endsWith("Dialog"));
    }

    @Test
    public void theIssuedCodeLogsInThenTheAgreementShows() {
        app.type("etPhone", "13912345678").tap("tvGetCode");
        // The code the server issued for this number, read back so the test can type it.
        String code = Backend.SERVER.lastSmsCode("13912345678");
        assertNotNull(code);
        app.type("etPhoneCode", code).tap("btnLogin").settle(1000);
        assertEquals("AgreementWebActivity", app.screenName());
        // Already counted as logged in while the agreement shows, before it is accepted.
        assertTrue(GlobalContext.getInstance().isLogining());
        app.tap("btnLogin").settle(1000);
        assertEquals("HomeActivity", app.screenName());
        assertEquals("13912345678", GlobalContext.getInstance().getMemberInfo().getMobile());
    }

    @Test
    public void aCodeOfTheWrongLengthIsNotSent() {
        app.type("etPhone", "13912345670").tap("tvGetCode");
        // Five digits is the wrong length, so the dialog refuses it with a toast and stays open.
        app.type("etPhoneCode", "12345").tap("btnLogin").settle(1000);
        assertEquals("请输入正确的验证码", app.lastToast());
        assertTrue(app.screenName().endsWith("Dialog"));
    }

    @Test
    public void aWrongCodeIsRefused() {
        app.type("etPhone", "13912345679").tap("tvGetCode");
        String code = Backend.SERVER.lastSmsCode("13912345679");
        // Picks a code sure to differ from the issued one: 2222 if that is 1111, otherwise 1111.
        String wrong = code.equals("1111") ? "2222" : "1111";
        app.type("etPhoneCode", wrong).tap("btnLogin").settle(1000);
        assertEquals("验证码错误", app.lastToast());
        assertFalse(GlobalContext.getInstance().isLogining());
        // The dialog sits over home, so the top activity is still HomeActivity.
        assertEquals("HomeActivity", app.top().getClass().getSimpleName());
        // The dialog stays open, so the right code can be typed in it.
        assertTrue(app.screenName(), app.screenName().endsWith("Dialog"));
        app.type("etPhoneCode", code).tap("btnLogin").settle(1000);
        assertEquals("AgreementWebActivity", app.screenName());
    }
}
