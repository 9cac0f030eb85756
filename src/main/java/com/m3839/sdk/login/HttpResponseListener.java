/*
 * Adapts an HTTP result callback into a logging callback by adding the loader's current host and
 * the request parameters to each success or error.
 */
package com.m3839.sdk.login;

import com.m3839.sdk.common.http.listener.OnHttpRequestListener;
import com.m3839.sdk.common.http.listener.OnLogHttpRequestListener;
import com.m3839.sdk.common.http.loader.HttpLoader;
import com.m3839.sdk.common.http.loader.IHttpLoader;

import java.util.HashMap;
import java.util.Map;

public final class HttpResponseListener implements OnHttpRequestListener {
    public final OnLogHttpRequestListener logListener;
    public final IHttpLoader loader;
    public final Map params;

    /**
     * The loader's current host is read only when a response arrives, not at construction. A null
     * logListener turns both callbacks into no-ops.
     */
    public HttpResponseListener(GrantListener logListener, HttpLoader loader, HashMap params) {
        this.logListener = logListener;
        this.loader = loader;
        this.params = params;
    }

    @Override
    public void onResponseSuccess(String response) {
        if (logListener != null) {
            logListener.onResponseSuccess(loader.getCurrentHost(), params, response);
        }
    }

    @Override
    public void onResponseError(int code, String error) {
        if (logListener != null) {
            logListener.onResponseError(loader.getCurrentHost(), params, code, error);
        }
    }
}
