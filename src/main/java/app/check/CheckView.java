/*
 * View side of the check: receives a request failure or the parsed config.
 */
package app.check;

import com.m3839.sdk.common.interfaces.IBaseView;

public interface CheckView extends IBaseView {
    void onNetworkError(int errorCode, String errorMsg);

    void onCheckResult(CheckConfig config);
}
