package com.fendatix.changan.ui.activity.order;

import android.view.View;

/**
 * Negative button of the scan-timeout dialog; goes to onScanTimeoutCancel, which unchecks mCbBle
 * before dismissing the dialog.
 */
final class OperateOrderActivity$3$$Lambda$2 implements View.OnClickListener {
    private final OperateOrderActivity$3 callback;

    private OperateOrderActivity$3$$Lambda$2(OperateOrderActivity$3 callback) {
        this.callback = callback;
    }

    private static View.OnClickListener get$Lambda(OperateOrderActivity$3 callback) {
        return new OperateOrderActivity$3$$Lambda$2(callback);
    }

    public static View.OnClickListener lambdaFactory$(OperateOrderActivity$3 callback) {
        return new OperateOrderActivity$3$$Lambda$2(callback);
    }

    @Override
    public void onClick(View view) {
        this.callback.onScanTimeoutCancel(view);
    }
}
