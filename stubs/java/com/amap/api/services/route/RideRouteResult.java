// Stand-in for the AMap search SDK's RideRouteResult: the type of RouteSearch.OnRouteSearchListener's
// cycling answer. The app asks no cycling route, so none is ever made.
package com.amap.api.services.route;

public class RideRouteResult {
}
