/*
 * Shows a toast through the application context, always on the main thread. A call made on the
 * main thread shows the toast at once, and a call from any other thread posts the same runnable to
 * the main looper. The public overloads fill in MyApplication's instance and a short duration
 * where the caller leaves them out.
 */
package com.bellavo.daojia.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.bellavo.daojia.MyApplication;

/**
 * Toasts; callable from any thread.
 */
public class T {

    public static void show(String msg) {
        show(MyApplication.getInstance(), msg, false);
    }

    /**
     * @param isLong true for a long toast
     */
    public static void show(String msg, boolean isLong) {
        show(MyApplication.getInstance(), msg, isLong);
    }

    public static void show(Context context, String msg) {
        show(context, msg, false);
    }

    private static void show(Context context, String msg, boolean isLong) {
        // The runnable keeps only the application context, so a posted toast holds no reference to
        // the caller's activity.
        Context appContext = context.getApplicationContext();
        Runnable toast = () -> Toast.makeText(appContext, msg, isLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            toast.run();
        } else {
            new Handler(Looper.getMainLooper()).post(toast);
        }
    }
}
