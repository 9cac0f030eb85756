/*
 * Adds no state or behaviour; it only gives the user a type in this package.
 */
package com.m3839.sdk.single;

import com.m3839.sdk.login.bean.HykbUser;

/**
 * 交给游戏的登录用户信息，与登录模块的用户相同。
 */
public final class UnionFcmUser extends HykbUser {

    public UnionFcmUser(String userId, String nick, String type, String accessToken) {
        super(userId, nick, type, accessToken);
    }
}
