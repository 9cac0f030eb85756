/*
 * Sits between CheckModel and a CheckView. initModel creates the model, and loadCheckConfig starts
 * the request and later forwards the outcome to the view, either as a network error or as the
 * parsed CheckConfig. Results are dropped when the view reports that it is finishing.
 */
package app.check;

import com.m3839.sdk.common.interfaces.IBaseModel;
import com.m3839.sdk.common.interfaces.OnRequestListener;
import com.m3839.sdk.common.presenter.AbstractPresenter;

public final class CheckPresenter extends AbstractPresenter implements CheckPresenterInterface {

    public CheckPresenter(CheckView view) {
        super(view);
    }

    @Override
    public final IBaseModel initModel() {
        return new CheckModel(this);
    }

    public final void loadCheckConfig() {
        final CheckModelInterface model = ((CheckModelInterface) this.model);
        model.requestCheckConfig(new ResultListener() {
            @Override
            public final void loadFailure(int errorCode, String errorMsg) {
                // The reply can arrive after the view has started finishing; in that case no view
                // method runs, so no dialog is shown.
                if (((CheckView) view).isFinishing()) {
                    return;
                }
                ((CheckView) view).onNetworkError(errorCode, errorMsg);
            }

            @Override
            public final void loadSuccess(Object obj) {
                // Safe only because CheckResponseListener sends a CheckBean whose data is a
                // CheckConfig.
                CheckBean bean = (CheckBean) obj;
                if (((CheckView) view).isFinishing()) {
                    return;
                }
                ((CheckView) view).onCheckResult((CheckConfig) bean.getData());
            }
        });
    }

    /**
     * Listener receiving the result of the check config request.
     */
    public interface ResultListener extends OnRequestListener {
    }
}
