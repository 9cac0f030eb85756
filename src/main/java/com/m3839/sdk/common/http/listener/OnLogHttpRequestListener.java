package com.m3839.sdk.common.http.listener;

import java.util.Map;

/**
 * Answer of one HTTP request together with the host and the params that were sent.
 */
public interface OnLogHttpRequestListener {
    /**
     * host and params let a log line show which request answered.
     */
    void onResponseSuccess(String host, Map params, String response);

    void onResponseError(String host, Map params, int code, String msg);
}
