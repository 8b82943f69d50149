/*
 * Reacts to the two choices offered by the face verification activity's permission dialog.
 * Retrying asks again for camera, microphone, phone-state and storage permissions. Denying logs
 * the refusal and shows an error through the activity. Either way, the activity's dialog is then
 * dismissed if one is set.
 */
package com.webank.facelight.ui;

import android.Manifest;
import android.support.v4.app.ActivityCompat;

import com.webank.facelight.ui.component.PermissionDialog;
import com.webank.normal.tools.WLogger;

/**
 * 权限处理器实现类
 * 负责处理权限相关回调
 */
class PermissionHandler implements PermissionDialog.PermissionCallback {

    /** 持有Activity引用 */
    final FaceVerifyActivity mActivity;

    PermissionHandler(FaceVerifyActivity activity) {
        mActivity = activity;
    }

    /**
     * The grant result for this request comes back to the activity with request code 1024.
     */
    @Override
    public void retryPermissionRequest() {
        // 重新请求权限
        ActivityCompat.requestPermissions(
                mActivity.context,
                new String[]{
                        Manifest.permission.CAMERA,
                        Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                },
                1024);

        if (mActivity.permissionDialog != null) {
            mActivity.permissionDialog.dismiss();
        }
    }

    @Override
    public void onPermissionDenied() {
        // 权限被拒绝
        WLogger.e("FaceVerifyActivity", "user didnt open permissions!");
        mActivity.showError("用户拒绝打开权限");

        // The dialog is dismissed after the error is shown.
        if (mActivity.permissionDialog != null) {
            mActivity.permissionDialog.dismiss();
        }
    }
}
