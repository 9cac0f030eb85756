package com.m3839.sdk.common.flow;

/**
 * Told when a flow ends, with its data, code and message.
 */
public interface IFlowFinishListener {
    /**
     * The code picks what follows, as 10000 and 10001 do in ForceSdkResultListener.
     */
    void onFlowFinish(Object data, int code, String msg);
}
