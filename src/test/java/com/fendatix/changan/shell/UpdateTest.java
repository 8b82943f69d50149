/*
 * Publishes a release on the backend, starts home and follows the update prompt to the installer
 * intent the driver reports as unhandled. The after method withdraws the release once each test
 * ends. The banner helper counts showing dialogs that contain the slide view, which the once-a-day
 * test relies on.
 */
package com.fendatix.changan.shell;

import android.app.Dialog;
import android.content.Intent;

import com.fendatix.changan.R;
import com.fendatix.changan.app.GlobalContext;
import com.fendatix.changan.support.SPUtils;
import com.fendatix.common.utils.java.DateTimeUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Date;

import host.AppDriver;
import host.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** A newer version released is offered and downloaded for the installer; the banner shows once a day. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {

    @After
    public void withdraw() {
        // Runs after every test, withdrawing the release the test published.
        Backend.SERVER.release(null, null, 0);
    }

    private static int banners() {
        int shown = 0;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // Only dialogs still showing and containing the slide view are counted, so dismissed
            // dialogs and other dialogs are ignored.
            if (d.isShowing() && d.findViewById(R.id.slide) != null) shown++;
        }
        return shown;
    }

    @Test
    public void aNewerVersionIsDownloadedForTheInstaller() throws Exception {
        Backend.SERVER.release("3", "修复已知问题", 0);
        AppDriver app = Shell.home().tap("立即更新").settle(500);
        // No activity handles the install intent in the test, so the driver hands it back.
        Intent install = app.unhandled();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The download lands under the files directory, named by version, and its bytes must be
        // the backend's body for that version.
        File apk = new File(GlobalContext.getInstance().getFilesDir(), "apk/changan-3.apk");
        assertEquals("PK update 3", new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void aForcedUpdateClosesTheAppOnceTheDownloadIsUnderWay() throws Exception {
        // With 1 as the release's last argument, no activity may be left on top once the download
        // is under way.
        Backend.SERVER.release("4", "必须更新", 1);
        AppDriver app = Shell.home().tap("立即更新").settle(5000);
        assertNull(app.top());
        assertEquals("application/vnd.android.package-archive", app.unhandled().getType());
    }

    @Test
    public void theBannerShowsOnceADay() {
        Shell.home();
        assertEquals(1, banners());
        // The first home start stores today's date in yyyy-MM-dd form, and the second start must
        // not show a second banner.
        assertEquals(DateTimeUtils.formatDate(new Date(), "yyyy-MM-dd"), SPUtils.get(GlobalContext.getInstance(), "todayFirstUseApp", ""));
        Shell.home();
        assertEquals(1, banners());
    }
}
