// Stand-in for the AMap search SDK's DriveStep: one driving step (instruction, road, length in metres,
// time in seconds and its line of points).
package com.amap.api.services.route;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

public class DriveStep implements Parcelable {
    private final String instruction;
    private final String road;
    private final float distance;
    private final long duration;
    private final List<LatLonPoint> polyline;

    DriveStep(String instruction, String road, float distance, long duration, List<LatLonPoint> polyline) {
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
