/*
 * Reads both fields once at construction; optString also gives "" for a key that is absent from
 * data.
 */
package com.m3839.sdk.login;

import org.json.JSONObject;

/**
 * 用户校验返回的 data：accessToken 和切换账号的提示语，没有 data 时都为空串。
 */
public final class LoginResponseData {
    private final String accessToken;
    private final String tipMsg;

    public LoginResponseData(JSONObject data) {
        this.accessToken = data == null ? "" : data.optString("accessToken");
        this.tipMsg = data == null ? "" : data.optString("tipMsg");
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getTipMsg() {
        return tipMsg;
    }
}
