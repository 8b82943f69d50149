/*
 * Turns a click on the scan-timeout dialog's cancel button into a call on the
 * OperateOrderScanCallback that built it.
 */
package com.fendatix.changan.ui.activity.order;

import android.view.View;

/**
 * Negative button of the scan-timeout dialog; goes to onScanTimeoutCancel, which unchecks mCbBle
 * before dismissing the dialog.
 */
final class OperateOrderScanCancelListener implements View.OnClickListener {
    /**
     * Held so each click reaches the callback instance, and through it the activity, that showed
     * the dialog.
     */
    private final OperateOrderScanCallback callback;

    private OperateOrderScanCancelListener(OperateOrderScanCallback callback) {
        this.callback = callback;
    }

    /**
     * Returns the same kind of listener as lambdaFactory$.
     */
    private static View.OnClickListener get$Lambda(OperateOrderScanCallback callback) {
        return new OperateOrderScanCancelListener(callback);
    }

    public static View.OnClickListener lambdaFactory$(OperateOrderScanCallback callback) {
        return new OperateOrderScanCancelListener(callback);
    }

    @Override
    public void onClick(View view) {
        this.callback.onScanTimeoutCancel(view);
    }
}
