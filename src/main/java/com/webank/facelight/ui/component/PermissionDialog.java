/*
 * Shows a fixed prompt that cannot be dismissed and turns its two buttons into the two callback
 * methods. The dialog does not close itself on either click, so the callback owns what happens
 * next.
 */
package com.webank.facelight.ui.component;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.webank.facelight.R;

/**
 * Says the face check needs the camera and the other permissions; "重新授权" asks again,
 * "取消" gives up.
 */
public class PermissionDialog extends Dialog {

    public interface PermissionCallback {
        void retryPermissionRequest();

        void onPermissionDenied();
    }

    private final PermissionCallback callback;

    public PermissionDialog(Context context, PermissionCallback callback) {
        super(context);
        this.callback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, since the platform rejects window features requested
        // after content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.wbcf_permission_dialog);
        // Back and outside touches do nothing, so the two buttons are the only way out.
        setCancelable(false);
        findViewById(R.id.wbcf_permission_retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.retryPermissionRequest();
            }
        });
        findViewById(R.id.wbcf_permission_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onPermissionDenied();
            }
        });
    }
}
