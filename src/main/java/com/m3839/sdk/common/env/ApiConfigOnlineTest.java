package com.m3839.sdk.common.env;

import android.util.Pair;

/**
 * The online-test hosts; the SDK host carries the "env: test" header.
 */
public class ApiConfigOnlineTest implements IApiConfig {

    @Override
    public ApiHost apiSDK3839Host() {
        ApiHost host = new ApiHost("https://sdk-test.gamebox.example/");
        // Only the SDK host carries the env header; the other test host has none.
        host.envHeader = new Pair<>("env", "test");
        return host;
    }

    @Override
    public ApiHost apiHykbHost() {
        return new ApiHost("https://api-test.gamebox.example/");
    }
}
