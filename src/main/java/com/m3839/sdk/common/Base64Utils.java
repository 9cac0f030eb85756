package com.m3839.sdk.common;

import android.util.Base64;

/**
 * Base64 over android.util.Base64; encoded output has no line breaks.
 */
public class Base64Utils {

    public static byte[] encode(byte[] data) {
        // NO_WRAP keeps the output on one line, fit for a header value.
        return Base64.encode(data, Base64.NO_WRAP);
    }

    public static byte[] decode(byte[] data) {
        return Base64.decode(data, Base64.DEFAULT);
    }
}
