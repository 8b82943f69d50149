/*
 * Adds shared screen behaviour: an opt-in double-press back to quit, a camera check that really
 * opens the device, and a dialog leading to the app's settings page. The exit flag and last press
 * time belong to each activity instance, so every screen that wants double-press exit calls the
 * setter itself.
 */
package com.fendatix.changan.rxapp;

import android.Manifest;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.fendatix.changan.support.AppHelper;
import com.fendatix.common.base.BasePresenter;
import com.fendatix.common.base.RxBaseActivity;
import com.fendatix.common.base.RxBaseView;
import com.fendatix.common.support.ActivityManagerHelper;

/**
 * 本应用所有界面的基类：在 RxBaseActivity 之上加相机可用性检查、权限提示和"再按一次退出"
 */
public abstract class DkBaseActivity<V extends RxBaseView, P extends BasePresenter<V>> extends RxBaseActivity<V, P> {

    /**
     * 两次返回键的间隔不超过此值（毫秒）时退出应用
     */
    private static final long EXIT_INTERVAL = 2000;

    private boolean enableDoubleClickExitApplication = false;
    /**
     * Starts at 0, so the first press is always more than EXIT_INTERVAL after it and only shows
     * the toast.
     */
    private long lastBackPressedTime = 0;

    /**
     * 开启后，返回键需在 2 秒内按两次才退出应用（关闭所有界面）
     */
    public void setEnableDoubleClickExitApplication(boolean enable) {
        this.enableDoubleClickExitApplication = enable;
    }

    @Override
    public void onBackPressed() {
        if (!enableDoubleClickExitApplication) {
            super.onBackPressed();
            return;
        }
        long now = System.currentTimeMillis();
        // Example: presses at 10000 ms and 11500 ms are 1500 apart, within 2000, so the app
        // closes; a second press at 12500 would be 2500 apart, so it only records the new time and
        // toasts again.
        if (now - lastBackPressedTime <= EXIT_INTERVAL) {
            ActivityManagerHelper.getInstance().finishApplication();
        } else {
            lastBackPressedTime = now;
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 相机是否可用：已授予相机权限，并且能打开相机
     */
    public boolean isCameraUseable() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        boolean canUse = true;
        Camera camera = null;
        try {
            // Camera.open returns null when the device has no back camera; getParameters then
            // throws, and the catch turns that into false.
            camera = Camera.open();
            Camera.Parameters parameters = camera.getParameters();
            camera.setParameters(parameters);
        } catch (Exception e) {
            canUse = false;
        } finally {
            if (camera != null) {
                camera.release();
            }
        }
        return canUse;
    }

    /**
     * 缺少权限时的提示框，可前往本应用的系统设置页打开权限
     */
    public void showPermissionDialog(String message) {
        new MaterialDialog.Builder(this)
                .title("提示")
                .content(message)
                .positiveText("去设置")
                .negativeText("取消")
                .onPositive((dialog, which) -> startActivity(AppHelper.showInstalledAppDetails(getPackageName())))
                .build()
                .show();
    }
}
