package com.m3839.sdk.common.util;

import android.os.SystemClock;

/**
 * Guards against repeated taps.
 */
public class ConditionUtils {
    /**
     * Starting at -500 makes the first call never count as a double click: elapsedRealtime is at
     * least 0, so now - (-500) is at least 500.
     */
    private static long lastClickTime = -500L;

    /**
     * True when called again within 500 ms of the last call that was let through.
     */
    public static synchronized boolean isFastDoubleClick() {
        long now = SystemClock.elapsedRealtime();
        // Calls that are rejected do not move lastClickTime. Taps at 0, 300 and 600 ms give false,
        // true, false.
        if (now - lastClickTime < 500L) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
