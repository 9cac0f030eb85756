package app.data;

import com.m3839.sdk.common.bean.ErrorBean;
import com.m3839.sdk.common.interfaces.IBaseView;

/**
 * View side of the startup flow.
 */
public interface ForceSdkDialogView extends IBaseView {
    /**
     * Shows the network tip for a failed request, with its code and message.
     */
    void showNetworkBadDialog(ErrorBean errorBean);
}
