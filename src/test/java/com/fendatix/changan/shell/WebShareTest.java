/*
 * Opens the invite and referral web pages from the drawer, fires the page's share link and JS
 * bridge calls through the driver, and checks the chooser intents they produce. The sent helper
 * unwraps each chooser and returns the shared text.
 */
package com.fendatix.changan.shell;

import android.content.Intent;
import android.webkit.WebView;

import com.fendatix.changan.app.GlobalContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.AppDriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The invite and referral pages; a page's share link and its JS bridge share through ACTION_SEND. */
@RunWith(RobolectricTestRunner.class)
public class WebShareTest {

    /**
     * Fails unless the unhandled intent is a chooser wrapping an ACTION_SEND, whose text is in
     * EXTRA_TEXT.
     */
    private static String sent(AppDriver app) {
        Intent chooser = app.unhandled();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        return send.getStringExtra(Intent.EXTRA_TEXT);
    }

    @Test
    public void theInvitePageSharesAndTheReferralPageKnowsTheMember() {
        AppDriver app = Shell.login("13914007001").tap("imgLeftAvater").tap("tvShareFriendForGreen");
        String url = shadowOf((WebView) app.find("baseWebView")).getLastLoadedUrl();
        // The invite URL must carry the member id as a number.
        assertTrue(url, url.matches(".*/h5/invite\\?memberId=\\d+"));
        // link fires the page's share link, and item picks a platform from the sheet.
        app.link("sharebtnclick").item("朋友圈");
        assertEquals("分享成功", app.lastToast());
        // The shared text is a title, a newline and a share URL built from the member id.
        assertTrue(sent(app), sent(app).matches("邀请好友一起绿色出行\n.*/h5/share\\?memberId=\\d+"));
        // The bridge call's title and URL become the shared text, joined by a newline, and the
        // platform field does not appear in it.
        app.js("JsBridge", "share", "{\"title\":\"春季优惠\",\"share_url\":\"http://example.org/spring\",\"platform\":\"QQ\"}");
        assertEquals("春季优惠\nhttp://example.org/spring", sent(app));
        // close with no argument must leave the web screen and return to home.
        app.js("JsBridge", "close", null);
        assertEquals("HomeActivity", app.screenName());
        app.tap("imgLeftAvater").tap("tvTakeMoneyForRecommend");
        url = shadowOf((WebView) app.find("baseWebView")).getLastLoadedUrl();
        // The referral URL must end with the current token as access_token.
        assertTrue(url, url.endsWith("h5/commission?access_token=" + GlobalContext.getInstance().getDefaultToken()));
    }
}
