/*
 * Parses the page-turn HTTP reply into a map from page id to PageLinks and records the qqKey value
 * on the shared CommonMananger. It then hands the map to the request listener. Transport errors
 * and any code other than 1000 go to loadFailure.
 */
package app.data;

import com.m3839.sdk.common.CommonMananger;
import com.m3839.sdk.common.http.listener.SimpleHttpRequestListener;
import com.m3839.sdk.common.interfaces.OnRequestListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PageLinksListener extends SimpleHttpRequestListener {

    public final OnRequestListener listener;

    public PageLinksListener(OnRequestListener listener) {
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
        int code = jsonObject.getInt("code");
        String msg = jsonObject.getString("msg");
        JSONObject dataObject = jsonObject.optJSONObject("data");
        if (code == 1000) {
            // pageTurn
            JSONArray jsonArray = dataObject.optJSONArray("pageTurn");
            Map<Integer, PageLinks> pageLinks = new HashMap<>();
            // Entries are put in array order, so when two entries share a pageId the later one
            // wins; an entry with no pageId is stored under 0, because optInt returns that
            // default.
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject pageTurn = jsonArray.optJSONObject(i);
                int pageId = pageTurn.optInt("pageId");
                String kbLink = pageTurn.optString("kbLink");
                String h5Link = pageTurn.optString("h5Link");
                PageLinks links = new PageLinks(kbLink, h5Link);
                pageLinks.put(pageId, links);
            }
            // getString throws JSONException when qqKey is missing, which stops before
            // loadSuccess. The key is stored before the listener runs, so listener code can
            // already read it.
            String qqKey = dataObject.getString("qqKey");
            CommonMananger.getInstance().setQqGroupUrl(qqKey);
            if (listener != null) {
                listener.loadSuccess(pageLinks);
            }
        } else {
            onError(code, msg);
        }
    }
}
