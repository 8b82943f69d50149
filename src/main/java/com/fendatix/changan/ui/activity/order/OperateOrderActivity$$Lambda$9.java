/*
 * Packages a call to OperateOrderActivity.writeCommandTask with a fixed byte array as a Runnable,
 * so it can be posted or scheduled and run later.
 */
package com.fendatix.changan.ui.activity.order;

final class OperateOrderActivity$$Lambda$9 implements Runnable {
    private final OperateOrderActivity activity;
    private final byte[] bytes;

    private OperateOrderActivity$$Lambda$9(OperateOrderActivity operateOrderActivity, byte[] bytes) {
        this.activity = operateOrderActivity;
        // The array reference is kept as passed, so writes to it before run executes are seen by
        // writeCommandTask.
        this.bytes = bytes;
    }

    private static Runnable get$Lambda(OperateOrderActivity operateOrderActivity, byte[] bytes) {
        return new OperateOrderActivity$$Lambda$9(operateOrderActivity, bytes);
    }

    public static Runnable lambdaFactory$(OperateOrderActivity operateOrderActivity, byte[] bytes) {
        return new OperateOrderActivity$$Lambda$9(operateOrderActivity, bytes);
    }

    @Override
    public void run() {
        this.activity.writeCommandTask(this.bytes);
    }
}
