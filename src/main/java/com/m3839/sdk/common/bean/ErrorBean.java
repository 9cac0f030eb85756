package com.m3839.sdk.common.bean;

/**
 * An error code and message.
 */
public class ErrorBean extends BaseBean {
}
