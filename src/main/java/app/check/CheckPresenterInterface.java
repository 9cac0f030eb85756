/*
 * Marker contract for the check presenter; it adds nothing to IBasePresenter.
 */
package app.check;

import com.m3839.sdk.common.interfaces.IBasePresenter;

public interface CheckPresenterInterface extends IBasePresenter {
}
