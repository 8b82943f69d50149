// Stand-in for the AMap search SDK's RouteBusLineItem: the bus line of a transit step (the stand-in never
// makes one, see BusRouteResult).
package com.amap.api.services.route;

import com.amap.api.services.busline.BusStationItem;

public class RouteBusLineItem {
    private String busLineName;
    private BusStationItem departureBusStation;
    private BusStationItem arrivalBusStation;
    private int passStationNum;

    public String getBusLineName() {
        return busLineName;
    }

    public BusStationItem getDepartureBusStation() {
        return departureBusStation;
    }

    public BusStationItem getArrivalBusStation() {
        return arrivalBusStation;
    }

    public int getPassStationNum() {
        return passStationNum;
    }
}
