// Part of the AMap search stand-in: what a walking and a driving step share (instruction, road,
// length in metres, time in seconds and its line of points).
package com.amap.api.services.route;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.services.core.LatLonPoint;

import java.util.List;

/**
 * Steps here carry only these five fields; the AMap SDK's WalkStep adds orientation and action,
 * its DriveStep tolls and toll road.
 */
abstract class RouteStep implements Parcelable {
    private final String instruction;
    private final String road;
    private final float distance;
    private final long duration;
    private final List<LatLonPoint> polyline;

    RouteStep(String instruction, String road, float distance, long duration, List<LatLonPoint> polyline) {
        this.instruction = instruction;
        this.road = road;
        this.distance = distance;
        this.duration = duration;
        this.polyline = polyline;
    }

    public String getInstruction() {
        return instruction;
    }

    public String getRoad() {
        return road;
    }

    public float getDistance() {
        return distance;
    }

    public long getDuration() {
        return duration;
    }

    public List<LatLonPoint> getPolyline() {
        return polyline;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(instruction);
        dest.writeString(road);
        dest.writeFloat(distance);
        dest.writeLong(duration);
        dest.writeTypedList(polyline);
    }
}
