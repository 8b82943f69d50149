// Stand-in for the AMap search SDK's DrivePath: a driving route and its steps.
package com.amap.api.services.route;

import android.os.Parcel;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike AMap's DrivePath, this stub has no strategy, tolls or traffic-light count, only length,
 * time and steps.
 */
public class DrivePath extends Path {
    private final List<DriveStep> steps;

    DrivePath(float distance, long duration, List<DriveStep> steps) {
        super(distance, duration);
        this.steps = steps;
    }

    private DrivePath(Parcel source) {
        super(source);
        steps = new ArrayList<>();
        source.readTypedList(steps, DriveStep.CREATOR);
    }

    public List<DriveStep> getSteps() {
        return steps;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(steps);
    }

    public static final Creator<DrivePath> CREATOR = new Creator<DrivePath>() {
        @Override
        public DrivePath createFromParcel(Parcel source) {
            return new DrivePath(source);
        }

        @Override
        public DrivePath[] newArray(int size) {
            return new DrivePath[size];
        }
    };
}
