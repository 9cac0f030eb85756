/*
 * LoginFlow implements these calls, sending errors and success to the login listener and showing
 * the reset and switch prompts with the same tip dialog.
 */
package com.m3839.sdk.login;

import com.m3839.sdk.common.interfaces.IBaseView;

/**
 * 登录界面：显示登录失败、成功以及账号重置、切换账号的提示。
 */
public interface LoginView extends IBaseView {
    void showError(int code, String msg);

    void onLoginSuccess();

    void showResetDialog(String msg, String exitText, String okText);

    void showSwitchDialog(String msg, String exitText, String okText);
}
