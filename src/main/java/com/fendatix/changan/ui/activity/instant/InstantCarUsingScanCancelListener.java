package com.fendatix.changan.ui.activity.instant;

import android.view.View;

/**
 * Negative button of the scan-timeout dialog; goes to onScanTimeoutCancel, which unticks the
 * Bluetooth switch and dismisses the dialog.
 */
final class InstantCarUsingScanCancelListener implements View.OnClickListener {
    private final InstantCarUsingScanCallback callback;

    private InstantCarUsingScanCancelListener(InstantCarUsingScanCallback callback) {
        this.callback = callback;
    }

    private static View.OnClickListener get$Lambda(InstantCarUsingScanCallback callback) {
        return new InstantCarUsingScanCancelListener(callback);
    }

    public static View.OnClickListener lambdaFactory$(InstantCarUsingScanCallback callback) {
        return new InstantCarUsingScanCancelListener(callback);
    }

    public void onClick(View view) {
        this.callback.onScanTimeoutCancel(view);
    }
}
