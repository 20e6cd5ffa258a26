package com.bellavo.daojia.utils;

import com.bellavo.daojia.MyApplication;

/**
 * Screen sizes and dp conversion from the application's display metrics.
 */
public class ScreenUtil {

    public static int dip2Px(float dipValue) {
        return CommonUtil.dip2px(dipValue);
    }

    /**
     * For Kotlin callers passing an Int.
     */
    public static int dip2Px(int dipValue) {
        return CommonUtil.dip2px(dipValue);
    }

    public static int getScreenWidth() {
        return CommonUtil.getScreenWidth(MyApplication.getInstance());
    }

    public static int getScreenHeight() {
        return CommonUtil.getScreenHeight(MyApplication.getInstance());
    }
}
