package com.bellavo.daojia.utils;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.bellavo.daojia.MyApplication;

/**
 * This app's version.
 */
public class AppUtils {

    private static PackageInfo packageInfo() {
        try {
            MyApplication app = MyApplication.getInstance();
            return app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getVersionName() {
        PackageInfo info = packageInfo();
        return info == null ? "" : info.versionName;
    }

    public static int getVersionCode() {
        PackageInfo info = packageInfo();
        return info == null ? 0 : info.versionCode;
    }
}
