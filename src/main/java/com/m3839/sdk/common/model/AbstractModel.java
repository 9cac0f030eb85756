package com.m3839.sdk.common.model;

import com.m3839.sdk.common.interfaces.IBaseModel;
import com.m3839.sdk.common.interfaces.IBasePresenter;

/**
 * Base of models: keeps the presenter that owns it.
 */
public abstract class AbstractModel implements IBaseModel {
    /**
     * Uses the runtime subclass's simple name, so each model logs under its own class name.
     */
    public final String TAG = getClass().getSimpleName();
    public final IBasePresenter presenter;

    /**
     * The presenter is fixed for the model's lifetime.
     */
    public AbstractModel(IBasePresenter presenter) {
        this.presenter = presenter;
    }
}
