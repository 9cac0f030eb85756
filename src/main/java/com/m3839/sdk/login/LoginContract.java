/*
 * Extends the marker presenter with the two result handlers; LoginFlow.WebLoginCallback passes the
 * web dialog's status straight into handleLoginWebResult as code.
 */
package com.m3839.sdk.login;

import android.content.Intent;

import com.m3839.sdk.common.interfaces.IBasePresenter;

/**
 * 登录 presenter：处理快爆 App 授权和 H5 登录页返回的结果。
 */
public interface LoginContract extends IBasePresenter {
    void handleLoginActivityResult(int requestCode, int resultCode, Intent data);

    void handleLoginWebResult(String username, int code, String msg);
}
