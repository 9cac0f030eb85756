/*
 * saveCrashLog turns a throwable into its full printed stack trace and writes it to a new file
 * named with the current time in milliseconds; reportCrashLog reads each file whole and posts it
 * through LogReportHelper with action and bizType "crash", using headers that hold the package
 * name plus whatever GlobalManager.handlerApiHeader adds.
 */
package com.m3839.sdk.common.util;

import android.content.Context;

import com.m3839.sdk.common.GlobalManager;
import com.m3839.sdk.common.helper.LogReportHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Scanner;

/**
 * Crash logs: saved as files under filesDir/crash, reported and deleted on the next start.
 */
public class CrashFileUtils {
    private static final String TAG = "CrashFileUtils";

    public static void saveCrashLog(Context context, Throwable e) {
        File dir = new File(context.getFilesDir(), "crash");
        StringWriter trace = new StringWriter();
        e.printStackTrace(new PrintWriter(trace));
        // mkdirs runs before the file is opened so the first crash can create the directory; its
        // result is not checked because a failed open is caught below.
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "crash_" + System.currentTimeMillis() + ".log"))) {
            out.write(trace.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException io) {
            LogUtils.e(TAG, "saveCrashLog failed: " + io.getMessage());
        }
    }

    public static void reportCrashLog(Context context) {
        // listFiles returns null when the directory does not exist yet, meaning no crash was ever
        // saved.
        File[] files = new File(context.getFilesDir(), "crash").listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            // The \A delimiter makes next() return the whole file at once; an empty file sends ""
            // as content.
            try (Scanner scanner = new Scanner(file, "UTF-8").useDelimiter("\\A")) {
                HashMap<String, String> params = new HashMap<>();
                params.put("action", "crash");
                params.put("bizType", "crash");
                params.put("content", scanner.hasNext() ? scanner.next() : "");
                HashMap<String, String> headers = new HashMap<>();
                headers.put("packageName", context.getPackageName());
                GlobalManager.getInstance().handlerApiHeader(headers);
                LogUtils.i(TAG, "reportCrashLog " + file.getName());
                LogReportHelper.reportLog(params, headers, null);
            } catch (IOException e) {
                LogUtils.e(TAG, "reportCrashLog failed: " + e.getMessage());
            }
            // Deletion runs after both the hand-off and a failed read.
            file.delete();
        }
    }
}
