/*
 * Starts at home through the shell helper, picks a city from the home title, then checks the
 * title, the map camera's latitude and the outlet list of the rental tab for that city.
 */
package com.fendatix.changan.shell;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.AppDriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The city picked from home's title becomes home's city, and the tabs reload for it. */
@RunWith(RobolectricTestRunner.class)
public class CityTest {

    @Test
    public void aPickedCityBecomesHomesCity() {
        AppDriver app = Shell.home().tap("tvMainTitleHost");
        assertEquals("LongShortSelectCityActivity", app.screenName());
        app.tap("上海市").settle(500);
        assertEquals("HomeActivity", app.screenName());
        assertTrue(app.texts(), app.texts().startsWith("[上海市]"));
        // The camera target's latitude is compared within 1e-4, so small rounding in the camera is
        // tolerated.
        LatLng target = ((MapView) app.find("mapView")).getMap().getCameraPosition().target;
        assertEquals(31.2317, target.latitude, 1e-4);
        app.tap("rbLongOrShortCar").settle(500);
        // One outlet of the picked city must show and one of the default city must be gone, so the
        // list was reloaded rather than added to.
        assertTrue(app.texts(), app.texts().contains("[人民广场店]"));
        assertTrue(app.texts(), !app.texts().contains("[西单店]"));
    }
}
