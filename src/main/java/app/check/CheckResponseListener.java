/*
 * Turns the raw HTTP reply for the check-config request into a call on the presenter's listener.
 * Transport errors pass through with their own code and message. An empty body, or any exception
 * while reading the JSON, becomes a failure with code -1. Otherwise the server's status code
 * decides between delivering the parsed bean and reporting a failure.
 */
package app.check;

import android.text.TextUtils;

import com.m3839.sdk.common.CommonMananger;
import com.m3839.sdk.common.R;
import com.m3839.sdk.common.http.listener.OnHttpRequestListener;
import com.m3839.sdk.common.interfaces.OnRequestListener;
import com.m3839.sdk.common.util.LogUtils;

import org.json.JSONObject;

public final class CheckResponseListener implements OnHttpRequestListener {
    public final CheckModel model;
    public final OnRequestListener listener;

    public CheckResponseListener(CheckModel model, CheckPresenter.ResultListener listener) {
        this.model = model;
        this.listener = listener;
    }

    @Override
    public final void onResponseError(int code, String msg) {
        LogUtils.i(model.TAG, "check onResponseError code:" + code + ",msg:" + msg);
        // Every listener call is null-checked, so with no listener the reply is only logged.
        if (this.listener != null) {
            this.listener.loadFailure(code, msg);
        }
    }

    @Override
    public final void onResponseSuccess(String respond) {
        LogUtils.i(model.TAG, "check onResponseSuccess response:" + respond);
        // A null or empty body is reported as -1 with the common SDK's localized server-exception
        // string.
        if (TextUtils.isEmpty(respond)) {
            if (this.listener != null) {
                this.listener.loadFailure(-1, CommonMananger.getInstance().getContext().getString(R.string.hykb_common_server_exception));
            }
        } else {
            try {
                JSONObject jo = new JSONObject(respond);
                CheckBean bean = new CheckBean();
                bean.setCode(jo.optInt("code"));
                bean.setMsg(jo.optString("msg"));
                LogUtils.i(model.TAG, "code:" + bean.getCode() + ":" + bean.getMsg());
                // The config is attached before parsing, so on success bean.getData() is this same
                // object, filled in by parse.
                CheckConfig checkConfig = new CheckConfig();
                bean.setData(checkConfig);
                JSONObject data = jo.optJSONObject("data");
                // Only code 1000 counts as success; any other code is reported as a failure with
                // the server's code and message.
                switch (bean.getCode()) {
                    case 1000:
                        // A missing or non-object data field makes parse throw, and the catch
                        // below turns that into -1.
                        checkConfig.parse(data);
                        if (this.listener != null) {
                            this.listener.loadSuccess(bean);
                        }
                        break;
                    default:
                        if (this.listener != null) {
                            this.listener.loadFailure(bean.getCode(), bean.getMsg());
                        }
                        break;
                }
            } catch (Exception e) {
                if (this.listener != null) {
                    this.listener.loadFailure(-1, e.getMessage());
                }
            }
        }
    }
}
