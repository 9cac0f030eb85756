/*
 * Posts a log report form to sdk/log/report on the SDK host of the current API config, with the
 * given params and headers.
 */
package com.m3839.sdk.common.helper;

import com.m3839.sdk.common.GlobalManager;
import com.m3839.sdk.common.http.listener.OnHttpRequestListener;
import com.m3839.sdk.common.http.loader.HttpLoader;
import com.m3839.sdk.common.util.LogUtils;

import java.util.HashMap;

/**
 * Posts log reports to the SDK host.
 */
public class LogReportHelper {
    private static final String TAG = "LogReportHelper";

    /**
     * A null listener is replaced by one that only traces the answer.
     */
    public static void reportLog(HashMap params, HashMap headers, OnHttpRequestListener listener) {
        // When the caller passes no listener, an anonymous one logs the answer or the error code
        // and message, so the request is still sent and its result traced.
        new HttpLoader(GlobalManager.getInstance().getApiConfig().apiSDK3839Host()).requestPost("sdk/log/report",
                params, headers, listener != null ? listener : new OnHttpRequestListener() {
                    @Override
                    public void onResponseSuccess(String response) {
                        LogUtils.i(TAG, "reportLog success:" + response);
                    }

                    @Override
                    public void onResponseError(int code, String msg) {
                        LogUtils.i(TAG, "reportLog error code:" + code + ",msg:" + msg);
                    }
                });
    }
}
