package com.fendatix.changan.ui.activity.instant;

import android.view.View;

/**
 * Negative button of the scan-timeout dialog; goes to onScanTimeoutCancel, which unticks the
 * Bluetooth switch and dismisses the dialog.
 */
final class InstantCarUsingActivity$10$$Lambda$2 implements View.OnClickListener {
    private final InstantCarUsingActivity$10 callback;

    private InstantCarUsingActivity$10$$Lambda$2(InstantCarUsingActivity$10 callback) {
        this.callback = callback;
    }

    private static View.OnClickListener get$Lambda(InstantCarUsingActivity$10 callback) {
        return new InstantCarUsingActivity$10$$Lambda$2(callback);
    }

    public static View.OnClickListener lambdaFactory$(InstantCarUsingActivity$10 callback) {
        return new InstantCarUsingActivity$10$$Lambda$2(callback);
    }

    public void onClick(View view) {
        this.callback.onScanTimeoutCancel(view);
    }
}
