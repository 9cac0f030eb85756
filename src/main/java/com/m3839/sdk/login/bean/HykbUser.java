/*
 * Immutable value built by LoginFlow.onLoginSuccess from the stored uid, type and nick plus the
 * presenter's access token; UnionFcmUser extends it without adding fields.
 */
package com.m3839.sdk.login.bean;

/**
 * 登录成功的快爆用户信息。
 */
public class HykbUser {
    private final String userId;
    private final String nick;
    private final String type;
    private final String accessToken;

    public HykbUser(String userId, String nick, String type, String accessToken) {
        this.userId = userId;
        this.nick = nick;
        this.type = type;
        this.accessToken = accessToken;
    }

    public String getUserId() {
        return userId;
    }

    public String getNick() {
        return nick;
    }

    public String getType() {
        return type;
    }

    public String getAccessToken() {
        return accessToken;
    }
}
