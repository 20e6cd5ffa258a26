package com.bellavo.daojia.utils;

import android.os.SystemClock;

/**
 * Click debounce.
 */
public class AntiShake {
    private static final long CHECK_INTERVAL = 1000;
    private static final long FAST_CLICK_INTERVAL = 500;
    private static final long FAST_2_CLICK_INTERVAL = 1000;

    private static AntiShake instance;
    private static long lastFastClickTime;
    private static long lastFast2ClickTime;

    private int lastViewId;
    private long lastCheckTime;

    public static synchronized AntiShake getInstance() {
        if (instance == null) {
            instance = new AntiShake();
        }
        return instance;
    }

    /**
     * @return true when the same view was clicked within the last second (ignore the click)
     */
    public boolean check(int viewId) {
        long now = SystemClock.elapsedRealtime();
        boolean repeated = viewId == lastViewId && now - lastCheckTime < CHECK_INTERVAL;
        lastViewId = viewId;
        lastCheckTime = now;
        return repeated;
    }

    /**
     * @return true when called again within 500 ms
     */
    public static boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        boolean fast = lastFastClickTime != 0 && now - lastFastClickTime < FAST_CLICK_INTERVAL;
        lastFastClickTime = now;
        return fast;
    }

    /**
     * @return true when called again within 1000 ms
     */
    public static boolean isFast2Click() {
        long now = SystemClock.elapsedRealtime();
        boolean fast = lastFast2ClickTime != 0 && now - lastFast2ClickTime < FAST_2_CLICK_INTERVAL;
        lastFast2ClickTime = now;
        return fast;
    }
}
