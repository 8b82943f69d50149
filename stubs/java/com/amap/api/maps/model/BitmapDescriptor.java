// Stand-in for the AMap SDK's BitmapDescriptor: the icon a marker was given (a view or a drawable
// resource id). The stand-in map draws markers as dots, so the icon is only kept.
package com.amap.api.maps.model;

import android.view.View;

public final class BitmapDescriptor {
    private final View view;
    private final int resourceId;

    BitmapDescriptor(View view, int resourceId) {
        this.view = view;
        this.resourceId = resourceId;
    }

    public View getView() {
        return view;
    }

    public int getResourceId() {
        return resourceId;
    }
}
