// Stand-in for the AMap SDK's CameraUpdate: one camera change made by CameraUpdateFactory, applied by
// AMap.moveCamera / animateCamera.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

/**
 * Unlike the SDK's opaque camera update, this one is worked out here against the current camera
 * and the view size, and any zoom it sets itself is held between 3 and 20.
 */
public final class CameraUpdate {
    static final float MIN_ZOOM = 3f;
    static final float MAX_ZOOM = 20f;

    private final LatLng target;
    private final Float zoom;
    private final CameraPosition position;
    private final LatLngBounds bounds;
    private final int padding;

    CameraUpdate(LatLng target, Float zoom, CameraPosition position, LatLngBounds bounds, int padding) {
        this.target = target;
        this.zoom = zoom;
        this.position = position;
        this.bounds = bounds;
        this.padding = padding;
    }

    CameraPosition apply(CameraPosition current, int width, int height, float density) {
        if (position != null) {
            return new CameraPosition(position.target, clamp(position.zoom), position.tilt, position.bearing);
        }
        if (bounds != null) {
            return fit(current, width, height, density);
        }
        return new CameraPosition(target != null ? target : current.target,
                zoom != null ? clamp(zoom) : current.zoom, current.tilt, current.bearing);
    }

    /**
     * Centres the bounds and takes the largest zoom at which they fit inside the view less the padding.
     */
    private CameraPosition fit(CameraPosition current, int width, int height, float density) {
        double west = Projection.mercatorX(bounds.southwest.longitude);
        double east = Projection.mercatorX(bounds.northeast.longitude);
        double north = Projection.mercatorY(bounds.northeast.latitude);
        double south = Projection.mercatorY(bounds.southwest.latitude);
        LatLng centre = new LatLng(Projection.latitudeOf((north + south) / 2), (west + east) / 2 * 360 - 180);
        double spanX = (east - west) * Projection.worldSize(0, density);
        double spanY = (south - north) * Projection.worldSize(0, density);
        double roomX = Math.max(1, width - 2 * padding);
        double roomY = Math.max(1, height - 2 * padding);
        float fitted = MAX_ZOOM;
        if (spanX > 0 || spanY > 0) {
            double ratio = Math.min(spanX > 0 ? roomX / spanX : Double.MAX_VALUE, spanY > 0 ? roomY / spanY : Double.MAX_VALUE);
            fitted = (float) (Math.log(ratio) / Math.log(2));
        }
        return new CameraPosition(centre, clamp(fitted), current.tilt, current.bearing);
    }

    private static float clamp(float zoom) {
        return Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
    }
}
