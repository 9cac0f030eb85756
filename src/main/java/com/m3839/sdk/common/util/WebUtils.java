package com.m3839.sdk.common.util;

import android.app.Activity;
import android.text.TextUtils;

/**
 * Opens web pages in the browser.
 */
public class WebUtils {

    /**
     * Opens url, or fallbackUrl when url is empty.
     */
    public static void openWeb(Activity activity, String url, String fallbackUrl) {
        // TextUtils.isEmpty treats null and "" alike, so either one falls back.
        AppUtils.openUrl(activity, TextUtils.isEmpty(url) ? fallbackUrl : url);
    }
}
