/*
 * Static helpers over the Android framework: ending the app's processes, looking up installed
 * packages through one private lookup that maps a missing package to null, opening URLs, comparing
 * the version code of the HYKB_PACKAGE app against a threshold, telling whether the app runs under
 * that package, and hashing the signing certificate.
 */
package com.m3839.sdk.common.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Process;

import com.m3839.sdk.common.encrypt.Md5Utils;

import java.util.List;

/**
 * App and device helpers: processes, installed packages, signature, intents.
 */
public class AppUtils {
    private static final String TAG = "AppUtils";
    private static final String HYKB_PACKAGE = "com.xmcy.hykb";

    /**
     * Finishes the activity, kills the app's other processes, then its own.
     */
    public static void killAllProcess(Activity activity) {
        // A null activity skips finishing and the sibling loop, but the app's own process is still
        // killed below.
        if (activity != null) {
            activity.finish();
            ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
            if (processes != null) {
                for (ActivityManager.RunningAppProcessInfo info : processes) {
                    // Only processes that share this app's uid and are not the current one are
                    // killed here; the current process goes last because nothing runs after it.
                    if (info.uid == Process.myUid() && info.pid != Process.myPid()) {
                        Process.killProcess(info.pid);
                    }
                }
            }
        }
        LogUtils.i(TAG, "killAllProcess");
        Process.killProcess(Process.myPid());
    }

    public static PackageInfo getPackageInfo(Context context, String packageName) {
        return packageInfo(context, packageName, 0);
    }

    public static void openUrl(Activity activity, String url) {
        try {
            // Only a missing handler is caught and logged; other exceptions, including the one
            // from a null activity, reach the caller.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            LogUtils.e(TAG, "openUrl " + url + " failed: " + e.getMessage());
        }
    }

    public static boolean checkHykbVersionCode(Activity activity) {
        // True only when HYKB_PACKAGE is installed with version code 200 or more, e.g. 250 passes
        // while 150 or no install fails.
        return hykbVersionAtLeast(activity, 200);
    }

    public static boolean checkHykbTollVersionCode(Activity activity) {
        // Same check with a threshold of 300.
        return hykbVersionAtLeast(activity, 300);
    }

    /**
     * True when the game runs inside the partner app: its package or process is one of that app's.
     */
    public static boolean isQuickPlayRuntime(Activity activity) {
        String process = activity.getApplicationInfo().processName;
        // Prefix matching also accepts names that extend the constant, such as a process named
        // HYKB_PACKAGE plus ":game".
        return activity.getPackageName().startsWith(HYKB_PACKAGE)
                || (process != null && process.startsWith(HYKB_PACKAGE));
    }

    /**
     * MD5 (hex) of the first signing certificate, "" when there is none.
     */
    public static String getSignInfo(Activity activity) {
        PackageInfo info = packageInfo(activity, activity.getPackageName(), PackageManager.GET_SIGNATURES);
        Signature[] signatures = info == null ? null : info.signatures;
        // Only the first certificate is hashed; a missing package or an empty signature array
        // gives "".
        return signatures == null || signatures.length == 0 ? "" : Md5Utils.md5(signatures[0].toByteArray());
    }

    public static boolean isValidIntent(Context context, Intent intent) {
        return context.getPackageManager().resolveActivity(intent, 0) != null;
    }

    private static boolean hykbVersionAtLeast(Context context, int minVersionCode) {
        PackageInfo info = getPackageInfo(context, HYKB_PACKAGE);
        return info != null && info.versionCode >= minVersionCode;
    }

    private static PackageInfo packageInfo(Context context, String packageName, int flags) {
        try {
            // A package that is not installed becomes null, so callers test for null instead of
            // catching.
            return context.getPackageManager().getPackageInfo(packageName, flags);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
