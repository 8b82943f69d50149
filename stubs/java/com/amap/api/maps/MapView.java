// Stand-in for the AMap SDK's MapView: a plain FrameLayout (the real one needs native map libraries) that
// draws a flat background with the polygons, polylines, markers (as dots) and the user's location dot of its
// AMap, shows the open info window above its marker, and turns touches into map events: every touch goes to
// the map touch listener, a tap on a marker dot is a marker click, a long press is a map long click and a
// drag moves the camera.
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.location.Location;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.Polyline;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MapView extends FrameLayout {
    private static final int BACKGROUND = 0xFFEFEDE6;
    private static final int MARKER_COLOR = 0xFFE0523F;
    private static final int LOCATION_COLOR = 0xFF3A8EE6;

    private final AMap map;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector gestures;
    private boolean panning;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        setBackgroundColor(BACKGROUND);
        map = new AMap(this);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            // A tap away from every marker dot raises no event here, while the SDK map reports
            // such a tap to its map-click listener.
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                Marker marker = markerAt(e.getX(), e.getY());
                if (marker != null) {
                    map.performMarkerClick(marker);
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                map.longPressed(map.getProjection().fromScreenLocation(new Point(Math.round(e.getX()), Math.round(e.getY()))));
            }

            // Drags only pan the camera here, and no pinch zoom, rotation, tilt or fling is
            // handled, unlike the SDK map.
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                panning = true;
                map.panBy(distanceX, distanceY);
                return true;
            }
        });
    }

    public AMap getMap() {
        return map;
    }

    /**
     * The lifecycle calls the host forwards. The stand-in keeps nothing across them but ends the location
     * layer and pending map callbacks on destroy.
     */
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onDestroy() {
        map.destroy();
    }

    // ---- size used by the projection before the first layout too

    int mapWidth() {
        return getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
    }

    int mapHeight() {
        return getHeight() > 0 ? getHeight() : getResources().getDisplayMetrics().heightPixels;
    }

    float density() {
        return getResources().getDisplayMetrics().density;
    }

    // ---- layout and drawing

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View window = map.infoWindowView();
        Marker marker = map.infoWindowMarker();
        if (window != null && marker != null && marker.getPosition() != null) {
            Point p = map.getProjection().toScreenLocation(marker.getPosition());
            int w = window.getMeasuredWidth();
            int h = window.getMeasuredHeight();
            int x = p.x - w / 2;
            int y = p.y - h - Math.round(10 * density());
            window.layout(x, y, x + w, y + h);
        }
        if (getWidth() > 0 && getHeight() > 0) {
            map.viewLaidOut();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Projection projection = map.getProjection();
        float density = density();
        for (Polygon polygon : map.polygons()) {
            Path path = path(projection, polygon.getPoints(), true);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(polygon.getFillColor());
            canvas.drawPath(path, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(polygon.getStrokeWidth());
            paint.setColor(polygon.getStrokeColor());
            canvas.drawPath(path, paint);
        }
        for (Polyline polyline : map.polylines()) {
            if (!polyline.isVisible()) {
                continue;
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(polyline.getWidth());
            paint.setColor(polyline.getColor());
            canvas.drawPath(path(projection, polyline.getPoints(), false), paint);
        }
        for (Marker marker : markersByZ()) {
            Point p = projection.toScreenLocation(marker.getPosition());
            dot(canvas, p, MARKER_COLOR, 6 * density);
        }
        Location location = map.myLocation();
        if (location != null && map.getMyLocationStyle().isMyLocationShowing()) {
            dot(canvas, projection.toScreenLocation(new LatLng(location.getLatitude(), location.getLongitude())), LOCATION_COLOR, 7 * density);
        }
    }

    private Path path(Projection projection, List<LatLng> points, boolean close) {
        Path path = new Path();
        for (int i = 0; i < points.size(); i++) {
            Point p = projection.toScreenLocation(points.get(i));
            if (i == 0) {
                path.moveTo(p.x, p.y);
            } else {
                path.lineTo(p.x, p.y);
            }
        }
        if (close) {
            path.close();
        }
        return path;
    }

    private void dot(Canvas canvas, Point p, int color, float radius) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(p.x, p.y, radius + 2 * density(), paint);
        paint.setColor(color);
        canvas.drawCircle(p.x, p.y, radius, paint);
    }

    /**
     * Visible markers with a position, lowest z-index first (the order they are drawn in).
     */
    private List<Marker> markersByZ() {
        List<Marker> list = new ArrayList<>();
        for (Marker marker : map.markers()) {
            if (marker.isVisible() && marker.getPosition() != null) {
                list.add(marker);
            }
        }
        Collections.sort(list, (a, b) -> Float.compare(a.getZIndex(), b.getZIndex()));
        return list;
    }

    /**
     * The topmost visible marker whose dot is within 20 dp of the point, or null.
     */
    private Marker markerAt(float x, float y) {
        Projection projection = map.getProjection();
        float reach = 20 * density();
        List<Marker> list = markersByZ();
        for (int i = list.size() - 1; i >= 0; i--) {
            Point p = projection.toScreenLocation(list.get(i).getPosition());
            if (Math.hypot(p.x - x, p.y - y) <= reach) {
                return list.get(i);
            }
        }
        return null;
    }

    // ---- touches

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        map.touched(event);
        gestures.onTouchEvent(event);
        int action = event.getActionMasked();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && panning) {
            panning = false;
            map.panFinished();
        }
        return true;
    }
}
