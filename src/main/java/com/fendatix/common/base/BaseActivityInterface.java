/*
 * Contract for base activities: default preferences with a first-use flag, a network check, status
 * and title bar removal choices, long and short toasts from resource ids or strings, and closing
 * the application.
 */
package com.fendatix.common.base;

import android.content.SharedPreferences;

public interface BaseActivityInterface {

    String PRFERENCES_FIRST_USING = "FIRST_USING";

    long getActivityId();

    boolean isFirstUsing();

    void setFirstUsing(boolean isFirstUsing);

    SharedPreferences getDefaultPreferences();

    boolean isNetworkAvailable();

    boolean isRemoveStatusBar();

    boolean isRemoveTitleBar();

    void toastL(int resId);

    void toastS(int resId);

    void toastL(String message);

    void toastS(String message);

    void finishApplication();

    int MIN_USE_TIME = 1000;

}
