package com.m3839.sdk.common.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads the SDK's one preferences file, which SharedDataUtil writes.
 */
public class PreferencesUtils {
    static final String USER_STATE = "user_state";
    static final String USER_NICK = "user_nick";
    static final String FIRST_TIME = "first_time";

    /**
     * The single "hykb_sdk" file shared with SharedDataUtil. Both classes must keep using this
     * name and these keys.
     */
    static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("hykb_sdk", Context.MODE_PRIVATE);
    }

    /**
     * First login time in seconds, 0 when unset.
     */
    public static long getFirstTime(Context context) {
        return prefs(context).getLong(FIRST_TIME, 0L);
    }

    /**
     * "uid|type|token" of the stored user, "" when unset.
     */
    public static String getUserState(Context context) {
        // Expected format is "uid|type|token", for example "7|1|abc"; readers split it on "|".
        return prefs(context).getString(USER_STATE, "");
    }

    public static String getUserNick(Context context) {
        return prefs(context).getString(USER_NICK, "");
    }

    /**
     * The key is built per uid, for example "real_name_status_7". Returns 0 when nothing was
     * stored for that uid.
     */
    public static int getRealNameStatus(Context context, String uid) {
        return prefs(context).getInt("real_name_status_" + uid, 0);
    }

    /**
     * Clears every key in the file, including all per-uid real-name statuses.
     */
    public static void clearCache(Context context) {
        prefs(context).edit().clear().apply();
    }
}
