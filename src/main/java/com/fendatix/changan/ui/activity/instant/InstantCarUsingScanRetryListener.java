/*
 * Click listener bound to one InstantCarUsingScanCallback; each click goes, with its view, to
 * onScanTimeoutRetry. Instances come only from the two static factories, because the constructor
 * is private.
 */
package com.fendatix.changan.ui.activity.instant;

import android.view.View;

final class InstantCarUsingScanRetryListener implements View.OnClickListener {
    private final InstantCarUsingScanCallback callback;

    private InstantCarUsingScanRetryListener(InstantCarUsingScanCallback callback) {
        this.callback = callback;
    }

    private static View.OnClickListener get$Lambda(InstantCarUsingScanCallback callback) {
        return new InstantCarUsingScanRetryListener(callback);
    }

    public static View.OnClickListener lambdaFactory$(InstantCarUsingScanCallback callback) {
        return new InstantCarUsingScanRetryListener(callback);
    }

    /**
     * The listener keeps no state of its own, so what a retry does is decided entirely in
     * onScanTimeoutRetry.
     */
    public void onClick(View view) {
        this.callback.onScanTimeoutRetry(view);
    }
}
