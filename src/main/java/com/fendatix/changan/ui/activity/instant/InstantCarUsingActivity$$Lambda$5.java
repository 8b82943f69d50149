/*
 * Captures an activity and a byte array in a Runnable whose run() calls the activity's
 * _lambda$writeCommand$4 with those bytes.
 */
package com.fendatix.changan.ui.activity.instant;


final /* synthetic */ class InstantCarUsingActivity$$Lambda$5 implements Runnable {
    private final InstantCarUsingActivity arg$1;
    private final byte[] arg$2;

    /**
     * The array is kept by reference. Edits made to it after construction but before run() reach
     * the activity method.
     */
    private InstantCarUsingActivity$$Lambda$5(InstantCarUsingActivity instantCarUsingActivity, byte[] bytes) {
        this.arg$1 = instantCarUsingActivity;
        this.arg$2 = bytes;
    }

    private static Runnable get$Lambda(InstantCarUsingActivity instantCarUsingActivity, byte[] bytes) {
        return new InstantCarUsingActivity$$Lambda$5(instantCarUsingActivity, bytes);
    }

    public static Runnable lambdaFactory$(InstantCarUsingActivity instantCarUsingActivity, byte[] bytes) {
        return new InstantCarUsingActivity$$Lambda$5(instantCarUsingActivity, bytes);
    }

    /**
     * Each run repeats the forward, so running the same object twice issues the call twice with
     * the same array.
     */
    public void run() {
        this.arg$1._lambda$writeCommand$4(this.arg$2);
    }
}
