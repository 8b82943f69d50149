package com.fendatix.common.support;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * Stack of the app's open activities. RxBaseActivity pushes itself in onCreate and pops itself in
 * onDestroy.
 */
public class ActivityManagerHelper {

    private static final ActivityManagerHelper INSTANCE = new ActivityManagerHelper();

    private final Stack<Activity> activityStack = new Stack<>();

    private ActivityManagerHelper() {
    }

    public static ActivityManagerHelper getInstance() {
        return INSTANCE;
    }

    public synchronized void addActivity(Activity activity) {
        activityStack.push(activity);
    }

    public synchronized void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * Finishes every activity on the stack, the top one first.
     */
    public void finishApplication() {
        List<Activity> activities;
        synchronized (this) {
            activities = new ArrayList<>(activityStack);
        }
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity activity = activities.get(i);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
