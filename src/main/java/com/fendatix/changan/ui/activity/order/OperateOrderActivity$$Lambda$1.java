/*
 * Adapts OperateOrderActivity to a view-tree pre-draw listener. Each onPreDraw call is handed to
 * initViewOnPreDraw, and that method's boolean becomes the listener's answer.
 */
package com.fendatix.changan.ui.activity.order;

import android.view.ViewTreeObserver;

final class OperateOrderActivity$$Lambda$1 implements ViewTreeObserver.OnPreDrawListener {
    private final OperateOrderActivity activity;

    private OperateOrderActivity$$Lambda$1(OperateOrderActivity operateOrderActivity) {
        this.activity = operateOrderActivity;
    }

    private static ViewTreeObserver.OnPreDrawListener get$Lambda(OperateOrderActivity operateOrderActivity) {
        return new OperateOrderActivity$$Lambda$1(operateOrderActivity);
    }

    /**
     * Each call builds a new listener bound to the given activity, as get$Lambda also does.
     */
    public static ViewTreeObserver.OnPreDrawListener lambdaFactory$(OperateOrderActivity operateOrderActivity) {
        return new OperateOrderActivity$$Lambda$1(operateOrderActivity);
    }

    @Override
    public boolean onPreDraw() {
        // Per ViewTreeObserver, returning false here cancels the current drawing pass, so the
        // frame waits for the next one.
        return this.activity.initViewOnPreDraw();
    }
}
