/*
 * Model that sends the user/grant check through LoginApi, wrapping the caller's
 * LoginRequestCallback in a GrantListener that parses the reply.
 */
package com.m3839.sdk.login;

import com.m3839.sdk.common.model.AbstractModel;
import com.m3839.sdk.common.util.LogUtils;

/**
 * 登录 model：向服务器校验用户。
 */
public final class LoginModelImpl extends AbstractModel implements LoginModel {

    public LoginModelImpl(LoginPresenter presenter) {
        super(presenter);
    }

    @Override
    public void requestLogin(String uid, String nick, String type, String token,
                             LoginPresenter.LoginRequestCallback callback) {
        // The token is left out of the log line.
        LogUtils.i(TAG, "requestLogin uid:" + uid + ",type:" + type);
        LoginApi.grantUser(uid, type, token, new GrantListener(callback));
    }
}
