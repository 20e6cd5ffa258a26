package com.bellavo.daojia.utils;

import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

/**
 * Start-up timing.
 */
public class TimeUtils {
    /** Cold-start duration in ms; 0 when not measured. */
    public static long sColdStartTime;

    private static final Map<String, Long> sStartTimes = new HashMap<>();

    /**
     * Milliseconds since the mark set under tag, and clears the mark; 0 when there is none.
     */
    public static long getTimeCalculate(String tag) {
        Long start = sStartTimes.remove(tag);
        return start == null ? 0 : SystemClock.elapsedRealtime() - start;
    }
}
