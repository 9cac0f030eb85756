package com.m3839.sdk.common.interfaces;

/**
 * Marker for the model side of a presenter.
 */
public interface IBaseModel {
}
