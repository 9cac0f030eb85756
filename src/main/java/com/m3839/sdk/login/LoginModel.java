/*
 * Model contract that sends a login check and reports it to a LoginRequestCallback.
 */
package com.m3839.sdk.login;

import com.m3839.sdk.common.interfaces.IBaseModel;

public interface LoginModel extends IBaseModel {
    void requestLogin(String uid, String nick,
                      String type, String token, LoginPresenter.LoginRequestCallback callback);
}
