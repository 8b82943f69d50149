// Stand-in for the AMap SDK's AMap (the map controller of a MapView): keeps the markers, polygons,
// polylines, camera and location layer it is given and hands marker clicks, info-window clicks, camera
// changes, map touches, long presses and the map-loaded event to the listeners the app sets. Listener
// calls come on the main looper, as with the real map.
package com.amap.api.maps;

import android.graphics.Color;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public final class AMap {
    /**
     * Where a new map looks, as the real one does: central Beijing at zoom 10.
     */
    private static final CameraPosition DEFAULT_CAMERA = new CameraPosition(new LatLng(39.90923, 116.397428), 10f, 0f, 0f);
    private static final long DEFAULT_ANIMATION_MS = 250;

    private final MapView view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polygon> polygons = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private CameraPosition camera = DEFAULT_CAMERA;
    private MyLocationStyle myLocationStyle = new MyLocationStyle();
    private LocationSource locationSource;
    private boolean myLocationEnabled;
    private boolean locationActive;
    private Location myLocation;
    private boolean loaded;
    private Marker infoWindowMarker;
    private View infoWindowView;

    private OnMarkerClickListener onMarkerClickListener;
    private OnCameraChangeListener onCameraChangeListener;
    private OnMapLoadedListener onMapLoadedListener;
    private OnMapTouchListener onMapTouchListener;
    private OnMapLongClickListener onMapLongClickListener;
    private InfoWindowAdapter infoWindowAdapter;
    private OnInfoWindowClickListener onInfoWindowClickListener;

    /**
     * The location layer's listener: shows the fix and, for the types that follow the user, moves the camera there.
     */
    private final LocationSource.OnLocationChangedListener locationListener = new LocationSource.OnLocationChangedListener() {
        @Override
        public void onLocationChanged(Location location) {
            if (!locationActive || location == null) {
                return;
            }
            boolean first = myLocation == null;
            myLocation = location;
            int type = myLocationStyle.getMyLocationType();
            if ((type == 1 && first) || type == 2 || type == 3 || type == 4) {
                moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(location.getLatitude(), location.getLongitude())));
            }
            view.invalidate();
        }
    };

    AMap(MapView view) {
        this.view = view;
    }

    // ---- overlays

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, options);
        markers.add(marker);
        overlayChanged();
        return marker;
    }

    public Polygon addPolygon(PolygonOptions options) {
        Polygon polygon = new Polygon(this, options);
        polygons.add(polygon);
        overlayChanged();
        return polygon;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(this, options);
        polylines.add(polyline);
        overlayChanged();
        return polyline;
    }

    public void clear() {
        clear(false);
    }

    /**
     * Removes every marker, polygon and polyline; the user's location dot stays when asked to.
     */
    public void clear(boolean keepMyLocation) {
        hideInfoWindow(infoWindowMarker);
        markers.clear();
        polygons.clear();
        polylines.clear();
        if (!keepMyLocation) {
            myLocation = null;
        }
        overlayChanged();
    }

    // ---- camera

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public Projection getProjection() {
        return new Projection(camera, view.mapWidth(), view.mapHeight(), view.density());
    }

    public void moveCamera(CameraUpdate update) {
        changeCamera(update, 0, null);
    }

    public void animateCamera(CameraUpdate update) {
        changeCamera(update, DEFAULT_ANIMATION_MS, null);
    }

    public void animateCamera(CameraUpdate update, long durationMs, CancelableCallback callback) {
        changeCamera(update, durationMs, callback);
    }

    /**
     * The camera takes its new place at once; the change listener (onCameraChange, then onCameraChangeFinish)
     * and the callback hear of it after the animation's duration.
     */
    private void changeCamera(CameraUpdate update, long durationMs, final CancelableCallback callback) {
        camera = update.apply(camera, view.mapWidth(), view.mapHeight(), view.density());
        overlayChanged();
        final CameraPosition position = camera;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (onCameraChangeListener != null) {
                    onCameraChangeListener.onCameraChange(position);
                    onCameraChangeListener.onCameraChangeFinish(position);
                }
                if (callback != null) {
                    callback.onFinish();
                }
            }
        }, durationMs);
    }

    /**
     * A finger drag on the MapView: the map follows the finger and the change listener hears each step.
     */
    void panBy(float dx, float dy) {
        LatLng target = getProjection().fromScreenLocation(new android.graphics.Point(
                Math.round(view.mapWidth() / 2f + dx), Math.round(view.mapHeight() / 2f + dy)));
        camera = new CameraPosition(target, camera.zoom, camera.tilt, camera.bearing);
        overlayChanged();
        if (onCameraChangeListener != null) {
            onCameraChangeListener.onCameraChange(camera);
        }
    }

    void panFinished() {
        if (onCameraChangeListener != null) {
            onCameraChangeListener.onCameraChangeFinish(camera);
        }
    }

    // ---- settings and location layer

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public MyLocationStyle getMyLocationStyle() {
        return myLocationStyle;
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        this.myLocationStyle = style;
        view.invalidate();
    }

    public void setLocationSource(LocationSource source) {
        deactivateLocation();
        this.locationSource = source;
        if (myLocationEnabled) {
            activateLocation();
        }
    }

    /**
     * Turning the layer on activates the location source at once (as the real map does), so the source
     * starts its own location client from activate().
     */
    public void setMyLocationEnabled(boolean enabled) {
        this.myLocationEnabled = enabled;
        if (enabled) {
            activateLocation();
        } else {
            deactivateLocation();
            myLocation = null;
            view.invalidate();
        }
    }

    private void activateLocation() {
        if (!locationActive && locationSource != null) {
            locationActive = true;
            locationSource.activate(locationListener);
        }
    }

    private void deactivateLocation() {
        if (locationActive) {
            locationActive = false;
            locationSource.deactivate();
        }
    }

    // ---- listeners

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        this.onMarkerClickListener = listener;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        this.onCameraChangeListener = listener;
    }

    /**
     * The listener hears once, after the MapView's first layout.
     */
    public void setOnMapLoadedListener(OnMapLoadedListener listener) {
        this.onMapLoadedListener = listener;
    }

    public void setOnMapTouchListener(OnMapTouchListener listener) {
        this.onMapTouchListener = listener;
    }

    public void setOnMapLongClickListener(OnMapLongClickListener listener) {
        this.onMapLongClickListener = listener;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        this.infoWindowAdapter = adapter;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        this.onInfoWindowClickListener = listener;
    }

    // ---- used by Marker, Polygon and Polyline (com.amap.api.maps.model)

    public void overlayChanged() {
        view.invalidate();
        if (infoWindowView != null) {
            view.requestLayout();
        }
    }

    public void removeOverlay(Object overlay) {
        if (overlay == infoWindowMarker) {
            hideInfoWindow(infoWindowMarker);
        }
        markers.remove(overlay);
        polygons.remove(overlay);
        polylines.remove(overlay);
        overlayChanged();
    }

    /**
     * Shows one info window at a time above its marker: the adapter's window, or its contents in a plain
     * frame, or without an adapter the title and snippet. A click on the window goes to the info-window
     * click listener unless a view inside it takes the click.
     */
    public void showInfoWindow(final Marker marker) {
        if (!marker.isInfoWindowEnable() || !markers.contains(marker)) {
            return;
        }
        hideInfoWindow(infoWindowMarker);
        View window = infoWindowAdapter != null ? infoWindowAdapter.getInfoWindow(marker) : null;
        if (window == null) {
            View contents = infoWindowAdapter != null ? infoWindowAdapter.getInfoContents(marker) : defaultContents(marker);
            if (contents == null) {
                return;
            }
            FrameLayout frame = new FrameLayout(view.getContext());
            frame.setBackgroundColor(Color.WHITE);
            int pad = Math.round(8 * view.density());
            frame.setPadding(pad, pad, pad, pad);
            frame.addView(contents);
            window = frame;
        }
        FrameLayout holder = new FrameLayout(view.getContext());
        holder.addView(window);
        holder.setOnClickListener(v -> {
            if (onInfoWindowClickListener != null) {
                onInfoWindowClickListener.onInfoWindowClick(marker);
            }
        });
        infoWindowMarker = marker;
        infoWindowView = holder;
        view.addView(holder, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
    }

    private View defaultContents(Marker marker) {
        if (marker.getTitle() == null) {
            return null;
        }
        LinearLayout box = new LinearLayout(view.getContext());
        box.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(view.getContext());
        title.setText(marker.getTitle());
        box.addView(title);
        if (marker.getSnippet() != null) {
            TextView snippet = new TextView(view.getContext());
            snippet.setText(marker.getSnippet());
            box.addView(snippet);
        }
        return box;
    }

    public void hideInfoWindow(Marker marker) {
        if (marker != null && marker == infoWindowMarker) {
            view.removeView(infoWindowView);
            infoWindowMarker = null;
            infoWindowView = null;
        }
    }

    public boolean isInfoWindowShown(Marker marker) {
        return marker != null && marker == infoWindowMarker;
    }

    // ---- used by MapView

    List<Marker> markers() {
        return markers;
    }

    List<Polygon> polygons() {
        return polygons;
    }

    List<Polyline> polylines() {
        return polylines;
    }

    Location myLocation() {
        return myLocation;
    }

    Marker infoWindowMarker() {
        return infoWindowMarker;
    }

    View infoWindowView() {
        return infoWindowView;
    }

    void viewLaidOut() {
        if (!loaded) {
            loaded = true;
            handler.post(() -> {
                if (onMapLoadedListener != null) {
                    onMapLoadedListener.onMapLoaded();
                }
            });
        }
    }

    void touched(MotionEvent event) {
        if (onMapTouchListener != null) {
            onMapTouchListener.onTouch(event);
        }
    }

    void longPressed(LatLng point) {
        if (onMapLongClickListener != null) {
            onMapLongClickListener.onMapLongClick(point);
        }
    }

    /**
     * A click on a marker (MapView calls this for a tap on a marker's dot; a test may call it directly):
     * the marker click listener decides, and if it does not take the click the marker's info window shows.
     */
    void performMarkerClick(Marker marker) {
        if (onMarkerClickListener != null && onMarkerClickListener.onMarkerClick(marker)) {
            return;
        }
        marker.showInfoWindow();
    }

    /** The map is gone: it hears no more fixes, and leaves releasing the source's own client to the app. */
    void destroy() {
        locationActive = false;
        handler.removeCallbacksAndMessages(null);
        hideInfoWindow(infoWindowMarker);
    }

    // ---- listener types

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    public interface OnMapTouchListener {
        void onTouch(MotionEvent event);
    }

    public interface OnMapLongClickListener {
        void onMapLongClick(LatLng point);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }
}
