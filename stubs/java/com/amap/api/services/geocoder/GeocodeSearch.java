// Stand-in for the AMap search SDK's GeocodeSearch (the real one asks the vendor's servers): reverse
// geocoding over the stand-in POI data (PoiStore). A point gets the address of the nearest POI (province,
// city, district, and a formatted address of those with the POI's street address and name), sent to the
// listener on the main looper with code 1000 (AMapException.CODE_AMAP_SUCCESS).
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.PoiStore;

public class GeocodeSearch {
    public static final String AMAP = "autonavi";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(final RegeocodeQuery query) {
        final OnGeocodeSearchListener l = listener;
        LatLonPoint point = query.getPoint();
        PoiItem poi = PoiStore.nearest(point.getLatitude(), point.getLongitude(), null);
        final RegeocodeAddress address = new RegeocodeAddress(PoiStore.formatAddress(poi), poi.getProvinceName(),
                poi.getCityName(), poi.getAdName(), "");
        handler.post(() -> {
            if (l != null) {
                l.onRegeocodeSearched(new RegeocodeResult(query, address), AMapException.CODE_AMAP_SUCCESS);
            }
        });
    }

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int code);

        void onGeocodeSearched(GeocodeResult result, int code);
    }
}
