package com.m3839.sdk.common.flow;

/**
 * A step of the start-up that runs on start.
 */
public interface IFlow {
    /**
     * Begins the step; the step has not necessarily ended when this returns.
     */
    void start();
}
