package com.m3839.sdk.common.interfaces;

/**
 * Marker for presenters.
 */
public interface IBasePresenter {
}
