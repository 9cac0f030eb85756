/*
 * A single callback carrying a result code and its message.
 */
package com.m3839.sdk.single;

/**
 * 防沉迷结果回调：code 100 为登录成功，其他为失败。
 */
public interface UnionFcmListener {
    void onFcm(int code, String message);
}
