// Stand-in for the AMap search SDK's BusStep: one transit step, a walk and/or a bus line (the stand-in
// never makes one, see BusRouteResult).
package com.amap.api.services.route;

public class BusStep {
    private RouteBusLineItem busLine;
    private RouteBusWalkItem walk;

    public RouteBusLineItem getBusLine() {
        return busLine;
    }

    public RouteBusWalkItem getWalk() {
        return walk;
    }
}
