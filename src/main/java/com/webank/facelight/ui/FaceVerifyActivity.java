/*
 * Entry screen of the face check. onCreate checks the four permissions and either adds
 * FaceLiveFragment at once or requests them. The permission result re-checks them all and, if any
 * is still refused, shows a PermissionDialog that is created once and reused. showError ends the
 * check as failed through the shared WbCloudFaceVerifySdk state and its listener.
 */
package com.webank.facelight.ui;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

import com.webank.facelight.R;
import com.webank.facelight.contants.WbFaceError;
import com.webank.facelight.contants.WbFaceVerifyResult;
import com.webank.facelight.tools.WbCloudFaceVerifySdk;
import com.webank.facelight.ui.component.PermissionDialog;
import com.webank.facelight.ui.facelive.FaceLiveFragment;
import com.webank.normal.tools.WLogger;

/**
 * The face check screen: gets the camera (and recording) permissions, then shows FaceLiveFragment.
 * Refused permissions bring PermissionDialog, which asks again or gives up (showError).
 */
public class FaceVerifyActivity extends FragmentActivity {
    private static final String TAG = "FaceVerifyActivity";
    private static final int PERMISSION_REQUEST = 1024;
    /**
     * All four must be granted: hasPermissions stops at the first one missing, so refusing any one
     * of them blocks the check.
     */
    private static final String[] PERMISSIONS = {
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    Activity context;
    PermissionDialog permissionDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.wbcf_face_verify_activity);
        if (hasPermissions()) {
            showFaceLive();
        } else {
            ActivityCompat.requestPermissions(this, PERMISSIONS, PERMISSION_REQUEST);
        }
    }

    private boolean hasPermissions() {
        for (String permission : PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results for other request codes are left to the superclass alone.
        if (requestCode != PERMISSION_REQUEST) {
            return;
        }
        // This re-checks the live permission state instead of reading grantResults, so the
        // decision always covers all four permissions.
        if (hasPermissions()) {
            showFaceLive();
        } else {
            WLogger.w(TAG, "permissions refused");
            // The dialog is built on the first refusal and shown again on later ones, so repeated
            // refusals reuse one instance.
            if (permissionDialog == null) {
                permissionDialog = new PermissionDialog(this, new PermissionHandler(this));
            }
            permissionDialog.show();
        }
    }

    private void showFaceLive() {
        // If the container already holds a fragment, nothing is added, so a recreated activity
        // whose fragment was restored does not get a second FaceLiveFragment.
        if (getSupportFragmentManager().findFragmentById(R.id.wbcf_fragment_container) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.wbcf_fragment_container, new FaceLiveFragment())
                    .commit();
        }
    }

    /**
     * Ends the check as failed before it started (code 41002) and closes the screen.
     */
    void showError(String reason) {
        WbCloudFaceVerifySdk sdk = WbCloudFaceVerifySdk.getInstance();
        // The check is marked finished before the listener runs, so code inside the listener
        // already sees it as over.
        sdk.setIsFinishedVerify(true);
        // With no listener set, nothing is reported, but the screen still closes.
        if (sdk.getWbFaceVerifyResultListener() != null) {
            WbFaceVerifyResult result = new WbFaceVerifyResult();
            result.setIsSuccess(false);
            WbFaceError error = new WbFaceError();
            error.setDomain("WBFaceErrorDomainNativeProcess");
            error.setCode("41002");
            error.setDesc("权限异常，未获取权限");
            error.setReason(reason);
            result.setError(error);
            sdk.getWbFaceVerifyResultListener().onFinish(result);
        }
        finish();
    }
}
