/*
 * Turns the JSON body of an alive-status HTTP request into exactly one call, or none, on the
 * wrapped listener.
 */
package com.m3839.sdk.anti;

import com.m3839.sdk.common.http.listener.SimpleHttpRequestListener;
import com.m3839.sdk.common.interfaces.OnRequestListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description: 游戏存活监听
 */
public final class AliveStatusListener extends SimpleHttpRequestListener {
    public final OnRequestListener listener;

    public AliveStatusListener(AntiRequestCallback callback) {
        this.listener = callback;
    }

    @Override
    public final void onError(int code, String msg) {
        listener.loadFailure(code, msg);
    }

    /**
     * How codes map to calls: code 100 with a "result" object reports its "alive" flag, which is
     * false if absent. 5001 is reported as a success with false. 2002 and 1000 report a failure
     * with "msg". Any other code, or 100 without "result", triggers no callback. Malformed JSON
     * throws JSONException out of this method.
     */
    @Override
    public final void onResult(String body) throws JSONException {
        JSONObject json = new JSONObject(body);
        int code = json.optInt("code");
        String msg = json.optString("msg");
        JSONObject objectResult = json.optJSONObject("result");
        if (code == 100 && null != objectResult) {
            boolean alive = objectResult.optBoolean("alive");
            listener.loadSuccess(alive);
            return;
        }
        if (code == 5001) {
            listener.loadSuccess(false);
            return;
        }

        if (code == 2002 || code == 1000) {
            listener.loadFailure(code, msg);
        }
    }
}
