package com.m3839.sdk.common.interfaces;

/**
 * Result of a model request.
 */
public interface OnRequestListener {
    /**
     * Called on success with the result; what type the object has is up to the model.
     */
    void loadSuccess(Object object);

    /**
     * Called on failure with an error code and message in place of a result.
     */
    void loadFailure(int code, String msg);
}
