/*
 * Computes MD5 over the given bytes, or over a string's UTF-8 bytes, and returns 32 lower-case hex
 * characters.
 */
package com.m3839.sdk.common.encrypt;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digests as lower-case hex.
 */
public class Md5Utils {

    public static String md5(String str) {
        // Encodes as UTF-8, so non-ASCII text hashes the same on any device.
        return md5(str.getBytes(StandardCharsets.UTF_8));
    }

    public static String md5(byte[] data) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
                // b & 0xff turns a negative byte into 0 to 255, and %02x pads it, e.g. byte -1
                // gives "ff" and byte 10 gives "0a".
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // MD5 is a required JDK algorithm, so this is not expected on a standard runtime.
            throw new IllegalStateException(e);
        }
    }
}
