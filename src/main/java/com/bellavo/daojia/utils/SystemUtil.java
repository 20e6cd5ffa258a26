/*
 * Opens the system Wi-Fi settings screen, and converts dp to pixels by handing the work to
 * CommonUtil.
 */
package com.bellavo.daojia.utils;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

/**
 * System settings and conversions.
 */
public class SystemUtil {

    /**
     * Opens the Wi-Fi settings.
     */
    public static void openWifi(Context context) {
        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
        // Without a new task the start fails when context is not an activity, such as the
        // application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static int dip2px(Context context, int dipValue) {
        return CommonUtil.dip2px(context, dipValue);
    }
}
