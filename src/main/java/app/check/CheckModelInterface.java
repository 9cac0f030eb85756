/*
 * Model contract for the asynchronous check-config request made by CheckPresenter.
 */
package app.check;

import com.m3839.sdk.common.interfaces.IBaseModel;

public interface CheckModelInterface extends IBaseModel {
    void requestCheckConfig(CheckPresenter.ResultListener resultListener);
}
