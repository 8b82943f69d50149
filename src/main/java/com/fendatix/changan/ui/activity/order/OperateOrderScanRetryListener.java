/*
 * Passes each click on to the scan callback's onScanTimeoutRetry, along with the clicked view.
 * Both static factories build the same kind of listener around the given callback.
 */
package com.fendatix.changan.ui.activity.order;

import android.view.View;

final class OperateOrderScanRetryListener implements View.OnClickListener {
    /**
     * Set once at construction and used on every click.
     */
    private final OperateOrderScanCallback callback;

    private OperateOrderScanRetryListener(OperateOrderScanCallback callback) {
        this.callback = callback;
    }

    private static View.OnClickListener get$Lambda(OperateOrderScanCallback callback) {
        return new OperateOrderScanRetryListener(callback);
    }

    public static View.OnClickListener lambdaFactory$(OperateOrderScanCallback callback) {
        return new OperateOrderScanRetryListener(callback);
    }

    @Override
    public void onClick(View view) {
        this.callback.onScanTimeoutRetry(view);
    }
}
