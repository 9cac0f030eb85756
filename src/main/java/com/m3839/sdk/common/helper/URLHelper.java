package com.m3839.sdk.common.helper;

import com.m3839.sdk.common.GlobalManager;

/**
 * Page URLs on the SDK host of the current API config.
 */
public class URLHelper {
    private static final URLHelper HELPER = new URLHelper();

    public static URLHelper getHelper() {
        return HELPER;
    }

    public String loginH5() {
        // Read on each call, so a config change applies to the next URL. The base already ends
        // with '/'.
        return GlobalManager.getInstance().getApiConfig().apiSDK3839Host().baseUrl + "h5/login";
    }
}
