/*
 * Builds, but does not show, a loading dialog that cannot be cancelled, using the dialog_view from
 * include_loading_dialog in the DialogLoading style.
 */
package com.fendatix.changan.support;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.fendatix.changan.R;

public class DialogHelper {
    public static Dialog createLoadingDialog(Context context) {
        // Inflates with no parent, then keeps only the dialog_view child, so the layout size is
        // set when the view is attached.
        LinearLayout dialogView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.include_loading_dialog, null).findViewById(R.id.dialog_view);
        Dialog dialog = new Dialog(context, R.style.DialogLoading);
        // The back key cannot close it, so the caller must dismiss it.
        dialog.setCancelable(false);
        dialog.setContentView(dialogView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        return dialog;
    }
}
