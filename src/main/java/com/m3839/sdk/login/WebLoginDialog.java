/*
 * Web dialog that loads the H5 login page and passes its results to a LoginFlow.WebLoginCallback.
 * getUrl adds orientation, game id, a key and the SDK version as query parameters. A back press or
 * a close dismisses the dialog and reports onDialogClose. A login callback dismisses only on
 * status 100 but forwards every status.
 */
package com.m3839.sdk.login;

import com.m3839.sdk.common.CommonMananger;
import com.m3839.sdk.common.dialog.AbstractWebDialog;
import com.m3839.sdk.common.helper.URLHelper;

public final class WebLoginDialog extends AbstractWebDialog {

    public WebLoginListener listener;

    public WebLoginDialog() {
    }

    public void setListener(LoginFlow.WebLoginCallback listener) {
        this.listener = listener;
    }

    @Override
    public String getUrl() {
        return URLHelper.getHelper().loginH5() + "?orientaion=" + CommonMananger.getInstance().getOrientation() + "&gid=" + CommonMananger.getInstance().getGameId()
                + "&key=YOUR_SDK_SIGN_KEY&version=1.2.4.0";
    }

    @Override
    public void onKeyCodeBackListener() {
        super.onKeyCodeBackListener();
        dismiss();
        if (listener != null) {
            ((LoginFlow.WebLoginCallback) listener).onDialogClose();
        }
    }

    @Override
    public void onLoginCallback(String username, int status, String msg) {
        super.onLoginCallback(username, status, msg);
        // Any other status leaves the dialog showing, while the result is still forwarded.
        if (status == 100) {
            dismiss();
        }
        if (listener != null) {
            ((LoginFlow.WebLoginCallback) listener).onWebLoginResult(username, status, msg);
        }
    }

    @Override
    public void onLoginClose() {
        super.onLoginClose();
        dismiss();
        if (listener != null) {
            ((LoginFlow.WebLoginCallback) listener).onDialogClose();
        }
    }

    public interface WebLoginListener {
    }
}
