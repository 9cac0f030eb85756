/*
 * Signs a request by passing the five arguments, concatenated in this order with no separators, to
 * Md5Utils.md5; e.g. "1","2","a","3","k" passes "12a3k".
 */
package com.m3839.sdk.common.util;

import com.m3839.sdk.common.encrypt.Md5Utils;

/**
 * Request signatures.
 */
public class VerifyUtils {

    public static String getVerifySign(String gameId, String uid, String api, String time, String key) {
        return Md5Utils.md5(gameId + uid + api + time + key);
    }
}
