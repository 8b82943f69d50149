// Stand-in for the AMap search SDK's DriveStep: one driving step (instruction, road, length in metres,
// time in seconds and its line of points).
package com.amap.api.services.route;

import android.os.Parcel;

import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

public class DriveStep extends RouteStep {
    DriveStep(String instruction, String road, float distance, long duration, List<LatLonPoint> polyline) {
        super(instruction, road, distance, duration, polyline);
    }

    public static final Creator<DriveStep> CREATOR = new Creator<DriveStep>() {
        @Override
        public DriveStep createFromParcel(Parcel source) {
            String instruction = source.readString();
            String road = source.readString();
            float distance = source.readFloat();
            long duration = source.readLong();
            List<LatLonPoint> polyline = new ArrayList<>();
            source.readTypedList(polyline, LatLonPoint.CREATOR);
            return new DriveStep(instruction, road, distance, duration, polyline);
        }

        @Override
        public DriveStep[] newArray(int size) {
            return new DriveStep[size];
        }
    };
}
