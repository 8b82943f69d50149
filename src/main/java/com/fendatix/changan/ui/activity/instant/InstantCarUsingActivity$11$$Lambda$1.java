/*
 * Defers a call to _lambda$onConnectSuccess$0 on a captured InstantCarUsingActivity$11 instance by
 * wrapping it in a Runnable; nothing else is captured.
 */
package com.fendatix.changan.ui.activity.instant;


final /* synthetic */ class InstantCarUsingActivity$11$$Lambda$1 implements Runnable {
    private final InstantCarUsingActivity$11 arg$1;

    /**
     * The captured instance is the only state and stays referenced until this Runnable is
     * released.
     */
    private InstantCarUsingActivity$11$$Lambda$1(InstantCarUsingActivity$11 instantCarUsingActivity$11) {
        this.arg$1 = instantCarUsingActivity$11;
    }

    private static Runnable get$Lambda(InstantCarUsingActivity$11 instantCarUsingActivity$11) {
        return new InstantCarUsingActivity$11$$Lambda$1(instantCarUsingActivity$11);
    }

    public static Runnable lambdaFactory$(InstantCarUsingActivity$11 instantCarUsingActivity$11) {
        return new InstantCarUsingActivity$11$$Lambda$1(instantCarUsingActivity$11);
    }

    /**
     * Running the same object twice calls the method twice; no guard limits it to once.
     */
    public void run() {
        this.arg$1._lambda$onConnectSuccess$0();
    }
}
