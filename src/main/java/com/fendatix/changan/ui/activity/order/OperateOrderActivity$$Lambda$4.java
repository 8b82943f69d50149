/*
 * Turns OperateOrderActivity into a MaterialDialog button callback that passes the dialog and the
 * pressed DialogAction to onPermissionDialogClick. The handler can then tell the positive,
 * negative and neutral buttons apart.
 */
package com.fendatix.changan.ui.activity.order;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

final class OperateOrderActivity$$Lambda$4 implements MaterialDialog.SingleButtonCallback {
    private final OperateOrderActivity activity;

    private OperateOrderActivity$$Lambda$4(OperateOrderActivity operateOrderActivity) {
        this.activity = operateOrderActivity;
    }

    private static MaterialDialog.SingleButtonCallback get$Lambda(OperateOrderActivity operateOrderActivity) {
        return new OperateOrderActivity$$Lambda$4(operateOrderActivity);
    }

    /**
     * Returns a fresh instance per call, bound to the given activity.
     */
    public static MaterialDialog.SingleButtonCallback lambdaFactory$(OperateOrderActivity operateOrderActivity) {
        return new OperateOrderActivity$$Lambda$4(operateOrderActivity);
    }

    @Override
    public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
        this.activity.onPermissionDialogClick(materialDialog, dialogAction);
    }
}
