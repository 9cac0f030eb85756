/*
 * Turns the raw startup-config HTTP reply into an InitConfig and hands it to the request listener,
 * or reports an error code and message to loadFailure.
 */
package app.data;

import com.m3839.sdk.common.http.listener.SimpleHttpRequestListener;
import com.m3839.sdk.common.interfaces.OnRequestListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class InitResponseListener extends SimpleHttpRequestListener {

    public final InitRepository repository;
    public final OnRequestListener listener;

    public InitResponseListener(InitRepository repository, OnRequestListener listener) {
        this.repository = repository;
        this.listener = listener;
    }

    @Override
    public void onError(int code, String errMsg) {
        if (listener != null) {
            listener.loadFailure(code, errMsg);
        }
    }

    @Override
    public void onResult(String result) throws JSONException {
        JSONObject jsonObject = new JSONObject(result);
        // getInt and getString throw JSONException when code or msg is missing, so such a reply
        // leaves as an exception rather than through onError.
        int code = jsonObject.getInt("code");
        String msg = jsonObject.getString("msg");
        JSONObject dataObject = jsonObject.optJSONObject("data");
        // Only code 1000 means success; any other value, for example 1001, goes through onError
        // with the server's msg, so both failure kinds reach loadFailure the same way.
        if (code == 1000) {
            // 强更信息
            JSONObject forceUpdateJson = dataObject.optJSONObject("forceUpdate");
            DialogInfo forceUpdateBean = new DialogInfo();
            // optJSONObject yields null when forceUpdate is absent, and that null is passed to
            // parse; the bean is created either way, so the config holds an object here.
            forceUpdateBean.parse(forceUpdateJson);

            // 激活码
            JSONObject activationCodeJson = dataObject.optJSONObject("activationCode");
            CodeInfo activationCodeBean = new CodeInfo();
            activationCodeBean.parse(activationCodeJson);

            // 礼包码
            JSONObject giftBagCodeJson = dataObject.optJSONObject("giftBagCode");
            CodeInfo giftBagCodeBean = new CodeInfo();
            giftBagCodeBean.parse(giftBagCodeJson);

            // fastCheck
            int fastCheck = dataObject.optInt("fastCheck");

            // popup
            JSONArray popupList = dataObject.optJSONArray("popup");
            // If the popup or evaPopup arrays are absent, the repository parsers receive null.
            HashMap<Integer, List<Notice>> popups = repository.parsePopups(popupList);

            // evaPopup
            JSONArray evaList = dataObject.optJSONArray("evaPopup");
            ArrayList<EvaluationPopupList> evaPopups = repository.parseEvaluationPopups(evaList);

            InitConfig config = new InitConfig(forceUpdateBean, activationCodeBean, giftBagCodeBean,
                    fastCheck, popups, evaPopups);

            if (listener != null) {
                listener.loadSuccess(config);
            }
        } else {
            onError(code, msg);
        }
    }
}
