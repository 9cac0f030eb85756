/*
 * Bridges login results to UnionFcmManager.notifyFcm and closes the registered policy dialog on
 * success.
 */
package com.m3839.sdk.single;

import com.m3839.sdk.login.bean.HykbUser;
import com.m3839.sdk.login.listener.HykbInitListener;

/**
 * 登录结果监听：成功通知 code 100 并关闭登录协议弹窗，失败原样通知。
 */
public final class FcmLoginListener implements HykbInitListener {
    public final UnionFcmManager manager;

    public FcmLoginListener(UnionFcmManager manager) {
        this.manager = manager;
    }

    @Override
    public void onInitSuccess(HykbUser user) {
        // The user is not passed on; success is signalled only by code 100, then the policy dialog
        // is dismissed if one was registered.
        manager.notifyFcm(100, "Login Success");
        if (manager.loginPolicyDialog != null) {
            manager.loginPolicyDialog.dismiss();
        }
    }

    @Override
    public void onInitError(int code, String msg) {
        manager.notifyFcm(code, msg);
    }

    @Override
    public void onSwitchUser(boolean switched, int code, HykbUser user) {
        // Every switch result, whatever switched and code are, is reported as a success.
        onInitSuccess(user);
    }
}
