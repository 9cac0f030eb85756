/*
 * Connects the startup flow to InitRepository: requestConfig starts a fetch, and its listener
 * feeds the parsed config or the failure back into the flow.
 */
package app.data;

import com.m3839.sdk.common.interfaces.IBasePresenter;
import com.m3839.sdk.common.interfaces.OnRequestListener;

public final class StartupPresenter implements IBasePresenter {

    public ForceSdkDialogView flowView;
    public InitRepository repository;

    public StartupPresenter(ForceSdkDialogView flowView) {
        this.flowView = flowView;
        this.repository = new InitRepository();
    }

    public void requestConfig() {
        repository.fetchConfig(new LoadListener());
    }

    /*************************************** callback ***********************************************/
    private class LoadListener implements OnRequestListener {

        @Override
        public void loadSuccess(Object object) {
            // The view is cast to StartupFlow, so both callbacks need the view passed to the
            // constructor to be that class; any other ForceSdkDialogView throws ClassCastException
            // here.
            InitConfig config = (InitConfig) object;
            ((StartupFlow) flowView).handleConfig(config);
        }

        @Override
        public void loadFailure(int code, String errMsg) {
            StartupFlow flow = (StartupFlow) flowView;
            // A code of -4000 reopens the network tip so the user can retry, which keeps the flow
            // alive; any other code ends the flow with the server's code and message.
            if (code == -4000) {
                flow.showNetworkTip();
            } else {
                flow.notifyFlowFinish(code, errMsg);
            }
        }
    }

}
