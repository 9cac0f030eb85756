package com.m3839.sdk.common.util;

import android.util.Log;

/**
 * SDK log: info only while debug is on, errors always.
 */
public class LogUtils {
    /**
     * Defaults to false, so info logs stay silent until setDebug(true) is called.
     */
    private static boolean debug;

    public static void setDebug(boolean debug) {
        LogUtils.debug = debug;
    }

    public static void i(String tag, String msg) {
        if (debug) {
            Log.i(tag, msg);
        }
    }

    /**
     * Errors are logged whether or not debug is on.
     */
    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
