// Stand-in for the AMap search SDK's RouteSearch (the real one asks the vendor's servers): walking and
// driving routes as one straight step from start to end. The length is the straight-line distance in
// metres (AMapUtils.calculateLineDistance) and the time comes from a plain speed per mode (walking 4.5 km/h,
// driving 30 km/h). The result goes to the listener on the main looper with code 1000
// (AMapException.CODE_AMAP_SUCCESS).
package com.amap.api.services.route;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class RouteSearch {
    private static final double WALK_METRES_PER_SECOND = 4.5 / 3.6;
    private static final double DRIVE_METRES_PER_SECOND = 30 / 3.6;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnRouteSearchListener listener;

    public RouteSearch(Context context) {
    }

    public void setRouteSearchListener(OnRouteSearchListener listener) {
        this.listener = listener;
    }

    public void calculateWalkRouteAsyn(WalkRouteQuery query) {
        final OnRouteSearchListener l = listener;
        final LatLonPoint from = query.fromAndTo.getFrom();
        final LatLonPoint to = query.fromAndTo.getTo();
        float distance = distance(from, to);
        long duration = Math.round(distance / WALK_METRES_PER_SECOND);
        WalkStep step = new WalkStep("步行" + Math.round(distance) + "米到达终点", "", distance, duration, Arrays.asList(from, to));
        final WalkPath path = new WalkPath(distance, duration, Collections.singletonList(step));
        handler.post(() -> {
            if (l != null) {
                l.onWalkRouteSearched(new WalkRouteResult(from, to, Collections.singletonList(path)), AMapException.CODE_AMAP_SUCCESS);
            }
        });
    }

    public void calculateDriveRouteAsyn(DriveRouteQuery query) {
        final OnRouteSearchListener l = listener;
        LatLonPoint from = query.fromAndTo.getFrom();
        LatLonPoint to = query.fromAndTo.getTo();
        float distance = distance(from, to);
        long duration = Math.round(distance / DRIVE_METRES_PER_SECOND);
        DriveStep step = new DriveStep("行驶" + Math.round(distance) + "米到达终点", "", distance, duration, Arrays.asList(from, to));
        final DrivePath path = new DrivePath(distance, duration, Collections.singletonList(step));
        handler.post(() -> {
            if (l != null) {
                l.onDriveRouteSearched(new DriveRouteResult(Collections.singletonList(path)), AMapException.CODE_AMAP_SUCCESS);
            }
        });
    }

    private static float distance(LatLonPoint a, LatLonPoint b) {
        return AMapUtils.calculateLineDistance(new LatLng(a.getLatitude(), a.getLongitude()),
                new LatLng(b.getLatitude(), b.getLongitude()));
    }

    public static class FromAndTo {
        private final LatLonPoint from;
        private final LatLonPoint to;

        public FromAndTo(LatLonPoint from, LatLonPoint to) {
            this.from = from;
            this.to = to;
        }

        public LatLonPoint getFrom() {
            return from;
        }

        public LatLonPoint getTo() {
            return to;
        }
    }

    /**
     * The mode (walking route preference) is kept only.
     */
    public static class WalkRouteQuery {
        private final FromAndTo fromAndTo;
        private final int mode;

        public WalkRouteQuery(FromAndTo fromAndTo) {
            this(fromAndTo, 0);
        }

        public WalkRouteQuery(FromAndTo fromAndTo, int mode) {
            this.fromAndTo = fromAndTo;
            this.mode = mode;
        }
    }

    /**
     * The mode, the points to pass, the areas and the road to avoid are kept only: the route is one straight step.
     */
    public static class DriveRouteQuery {
        private final FromAndTo fromAndTo;
        private final int mode;
        private final List<LatLonPoint> passedByPoints;
        private final List<List<LatLonPoint>> avoidPolygons;
        private final String avoidRoad;

        public DriveRouteQuery(FromAndTo fromAndTo, int mode, List<LatLonPoint> passedByPoints,
                               List<List<LatLonPoint>> avoidPolygons, String avoidRoad) {
            this.fromAndTo = fromAndTo;
            this.mode = mode;
            this.passedByPoints = passedByPoints;
            this.avoidPolygons = avoidPolygons;
            this.avoidRoad = avoidRoad;
        }
    }

    public interface OnRouteSearchListener {
        void onBusRouteSearched(BusRouteResult result, int code);

        void onDriveRouteSearched(DriveRouteResult result, int code);

        void onWalkRouteSearched(WalkRouteResult result, int code);

        void onRideRouteSearched(RideRouteResult result, int code);
    }
}
