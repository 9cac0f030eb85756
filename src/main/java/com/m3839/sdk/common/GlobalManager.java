/*
 * Singleton holding the active API environment config and the HTTP manager. The constructor
 * selects ApiConfigOfficial and takes DefaultHttpManager.instance. The setApi methods swap the
 * config later, and handlerApiHeader reads whichever config is current when it runs.
 */
package com.m3839.sdk.common;

import android.util.Pair;

import com.m3839.sdk.common.env.ApiConfigDev;
import com.m3839.sdk.common.env.ApiConfigOnlineTest;
import com.m3839.sdk.common.env.IApiConfig;
import com.m3839.sdk.common.http.base.IHttpManager;

import java.util.Map;

public class GlobalManager {


    private IApiConfig config;
    private IHttpManager httpManager;

    private final static String OPERATE_SDK_VERSION = "operateSdkVersion";

    private GlobalManager() {
        setApiOnlineOfficial();
        init();
    }

    public static final class Holder {
        public static final GlobalManager instance = new GlobalManager();
    }

    public static GlobalManager getInstance() {
        return GlobalManager.Holder.instance;
    }

    public void init() {
        this.httpManager = DefaultHttpManager.instance;
    }

    public void setApiOnlineOfficial() {
        config = new ApiConfigOfficial();
    }

    public void setApiOnlineTestMode() {
        config = new ApiConfigOnlineTest();
    }

    public void setApiTestMode() {
        config = new ApiConfigDev();
    }

    public IHttpManager getHttpManager() {
        return httpManager;
    }

    public IApiConfig getApiConfig() {
        return config;
    }

    /**
     * Changes the given map in place, and a null map does nothing. The environment header pair is
     * added only when the current config is an ApiConfigOnlineTest or a subclass of it. The
     * version header is added for every non-null map, overwriting any existing value under that
     * key.
     */
    public void handlerApiHeader(Map<String, String> header) {
        if (null == header) {
            return;
        }
        if (GlobalManager.getInstance().getApiConfig() instanceof ApiConfigOnlineTest) {
            Pair<String, String> env = GlobalManager.getInstance().getApiConfig().apiSDK3839Host().envHeader;
            header.put(env.first, env.second);
        }
        setHeaderOperateSdkVersion(header);
    }

    /**
     * 设置版本header
     */
    public void setHeaderOperateSdkVersion(Map<String, String> header) {
        if (null == header) {
            return;
        }
        header.put(OPERATE_SDK_VERSION, "1.3.8.0");
    }

}
