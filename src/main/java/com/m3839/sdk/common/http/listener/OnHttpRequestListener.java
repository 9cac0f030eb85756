package com.m3839.sdk.common.http.listener;

/**
 * Answer of one HTTP request.
 */
public interface OnHttpRequestListener {
    void onResponseSuccess(String response);

    /**
     * code is an HTTP status or an SDK code such as -4000 or -1.
     */
    void onResponseError(int code, String msg);
}
