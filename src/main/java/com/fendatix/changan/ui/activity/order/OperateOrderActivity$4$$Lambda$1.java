/*
 * Turns the OperateOrderActivity$4 callback into a Runnable whose run calls onConnectSuccessTask.
 * lambdaFactory$ and get$Lambda each build a new instance holding that callback.
 */
package com.fendatix.changan.ui.activity.order;

final class OperateOrderActivity$4$$Lambda$1 implements Runnable {
    private final OperateOrderActivity$4 callback;

    private OperateOrderActivity$4$$Lambda$1(OperateOrderActivity$4 callback) {
        this.callback = callback;
    }

    private static Runnable get$Lambda(OperateOrderActivity$4 callback) {
        return new OperateOrderActivity$4$$Lambda$1(callback);
    }

    public static Runnable lambdaFactory$(OperateOrderActivity$4 callback) {
        return new OperateOrderActivity$4$$Lambda$1(callback);
    }

    @Override
    public void run() {
        this.callback.onConnectSuccessTask();
    }
}
