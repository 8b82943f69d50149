// Stand-in for the AMap SDK's LocationSource: what the host gives AMap.setLocationSource; the map activates
// it when its location layer is on and shows the positions handed to the listener.
package com.amap.api.maps;

import android.location.Location;

public interface LocationSource {

    void activate(OnLocationChangedListener listener);

    void deactivate();

    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }
}
