package com.m3839.sdk.common.env;

import android.util.Pair;

/**
 * One API host: its base URL (ending with '/') and, in online-test mode, an environment header.
 */
public class ApiHost {
    public final String baseUrl;
    /**
     * Null unless set; the official and development hosts leave it unset.
     */
    public Pair<String, String> envHeader;

    public ApiHost(String baseUrl) {
        this.baseUrl = baseUrl;
    }
}
