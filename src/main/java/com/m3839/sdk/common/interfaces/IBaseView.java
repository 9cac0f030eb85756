package com.m3839.sdk.common.interfaces;

/**
 * View side of a presenter; results are dropped while it is finishing.
 */
public interface IBaseView {
    /**
     * True means the view is going away and any pending result should be dropped.
     */
    boolean isFinishing();
}
