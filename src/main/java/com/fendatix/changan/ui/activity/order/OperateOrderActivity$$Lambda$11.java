/*
 * Turns OperateOrderActivity into a click listener that passes every click, with the clicked view,
 * to onReturnCarConfirmClick; the only state is the activity captured at creation.
 */
package com.fendatix.changan.ui.activity.order;

import android.view.View;

final class OperateOrderActivity$$Lambda$11 implements View.OnClickListener {
    private final OperateOrderActivity activity;

    private OperateOrderActivity$$Lambda$11(OperateOrderActivity operateOrderActivity) {
        this.activity = operateOrderActivity;
    }

    private static View.OnClickListener get$Lambda(OperateOrderActivity operateOrderActivity) {
        return new OperateOrderActivity$$Lambda$11(operateOrderActivity);
    }

    /**
     * Returns a fresh instance per call, so each registration holds its own activity reference.
     */
    public static View.OnClickListener lambdaFactory$(OperateOrderActivity operateOrderActivity) {
        return new OperateOrderActivity$$Lambda$11(operateOrderActivity);
    }

    @Override
    public void onClick(View view) {
        this.activity.onReturnCarConfirmClick(view);
    }
}
