// Stand-in for the AMap search SDK's BusStationItem: a bus stop of a transit step (the stand-in never
// makes one, see com.amap.api.services.route.BusRouteResult).
package com.amap.api.services.busline;

public class BusStationItem {
    private String busStationName;

    public String getBusStationName() {
        return busStationName;
    }
}
