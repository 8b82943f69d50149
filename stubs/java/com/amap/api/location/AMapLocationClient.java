// Stand-in for the AMap location SDK's AMapLocationClient (the real one needs a device): reports, on the
// main looper, a fix at the place the system property "amap.location" names ("lat,lon,city", default
// "39.908700,116.397500,北京市"), once on startLocation() and then every getInterval() ms unless the option
// asks for one fix. The address parts come from the POI of that city nearest to the point (PoiStore).
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.PoiStore;

public class AMapLocationClient {
    private static final String PROPERTY = "amap.location";
    private static final String DEFAULT_LOCATION = "39.908700,116.397500,北京市";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();

    private final Runnable fix = new Runnable() {
        @Override
        public void run() {
            if (!option.isOnceLocation()) {
                handler.postDelayed(this, option.getInterval());
            }
            if (listener != null) {
                listener.onLocationChanged(currentLocation());
            }
        }
    };

    public AMapLocationClient(Context context) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        handler.removeCallbacks(fix);
        handler.post(fix);
    }

    public void stopLocation() {
        handler.removeCallbacks(fix);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private static AMapLocation currentLocation() {
        String[] parts = System.getProperty(PROPERTY, DEFAULT_LOCATION).split(",", 3);
        double lat = Double.parseDouble(parts[0].trim());
        double lon = Double.parseDouble(parts[1].trim());
        String city = parts.length > 2 ? parts[2].trim() : "";
        AMapLocation location = new AMapLocation("lbs");
        location.setLatitude(lat);
        location.setLongitude(lon);
        location.setAccuracy(10f);
        location.setTime(System.currentTimeMillis());
        location.setCity(city);
        location.setRoad("");
        PoiItem poi = PoiStore.nearest(lat, lon, city);
        if (poi != null) {
            location.setAddress(PoiStore.formatAddress(poi));
            location.setPoiName(poi.getTitle());
            location.setStreet(poi.getSnippet());
        } else {
            location.setAddress(city);
            location.setPoiName("");
            location.setStreet("");
        }
        return location;
    }
}
