package com.fendatix.changan.shell;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import host.AppDriver;
import host.Backend;

@RunWith(RobolectricTestRunner.class)
public class ScratchTest {
    @Test
    public void t() {
        Backend.SERVER.release("2", "x", 0);
        AppDriver app = new AppDriver(null, true).launch().settle(2500).tap("tvSkipInstant").settle(1000);
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) System.out.println("DIALOG " + d + " " + d.isShowing());
        System.out.println("LATEST " + ShadowDialog.getLatestDialog());
        System.out.println("ALERT " + org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog());
        Backend.SERVER.release(null, null, 0);
    }
}
