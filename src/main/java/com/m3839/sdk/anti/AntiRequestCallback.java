package com.m3839.sdk.anti;

import com.m3839.sdk.common.interfaces.OnRequestListener;

/**
 * 防沉迷请求的回调。
 */
public interface AntiRequestCallback extends OnRequestListener {
}
