/*
 * Reports whether a named asset exists by opening it and closing it at once; any IOException, such
 * as a missing file, gives false.
 */
package com.m3839.sdk.common.util;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

/**
 * Asset look-ups.
 */
public class AssetsUtils {

    public static boolean hasConfig(Context context, String name) {
        try (InputStream ignored = context.getAssets().open(name)) {
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
