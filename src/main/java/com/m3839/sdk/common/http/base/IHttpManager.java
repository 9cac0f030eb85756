package com.m3839.sdk.common.http.base;

import com.m3839.sdk.common.http.listener.OnHttpRequestListener;

import java.util.Map;

/**
 * Sends an HTTP POST and reports the answer to the listener.
 */
public interface IHttpManager {
    /**
     * headers may be null; HttpLoader passes null for JSON bodies.
     */
    void post(String url, Map<String, String> headers, String contentType, String body, OnHttpRequestListener listener);
}
