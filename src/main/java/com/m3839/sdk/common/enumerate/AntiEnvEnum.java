package com.m3839.sdk.common.enumerate;

/**
 * The environment the anti-addiction SDK runs in.
 */
public enum AntiEnvEnum {
    /**
     * Adding or reordering constants changes their ordinal values.
     */
    PAY, SINGLE
}
