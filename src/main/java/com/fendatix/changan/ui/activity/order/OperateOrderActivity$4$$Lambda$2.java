/*
 * Turns the OperateOrderActivity$4 callback into a Runnable whose run calls
 * onServicesDiscoveredTask. lambdaFactory$ and get$Lambda each build a new instance holding that
 * callback.
 */
package com.fendatix.changan.ui.activity.order;

final class OperateOrderActivity$4$$Lambda$2 implements Runnable {
    private final OperateOrderActivity$4 callback;

    private OperateOrderActivity$4$$Lambda$2(OperateOrderActivity$4 callback) {
        this.callback = callback;
    }

    private static Runnable get$Lambda(OperateOrderActivity$4 callback) {
        return new OperateOrderActivity$4$$Lambda$2(callback);
    }

    public static Runnable lambdaFactory$(OperateOrderActivity$4 callback) {
        return new OperateOrderActivity$4$$Lambda$2(callback);
    }

    @Override
    public void run() {
        this.callback.onServicesDiscoveredTask();
    }
}
