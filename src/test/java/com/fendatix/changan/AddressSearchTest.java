/*
 * Drives the app from launch to the home map, searches twice for places and once for nothing, then
 * picks a result and checks where the map camera ends up.
 */
package com.fendatix.changan;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.AppDriver;
import host.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Searching an address from the map tab lists the matching places and moves the map to the one picked. */
@RunWith(RobolectricTestRunner.class)
public class AddressSearchTest {

    @Test
    public void aPickedPlaceMovesTheMap() {
        Backend.SERVER.url();
        // As StartTest shows, 2500 ms on the splash reaches the guide, and skipping it lands on
        // home.
        AppDriver app = new AppDriver(null, false).launch().settle(2500).tap("tvSkipInstant");
        app.tap("linearSearchLocation").type("etSearch", "故宫").settle(500);
        assertEquals("AddressSearchActivity", app.screenName());
        assertTrue(app.texts(), app.texts().contains("[故宫博物院]"));
        // The list holds only matches of the typed text, so the place picked later must be absent
        // here.
        assertFalse(app.texts(), app.texts().contains("[王府井大街]"));
        app.type("etSearch", "火星基地").settle(500);
        assertEquals("无搜索结果", app.lastToast());
        app.type("etSearch", "王府井").settle(500).tap("王府井大街").settle(1000);
        assertEquals("HomeActivity", app.screenName());
        LatLng target = ((MapView) app.find("mapView")).getMap().getCameraPosition().target;
        assertEquals(39.913623, target.latitude, 1e-6);
        assertEquals(116.410568, target.longitude, 1e-6);
    }
}
