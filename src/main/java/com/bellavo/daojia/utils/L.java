/*
 * Debug-gated logging facade: each static method forwards to android.util.Log, or writes to a text
 * file, only while isDebug is true, and otherwise does nothing. The one-argument variants log
 * under the fixed TAG, the two-argument variants under a tag the caller supplies.
 */
package com.bellavo.daojia.utils;

import android.util.Log;

public class L {
	/**
	 * Read once from CommonUtil when the class loads; because it is public and non-final, callers
	 * can switch all logging on or off at runtime.
	 */
	public static boolean isDebug = CommonUtil.isDebug();
    private static final String TAG = "";

    /**
     * Throwing here keeps the class static-only, even when the constructor is reached through
     * reflection.
     */
    private L() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    public static void i(String msg) {
        if (isDebug) {
            Log.i(TAG, msg);
        }
    }
    public static void d(String msg) {
        if (isDebug) {
            Log.d(TAG, msg);
        }
    }

    public static void e(String msg) {
        if (isDebug) {
            Log.e(TAG, msg);
        }
    }


    public static void v(String msg) {
        if (isDebug) {
            Log.v(TAG, msg);
        }
    }


    public static void i(String tag, String msg) {
        if (isDebug) {
            Log.i(tag, msg);
        }
    }

    public static void d(String tag, String msg) {
        if (isDebug) {
            Log.d(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (isDebug) {
            Log.e(tag, msg);
        }
    }

    public static void w(String tag, String msg) {
        if (isDebug) {
            Log.w(tag, msg);
        }
    }

    public static void v(String tag, String msg) {
        if (isDebug) {
            Log.v(tag, msg);
        }
    }

    /**
     * 打印到日志文件
     * @param fileName
     */
    public static void f(String fileName, String content) {
        // Hands the content to FileUtils for the named file in the fixed directory, but only while
        // debugging is enabled.
        if (isDebug) {
            FileUtils.writeTxtToFile(content, "/sdcard/mipai/", fileName);
        }
    }
}
