/*
 * Bridges a MaterialDialog button callback to _lambda$showGoSettingsOpenLocationDialog$6 on the
 * CarInfoFragment captured at construction.
 */
package com.fendatix.changan.ui.fragment;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;


final class CarInfoFragment$$Lambda$6 implements MaterialDialog.SingleButtonCallback {
    private final CarInfoFragment arg$1;

    private CarInfoFragment$$Lambda$6(CarInfoFragment carInfoFragment) {
        this.arg$1 = carInfoFragment;
    }

    private static MaterialDialog.SingleButtonCallback get$Lambda(CarInfoFragment carInfoFragment) {
        return new CarInfoFragment$$Lambda$6(carInfoFragment);
    }

    public static MaterialDialog.SingleButtonCallback lambdaFactory$(CarInfoFragment carInfoFragment) {
        return new CarInfoFragment$$Lambda$6(carInfoFragment);
    }

    @Override
    public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
        // Both the dialog and the DialogAction are forwarded, so any check of which button was
        // pressed happens in the fragment method. This class treats every action the same.
        this.arg$1._lambda$showGoSettingsOpenLocationDialog$6(materialDialog, dialogAction);
    }
}
