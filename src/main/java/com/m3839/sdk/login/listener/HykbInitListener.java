/*
 * Implemented by FcmLoginListener, which treats onSwitchUser like onInitSuccess.
 */
package com.m3839.sdk.login.listener;

import com.m3839.sdk.login.bean.HykbUser;

/**
 * 登录结果监听：初始化（或登录）成功、失败以及切换账号的回调。
 */
public interface HykbInitListener {
    void onInitSuccess(HykbUser user);

    void onInitError(int code, String msg);

    void onSwitchUser(boolean switched, int code, HykbUser user);
}
