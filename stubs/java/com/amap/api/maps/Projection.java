// Stand-in for the AMap SDK's Projection: converts between map points and view pixels for the camera and
// view size it was made with (Web Mercator, 256 dp tiles, camera target at the view centre).
package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public final class Projection {
    private final CameraPosition camera;
    private final int width;
    private final int height;
    private final double scale;

    Projection(CameraPosition camera, int width, int height, float density) {
        this.camera = camera;
        this.width = width;
        this.height = height;
        this.scale = worldSize(camera.zoom, density);
    }

    public Point toScreenLocation(LatLng point) {
        double x = (mercatorX(point.longitude) - mercatorX(camera.target.longitude)) * scale + width / 2.0;
        double y = (mercatorY(point.latitude) - mercatorY(camera.target.latitude)) * scale + height / 2.0;
        return new Point((int) Math.round(x), (int) Math.round(y));
    }

    public LatLng fromScreenLocation(Point point) {
        double mx = mercatorX(camera.target.longitude) + (point.x - width / 2.0) / scale;
        double my = mercatorY(camera.target.latitude) + (point.y - height / 2.0) / scale;
        return new LatLng(latitudeOf(my), mx * 360 - 180);
    }

    /**
     * The width of the whole world in pixels at a zoom level.
     */
    static double worldSize(float zoom, float density) {
        return 256 * density * Math.pow(2, zoom);
    }

    /**
     * 0 at longitude -180, 1 at 180.
     */
    static double mercatorX(double longitude) {
        return (longitude + 180) / 360;
    }

    /**
     * 0 at the north edge of the Mercator square, 1 at the south edge.
     */
    static double mercatorY(double latitude) {
        double sin = Math.sin(Math.toRadians(Math.max(-85.0511, Math.min(85.0511, latitude))));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    static double latitudeOf(double mercatorY) {
        return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * mercatorY))));
    }
}
