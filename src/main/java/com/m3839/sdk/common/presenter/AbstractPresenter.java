package com.m3839.sdk.common.presenter;

import com.m3839.sdk.common.interfaces.IBaseModel;
import com.m3839.sdk.common.interfaces.IBasePresenter;
import com.m3839.sdk.common.interfaces.IBaseView;

/**
 * Base of presenters: keeps the view and creates the model through initModel in the constructor.
 */
public abstract class AbstractPresenter implements IBasePresenter {
    public final String TAG = getClass().getSimpleName();
    public IBaseView view;
    public IBaseModel model;

    public AbstractPresenter(IBaseView view) {
        this.view = view;
        // view is assigned first so initModel may read it. initModel runs before the subclass's
        // field initializers, so it must not depend on them.
        this.model = initModel();
    }

    /**
     * Called once from the base constructor. The result becomes the model field.
     */
    public abstract IBaseModel initModel();
}
