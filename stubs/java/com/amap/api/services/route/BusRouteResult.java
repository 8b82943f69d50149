// Stand-in for the AMap search SDK's BusRouteResult: the type of RouteSearch.OnRouteSearchListener's
// transit answer. The app asks no transit route (and the stand-in has no bus lines), so none is ever made.
package com.amap.api.services.route;

import java.util.List;

public class BusRouteResult {
    private List<BusPath> paths;

    public List<BusPath> getPaths() {
        return paths;
    }
}
