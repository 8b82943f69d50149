package com.fendatix.changan.ui.activity.instant;

import android.view.View;

/**
 * Negative button of the scan-timeout dialog; goes to _lambda$onScanTimeout$1, which unticks the
 * Bluetooth switch and dismisses the dialog.
 */
final /* synthetic */ class InstantCarUsingActivity$10$$Lambda$2 implements View.OnClickListener {
    private final InstantCarUsingActivity$10 arg$1;

    private InstantCarUsingActivity$10$$Lambda$2(InstantCarUsingActivity$10 instantCarUsingActivity$10) {
        this.arg$1 = instantCarUsingActivity$10;
    }

    private static View.OnClickListener get$Lambda(InstantCarUsingActivity$10 instantCarUsingActivity$10) {
        return new InstantCarUsingActivity$10$$Lambda$2(instantCarUsingActivity$10);
    }

    public static View.OnClickListener lambdaFactory$(InstantCarUsingActivity$10 instantCarUsingActivity$10) {
        return new InstantCarUsingActivity$10$$Lambda$2(instantCarUsingActivity$10);
    }

    public void onClick(View view) {
        this.arg$1._lambda$onScanTimeout$1(view);
    }
}
