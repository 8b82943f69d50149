/*
 * Follows the app from launch. The first run goes from splash to guide, a later run from splash to
 * advertisement, and skipping either reaches home. Home's four tabs are each told apart by a text
 * only that tab's page shows. The last test builds the banner slide show on a bare activity,
 * without launching the app.
 */
package com.fendatix.changan;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

import com.fendatix.changan.bean.BannerImageBean;
import com.fendatix.changan.widget.SlideShowView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import host.AppDriver;
import host.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The app's start, from the launcher to home and its tabs, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void backend() {
        Backend.SERVER.url();
    }

    @Test
    public void firstRunShowsTheGuideThenHome() {
        AppDriver app = new AppDriver(null, false).launch();
        // Right after launch the splash is up; 2500 ms later the first run's guide has replaced
        // it.
        assertEquals("SplashActivity", app.screenName());
        app.settle(2500);
        assertEquals("GuideActivity", app.screenName());
        app.tap("tvSkipInstant");
        assertTrue(app.screenName(), app.screenName().startsWith("HomeActivity"));
    }

    @Test
    public void laterRunShowsTheAdvertisementThenHome() {
        // The first launch is only settled to the guide, not skipped, yet the relaunch already
        // counts as a later run.
        AppDriver app = new AppDriver(null, false).launch().settle(2500).relaunch().settle(2500);
        assertEquals("AdvertisementActivity", app.screenName());
        app.tap("tvSkipInstant");
        assertTrue(app.screenName(), app.screenName().startsWith("HomeActivity"));
    }

    @Test
    public void homeSwitchesBetweenItsFourTabs() {
        AppDriver app = new AppDriver(null, false).launch().settle(2500).tap("tvSkipInstant");
        assertTrue(app.screenName(), app.screenName().startsWith("HomeActivity"));
        // Each tab is a radio button; the check that follows reads a text from the page it
        // switched to.
        app.tap("rbTestDrive");
        assertTrue(app.texts(), app.texts().contains("[*试驾]"));
        app.tap("rbIntelligentTravel");
        assertTrue(app.texts(), app.texts().contains("VIP预约租车"));
        app.tap("rbLongOrShortCar");
        assertTrue(app.texts(), app.texts().contains("[*长短租]"));
        app.tap("rbInstantRent");
        assertTrue(app.texts(), app.texts().contains("[*即刻租车]"));
    }

    /** A banner whose link names no activity still gets its page and dot, as do the banners after it. */
    @Test
    public void aBannerLinkWithAnEmptyActivityStillShowsEveryPage() {
        // A plain activity is enough to host the view; setup drives it through its lifecycle to
        // resumed.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SlideShowView slide = new SlideShowView(activity);
        // The first banner's link is JSON with an empty "android" value, the second a plain web
        // address.
        slide.getInstance(activity, Arrays.asList(new BannerImageBean("活动", "{\"android\": \"\"}", "img/a.png"),
                new BannerImageBean("春季", "http://example.org/spring", "img/b.png")), false, false);
        // Two pages and two dots: one of each per banner, the empty-link one included.
        assertEquals(2, ((ViewPager) slide.findViewById(R.id.viewPager)).getAdapter().getCount());
        assertEquals(2, ((LinearLayout) slide.findViewById(R.id.ll_parent)).getChildCount());
    }
}
