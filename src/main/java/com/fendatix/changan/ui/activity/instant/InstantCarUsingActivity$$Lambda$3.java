/*
 * Adapts the activity to the MaterialDialogs SingleButtonCallback interface. The dialog library
 * calls onClick with the dialog and the pressed action, and both go straight to the activity's
 * _lambda$showPermissionDialog$2.
 */
package com.fendatix.changan.ui.activity.instant;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;


final /* synthetic */ class InstantCarUsingActivity$$Lambda$3 implements MaterialDialog.SingleButtonCallback {
    private final InstantCarUsingActivity arg$1;

    /**
     * Holds only the activity reference, so the activity stays reachable for as long as the dialog
     * keeps this callback.
     */
    private InstantCarUsingActivity$$Lambda$3(InstantCarUsingActivity instantCarUsingActivity) {
        this.arg$1 = instantCarUsingActivity;
    }

    private static MaterialDialog.SingleButtonCallback get$Lambda(InstantCarUsingActivity instantCarUsingActivity) {
        return new InstantCarUsingActivity$$Lambda$3(instantCarUsingActivity);
    }

    public static MaterialDialog.SingleButtonCallback lambdaFactory$(InstantCarUsingActivity instantCarUsingActivity) {
        return new InstantCarUsingActivity$$Lambda$3(instantCarUsingActivity);
    }

    /**
     * Does not filter by dialogAction; every click it receives is forwarded.
     */
    public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
        this.arg$1._lambda$showPermissionDialog$2(materialDialog, dialogAction);
    }
}
