/*
 * Unlike UnionFcmListener, success carries a UnionFcmUser rather than a code.
 */
package com.m3839.sdk.single;

/**
 * 防沉迷结果回调（新版）：成功给出用户，失败给出错误码和信息。
 */
public interface UnionV2FcmListener {
    void onSucceed(UnionFcmUser user);

    void onFailed(int code, String message);
}
