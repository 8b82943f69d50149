// Stand-in for the AMap SDK's Marker: a point on the stand-in map (position or a fixed screen pixel),
// with title, snippet, attached object, icon, visibility, z-index, info window and animation.
package com.amap.api.maps.model;

import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.view.animation.Interpolator;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.animation.Animation;
import com.amap.api.maps.model.animation.TranslateAnimation;

public final class Marker {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final AMap map;
    private LatLng position;
    private Point pixel;
    private String title;
    private String snippet;
    private BitmapDescriptor icon;
    private float zIndex;
    private boolean visible;
    private boolean infoWindowEnable;
    private Object object;
    private Animation animation;

    /**
     * Made by AMap.addMarker, which hands over its options (they are copied, so the caller may reuse them).
     */
    public Marker(AMap map, MarkerOptions options) {
        this.map = map;
        this.position = options.getPosition();
        this.title = options.getTitle();
        this.snippet = options.getSnippet();
        this.icon = options.getIcon();
        this.zIndex = options.getZIndex();
        this.visible = options.isVisible();
        this.infoWindowEnable = options.isInfoWindowEnable();
    }

    /**
     * A marker fixed to a screen pixel lies where the current camera puts that pixel.
     */
    public LatLng getPosition() {
        if (pixel != null) {
            return map.getProjection().fromScreenLocation(pixel);
        }
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
        this.pixel = null;
        map.overlayChanged();
    }

    /**
     * Fixes the marker to a screen pixel: it stays there while the map moves under it.
     */
    public void setPositionByPixels(int x, int y) {
        this.pixel = new Point(x, y);
        map.overlayChanged();
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSnippet() {
        return snippet;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        map.overlayChanged();
    }

    public float getZIndex() {
        return zIndex;
    }

    public void setZIndex(float zIndex) {
        this.zIndex = zIndex;
        map.overlayChanged();
    }

    public boolean isInfoWindowEnable() {
        return infoWindowEnable;
    }

    public void setInfoWindowEnable(boolean enable) {
        this.infoWindowEnable = enable;
        if (!enable) {
            hideInfoWindow();
        }
    }

    public void showInfoWindow() {
        map.showInfoWindow(this);
    }

    public void hideInfoWindow() {
        map.hideInfoWindow(this);
    }

    public boolean isInfoWindowShown() {
        return map.isInfoWindowShown(this);
    }

    public void setAnimation(Animation animation) {
        this.animation = animation;
    }

    /**
     * Tells the animation's listener that it starts, and after its duration that it ended. A translate
     * animation leaves a marker that is not fixed to a pixel where its interpolator ends (the target
     * for a plain one, the start again for a jump that comes back down).
     */
    public boolean startAnimation() {
        final Animation a = animation;
        if (a == null) {
            return false;
        }
        if (a.getAnimationListener() != null) {
            a.getAnimationListener().onAnimationStart();
        }
        MAIN.postDelayed(() -> {
            if (a instanceof TranslateAnimation && pixel == null && position != null) {
                LatLng target = ((TranslateAnimation) a).getTarget();
                Interpolator interpolator = a.getInterpolator();
                float f = interpolator != null ? interpolator.getInterpolation(1f) : 1f;
                position = new LatLng(position.latitude + (target.latitude - position.latitude) * f,
                        position.longitude + (target.longitude - position.longitude) * f);
                map.overlayChanged();
            }
            if (a.getAnimationListener() != null) {
                a.getAnimationListener().onAnimationEnd();
            }
        }, a.getDuration());
        return true;
    }

    public void remove() {
        map.removeOverlay(this);
    }
}
