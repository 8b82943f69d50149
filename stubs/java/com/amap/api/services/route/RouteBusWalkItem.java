// Stand-in for the AMap search SDK's RouteBusWalkItem: the walk of a transit step (the stand-in never
// makes one, see BusRouteResult).
package com.amap.api.services.route;

public class RouteBusWalkItem {
    private float distance;

    public float getDistance() {
        return distance;
    }
}
