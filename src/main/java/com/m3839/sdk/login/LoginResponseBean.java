/*
 * Parses the user/grant reply JSON into code, msg and data.
 */
package com.m3839.sdk.login;

import com.m3839.sdk.common.bean.BaseBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户校验的返回：code、msg 以及 data（LoginResponseData）。
 */
public final class LoginResponseBean extends BaseBean {

    static LoginResponseBean parse(String response) throws JSONException {
        JSONObject json = new JSONObject(response);
        LoginResponseBean bean = new LoginResponseBean();
        // code is required and a missing or non-numeric value throws; a missing msg becomes "",
        // and a missing or non-object data yields a LoginResponseData with empty fields.
        bean.setCode(json.getInt("code"));
        bean.setMsg(json.optString("msg"));
        bean.setData(new LoginResponseData(json.optJSONObject("data")));
        return bean;
    }
}
