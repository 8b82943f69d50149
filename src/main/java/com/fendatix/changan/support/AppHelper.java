/*
 * Two static helpers that need only a Context or a package name: a running-process scan, and an
 * Intent builder that showPermissionDialog passes to startActivity.
 */
package com.fendatix.changan.support;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import java.util.List;

/**
 * 应用进程状态与系统设置页跳转
 */
public class AppHelper {

    /**
     * 判断应用进程是否存活（进程列表中有该包名的进程）
     */
    public static boolean isAppAlive(Context context, String packageName) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processInfos = activityManager.getRunningAppProcesses();
        // A null list means no processes were reported, treated as not alive.
        if (processInfos == null) return false;
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            // Exact match only: a secondary process such as pkg:remote has a different name and
            // does not count.
            if (info.processName.equals(packageName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 打开系统中该应用的详情（权限设置）页面的 Intent
     */
    public static Intent showInstalledAppDetails(String packageName) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", packageName, null));
        return intent;
    }
}
