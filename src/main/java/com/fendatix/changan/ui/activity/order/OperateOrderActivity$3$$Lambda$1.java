package com.fendatix.changan.ui.activity.order;

import android.view.View;

/**
 * Positive button of the scan-timeout dialog; goes to onScanTimeoutRetry, which dismisses the
 * dialog and starts another timed scan.
 */
final class OperateOrderActivity$3$$Lambda$1 implements View.OnClickListener {
    private final OperateOrderActivity$3 callback;

    private OperateOrderActivity$3$$Lambda$1(OperateOrderActivity$3 callback) {
        this.callback = callback;
    }

    private static View.OnClickListener get$Lambda(OperateOrderActivity$3 callback) {
        return new OperateOrderActivity$3$$Lambda$1(callback);
    }

    public static View.OnClickListener lambdaFactory$(OperateOrderActivity$3 callback) {
        return new OperateOrderActivity$3$$Lambda$1(callback);
    }

    @Override
    public void onClick(View view) {
        this.callback.onScanTimeoutRetry(view);
    }
}
