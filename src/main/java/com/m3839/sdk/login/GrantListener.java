/*
 * Turns the user/grant HTTP reply into a LoginResponseBean for the login callback; transport
 * errors and unparseable bodies both take the error path, which reports the failure through
 * LoginApi before calling loadFailure.
 */
package com.m3839.sdk.login;

import com.m3839.sdk.common.http.listener.OnLogHttpRequestListener;
import com.m3839.sdk.common.util.LogUtils;

import java.util.Map;

import org.json.JSONException;

/**
 * 用户校验（user/grant）的回调：解析结果交给 callback，失败时上报日志。
 */
public final class GrantListener implements OnLogHttpRequestListener {
    private static final String TAG = "GrantListener";
    private final LoginPresenter.LoginRequestCallback callback;

    public GrantListener(LoginPresenter.LoginRequestCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResponseSuccess(String host, Map params, String response) {
        LoginResponseBean bean;
        try {
            bean = LoginResponseBean.parse(response);
        } catch (JSONException e) {
            // A body that is not JSON or lacks an integer code is handled as error -1 with the
            // parser's message.
            onResponseError(host, params, -1, e.getMessage());
            return;
        }
        LogUtils.i(TAG, "grant code:" + bean.getCode() + ",msg:" + bean.getMsg());
        // Any parsed code, including a server-side failure, is delivered through loadSuccess, so
        // the callback has to read getCode().
        callback.loadSuccess(bean);
    }

    @Override
    public void onResponseError(String host, Map params, int code, String msg) {
        LogUtils.i(TAG, "grant error code:" + code + ",msg:" + msg);
        LoginApi.reportVerifyFailure(host + "user/grant", code, msg);
        callback.loadFailure(code, msg);
    }
}
