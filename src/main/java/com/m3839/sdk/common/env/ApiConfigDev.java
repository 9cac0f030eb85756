package com.m3839.sdk.common.env;

/**
 * Development hosts: both are the system property "sdk.api.host" (default
 * http://localhost:8000/), read on each call.
 */
public class ApiConfigDev implements IApiConfig {

    @Override
    public ApiHost apiSDK3839Host() {
        return new ApiHost(System.getProperty("sdk.api.host", "http://localhost:8000/"));
    }

    @Override
    public ApiHost apiHykbHost() {
        // Same host as the SDK one, so both APIs go to one local server.
        return apiSDK3839Host();
    }
}
