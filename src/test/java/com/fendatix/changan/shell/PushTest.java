/*
 * Sends pushes from the backend to the logged-in member's token and replays them through the
 * driver, either as opened notices or as silent messages. The tests then check the screen on top,
 * a broadcast, a cold start and an expired-token logout. The notice helper titles each push with
 * its flag, so the first row of a list can be matched back to it.
 */
package com.fendatix.changan.shell;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;

import com.fendatix.changan.app.GlobalContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import host.AppDriver;
import host.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A push opens the screen it names; an expired token logs the member out. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /**
     * Returns what the backend's push gives back, which the driver then replays as the opened
     * notice.
     */
    private static String notice(String flag) {
        return Backend.SERVER.push(GlobalContext.getInstance().getDefaultToken(), flag, "通知：" + flag);
    }

    @Test
    public void aTappedNoticeOpensTheScreenItNames() {
        AppDriver app = Shell.login("13914009001");
        String[][] notices = {{"order-other-msg", "订单信息"}, {"activity-message", "精选活动"},
                {"violat-message", "事故违章"}, {"sys-message", "系统消息"}};
        for (String[] n : notices) {
            // Each type flag opens the type list, whose title and first entry are checked with
            // startsWith.
            app.push("opened", notice(n[0]));
            assertEquals("MessageTypeActivity", app.screenName());
            assertTrue(app.texts(), app.texts().startsWith("[" + n[1] + "] [通知：" + n[0] + "]"));
            app.back();
        }
        // The audit flag opens the approval detail, while the coupon flag leaves the app on home.
        app.push("opened", notice("order-audit"));
        assertEquals("OrderApprovalDetailActivity", app.screenName());
        app.back().push("opened", notice("coupon-message"));
        assertEquals("HomeActivity", app.screenName());
        // A driver-location message is not a notice: it must be rebroadcast with its JSON in the
        // extra.
        app.push("message", "{\"method\":\"driverlocation\",\"lat\":39.9}");
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // Only the newest broadcast is checked.
        Intent last = sent.get(sent.size() - 1);
        assertEquals("driverlocation", last.getAction());
        assertTrue(last.getStringExtra("drivermessage").contains("39.9"));
    }

    @Test
    public void aNoticeTappedWhileTheAppIsNotAliveStartsIt() {
        AppDriver app = Shell.login("13914009002");
        ActivityManager am = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        // An empty process list makes the app look not running, so the notice must start the
        // splash instead.
        shadowOf(am).setProcesses(new ArrayList<>());
        app.push("opened", notice("sys-message"));
        assertEquals("SplashActivity", app.screenName());
    }

    @Test
    public void anExpiredTokenLogsOut() {
        AppDriver app = Shell.login("13914009003");
        // With the token replaced, the next request must end in a toast, home staying on top and
        // the login flag cleared.
        GlobalContext.getInstance().setDefaultToken("expired-token");
        app.tap("imgRightMessage").tap("rbMessageCenter").settle(500);
        assertEquals("登录失效，请重新登录!", app.lastToast());
        assertEquals("HomeActivity", app.screenName());
        assertFalse(GlobalContext.getInstance().isLogining());
    }
}
