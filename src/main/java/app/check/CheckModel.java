/*
 * Fetches the check config over HTTP. It posts ApiParams' signed body and headers to the SDK host
 * taken from the global API config. The reply goes through a CheckResponseListener to the
 * presenter's listener.
 */
package app.check;

import com.m3839.sdk.common.GlobalManager;
import com.m3839.sdk.common.http.loader.HttpLoader;
import com.m3839.sdk.common.model.AbstractModel;

public final class CheckModel extends AbstractModel implements CheckModelInterface {
    public final HttpLoader httpLoader;

    public CheckModel(CheckPresenterInterface presenter) {
        super(presenter);
        // The host is read once here, so later changes to the API config do not affect this
        // loader.
        this.httpLoader = new HttpLoader(GlobalManager.getInstance().getApiConfig().apiSDK3839Host());
    }

    @Override
    public final void requestCheckConfig(CheckPresenter.ResultListener resultListener) {
        this.httpLoader.requestPost(
                "game/forceSdk/getCheckConfig",
                ApiParams.getSignedParams(), ApiParams.getHeaders(),
                new CheckResponseListener(this, resultListener)
        );
    }
}
