// Stand-in for the AMap search SDK's BusPath: a transit route and its steps (the app reads them; the
// stand-in never makes one, see BusRouteResult).
package com.amap.api.services.route;

import java.util.List;

public class BusPath extends Path {
    private List<BusStep> steps;

    BusPath(float distance, long duration) {
        super(distance, duration);
    }

    public List<BusStep> getSteps() {
        return steps;
    }
}
