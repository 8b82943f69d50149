/*
 * Reads the app's versionName from PackageManager and returns it with a fixed prefix; any
 * exception during the lookup, such as NameNotFoundException, yields a fixed fallback text
 * instead.
 */
package com.fendatix.changan.support;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class PackageHelper {
    /**
     * 应用程序版本名称
     */
    public static String getVersion(Context mContext) {
        String version = "";
        try {
            PackageManager manager = mContext.getPackageManager();
            PackageInfo info = manager.getPackageInfo(mContext.getPackageName(), 0);
            version = "版本Ver" + info.versionName;
        } catch (Exception e) {
            version = "找不到版本号";
            e.printStackTrace();
        }
        return version;
    }
}
