package com.m3839.sdk.login;

import com.m3839.sdk.common.http.listener.OnHttpRequestListener;

/**
 * 获取 accessToken 请求的回调，由调用方实现。
 */
public interface AccessTokenListener extends OnHttpRequestListener {
}
