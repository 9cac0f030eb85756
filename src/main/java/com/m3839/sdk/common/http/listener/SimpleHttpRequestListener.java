/*
 * Turns a raw HTTP answer into one onError path: onResult parses the body, and a JSONException it
 * throws becomes onError(-1, the exception's message). HTTP errors go to onError unchanged.
 */
package com.m3839.sdk.common.http.listener;

import org.json.JSONException;

/**
 * Listener whose result parsing may throw JSONException; that becomes onError(-1, message).
 */
public abstract class SimpleHttpRequestListener implements OnHttpRequestListener {

    public abstract void onResult(String result) throws JSONException;

    public abstract void onError(int code, String msg);

    @Override
    public void onResponseSuccess(String response) {
        try {
            onResult(response);
        } catch (JSONException e) {
            // Parse failures share code -1, so callers cannot tell them apart by code alone, only
            // by message.
            onError(-1, e.getMessage());
        }
    }

    @Override
    public void onResponseError(int code, String msg) {
        onError(code, msg);
    }
}
