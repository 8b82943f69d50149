// Stand-in for the AMap search SDK's WalkStep: one walking step (instruction, road, length in metres,
// time in seconds and its line of points).
package com.amap.api.services.route;

import android.os.Parcel;

import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

public class WalkStep extends RouteStep {
    WalkStep(String instruction, String road, float distance, long duration, List<LatLonPoint> polyline) {
        super(instruction, road, distance, duration, polyline);
    }

    public static final Creator<WalkStep> CREATOR = new Creator<WalkStep>() {
        @Override
        public WalkStep createFromParcel(Parcel source) {
            String instruction = source.readString();
            String road = source.readString();
            float distance = source.readFloat();
            long duration = source.readLong();
            List<LatLonPoint> polyline = new ArrayList<>();
            source.readTypedList(polyline, LatLonPoint.CREATOR);
            return new WalkStep(instruction, road, distance, duration, polyline);
        }

        @Override
        public WalkStep[] newArray(int size) {
            return new WalkStep[size];
        }
    };
}
