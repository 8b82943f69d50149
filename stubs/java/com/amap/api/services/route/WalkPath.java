// Stand-in for the AMap search SDK's WalkPath: a walking route and its steps.
package com.amap.api.services.route;

import android.os.Parcel;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the SDK's WalkPath, this stub has no public constructor and no setSteps, so its steps are
 * fixed once it is made.
 */
public class WalkPath extends Path {
    private final List<WalkStep> steps;

    WalkPath(float distance, long duration, List<WalkStep> steps) {
        super(distance, duration);
        this.steps = steps;
    }

    private WalkPath(Parcel source) {
        super(source);
        steps = new ArrayList<>();
        source.readTypedList(steps, WalkStep.CREATOR);
    }

    public List<WalkStep> getSteps() {
        return steps;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(steps);
    }

    public static final Creator<WalkPath> CREATOR = new Creator<WalkPath>() {
        @Override
        public WalkPath createFromParcel(Parcel source) {
            return new WalkPath(source);
        }

        @Override
        public WalkPath[] newArray(int size) {
            return new WalkPath[size];
        }
    };
}
