/*
 * Production API config: each method returns a fresh ApiHost for its base URL, with no environment
 * header.
 */
package com.m3839.sdk.common;

import com.m3839.sdk.common.env.ApiHost;
import com.m3839.sdk.common.env.IApiConfig;

/**
 * The official (production) API hosts.
 */
public class ApiConfigOfficial implements IApiConfig {

    @Override
    public ApiHost apiSDK3839Host() {
        // A new ApiHost on every call; its envHeader stays null, so no env header is tied to
        // production.
        return new ApiHost("https://sdk.gamebox.example/");
    }

    @Override
    public ApiHost apiHykbHost() {
        return new ApiHost("https://api.gamebox.example/");
    }
}
