package com.m3839.sdk.single;

/**
 * 交给游戏的登录用户信息。
 */
public final class UnionFcmUser {
    private final String userId;
    private final String nick;
    private final String type;
    private final String accessToken;

    public UnionFcmUser(String userId, String nick, String type, String accessToken) {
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
