/*
 * Immutable pair filled by FcmPresenter, which defaults validDays to 0 and content to "" when the
 * reply omits them.
 */
package com.m3839.sdk.single;

/**
 * 登录开关配置：登录协议的有效天数和协议内容。
 */
public final class LoginSwitchConfig {
    private final int validDays;
    private final String content;

    public LoginSwitchConfig(int validDays, String content) {
        this.validDays = validDays;
        this.content = content;
    }

    public int getValidDays() {
        return validDays;
    }

    public String getContent() {
        return content;
    }
}
