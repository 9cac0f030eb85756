/*
 * Writes the stored user fields into the shared preferences file on CommonMananger's context, each
 * with apply(), so the in-memory value is visible at once and the disk write happens later.
 */
package com.m3839.sdk.common.util;

import android.content.SharedPreferences;

import com.m3839.sdk.common.CommonMananger;

/**
 * Writes the stored user into the preferences that PreferencesUtils reads, on the SDK context.
 */
public class SharedDataUtil {

    private static SharedPreferences.Editor edit() {
        return PreferencesUtils.prefs(CommonMananger.getInstance().getContext()).edit();
    }

    public static void clearCache() {
        PreferencesUtils.clearCache(CommonMananger.getInstance().getContext());
    }

    public static void setUserNick(String nick) {
        edit().putString(PreferencesUtils.USER_NICK, nick).apply();
    }

    public static void setUserState(String uid, String type, String token) {
        // A value that contains "|" splits into more than three parts on read, which
        // HykbLogin.initSdk treats as no saved user.
        edit().putString(PreferencesUtils.USER_STATE, uid + "|" + type + "|" + token).apply();
    }

    public static void setLoginFirstTime(long seconds) {
        edit().putLong(PreferencesUtils.FIRST_TIME, seconds).apply();
    }
}
