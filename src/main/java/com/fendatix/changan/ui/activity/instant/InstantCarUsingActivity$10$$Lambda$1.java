package com.fendatix.changan.ui.activity.instant;

import android.view.View;

/**
 * Positive button of the scan-timeout dialog; goes to onScanTimeoutRetry, which dismisses the
 * dialog and starts another timed scan.
 */
final class InstantCarUsingActivity$10$$Lambda$1 implements View.OnClickListener {
    private final InstantCarUsingActivity$10 callback;

    private InstantCarUsingActivity$10$$Lambda$1(InstantCarUsingActivity$10 callback) {
        this.callback = callback;
    }

    private static View.OnClickListener get$Lambda(InstantCarUsingActivity$10 callback) {
        return new InstantCarUsingActivity$10$$Lambda$1(callback);
    }

    public static View.OnClickListener lambdaFactory$(InstantCarUsingActivity$10 callback) {
        return new InstantCarUsingActivity$10$$Lambda$1(callback);
    }

    public void onClick(View view) {
        this.callback.onScanTimeoutRetry(view);
    }
}
