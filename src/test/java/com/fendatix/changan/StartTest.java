package com.fendatix.changan;

import com.fendatix.changan.app.GlobalContext;
import com.fendatix.changan.support.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.AppDriver;
import host.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** S1 and S2: the app's start, from the launcher to home and its tabs, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void backend() {
        Backend.SERVER.url();
    }

    @Test
    public void firstRunShowsTheGuideThenHome() {
        AppDriver app = new AppDriver(null, false).launch();
        assertEquals("SplashActivity", app.screenName());
        app.settle(2500);
        assertEquals("GuideActivity", app.screenName());
        app.tap("tvSkipInstant");
        assertEquals("HomeActivity", app.screenName());
    }

    @Test
    public void laterRunShowsTheAdvertisementThenHome() {
        SPUtils.put(GlobalContext.getInstance(), "VersionCode", GlobalContext.getCurrentVersion());
        AppDriver app = new AppDriver(null, false).launch().settle(2500);
        assertEquals("AdvertisementActivity", app.screenName());
        app.tap("tvSkipInstant");
        assertEquals("HomeActivity", app.screenName());
    }

    @Test
    public void homeSwitchesBetweenItsFourTabs() {
        AppDriver app = new AppDriver(null, false).launch().settle(2500).tap("tvSkipInstant");
        assertEquals("HomeActivity", app.screenName());
        app.tap("rbTestDrive");
        assertTrue(app.texts(), app.texts().contains("[*试驾]"));
        app.tap("rbIntelligentTravel");
        assertTrue(app.texts(), app.texts().contains("VIP预约租车"));
        app.tap("rbLongOrShortCar");
        assertTrue(app.texts(), app.texts().contains("[*长短租]"));
        app.tap("rbInstantRent");
        assertTrue(app.texts(), app.texts().contains("[*即刻租车]"));
    }
}
