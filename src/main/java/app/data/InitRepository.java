/*
 * Sends one POST to game/init on the SDK host of the current API config, built from LoginApi's
 * init params and ApiParams headers. Two entry points share that request and differ only in the
 * HTTP listener that reads the reply: one for the startup config, one for the page links. The two
 * parse methods turn popup arrays from the reply into notices grouped by page.
 */
package app.data;

import com.m3839.sdk.common.GlobalManager;
import com.m3839.sdk.common.http.listener.OnHttpRequestListener;
import com.m3839.sdk.common.http.loader.HttpLoader;
import com.m3839.sdk.common.interfaces.OnRequestListener;
import com.m3839.sdk.login.LoginApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import app.check.ApiParams;

/**
 * Asks game/init for the startup config or the page links, and parses its popup lists.
 */
public final class InitRepository {

    public void fetchConfig(OnRequestListener listener) {
        // The repository is handed to the listener together with the caller's listener, so the
        // reply handler can reach this repository as well as report back.
        requestInit(new InitResponseListener(this, listener));
    }

    public void fetchPageTurn(OnRequestListener listener) {
        // Same request as fetchConfig; only the reply handling differs.
        requestInit(new PageLinksListener(listener));
    }

    private void requestInit(OnHttpRequestListener listener) {
        // A new loader per call, so a change of API environment is seen on the next request.
        new HttpLoader(GlobalManager.getInstance().getApiConfig().apiSDK3839Host())
                .requestPost("game/init", LoginApi.buildInitParams(), ApiParams.getHeaders(), listener);
    }

    /**
     * Groups the notices by pageId, keeping their order; a null array gives an empty map.
     */
    public HashMap<Integer, List<Notice>> parsePopups(JSONArray array) {
        HashMap<Integer, List<Notice>> popups = new HashMap<>();
        // The null check sits in the loop condition, so a null array skips the loop and an empty
        // map comes back.
        for (int i = 0; array != null && i < array.length(); i++) {
            Notice notice = new Notice();
            notice.parse(array.optJSONObject(i));
            // pageId is boxed to an Integer key; notices with the same pageId land in one list in
            // array order, e.g. pageIds 3, 5, 3 give {3: [first, third], 5: [second]}.
            List<Notice> notices = popups.get(notice.pageId);
            if (notices == null) {
                notices = new ArrayList<>();
                // The list is put into the map before the add, so the add below fills the stored
                // list.
                popups.put(notice.pageId, notices);
            }
            notices.add(notice);
        }
        return popups;
    }

    /**
     * Each entry is a pageId with its list of notices; a null array gives an empty list.
     */
    public ArrayList<EvaluationPopupList> parseEvaluationPopups(JSONArray array) {
        ArrayList<EvaluationPopupList> result = new ArrayList<>();
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject entry = array.optJSONObject(i);
            // Entries that are not JSON objects are skipped and add nothing to the result.
            if (entry == null) {
                continue;
            }
            EvaluationPopupList popups = new EvaluationPopupList();
            popups.pageId = entry.optInt("pageId");
            JSONArray list = entry.optJSONArray("list");
            // A missing or non-array "list" leaves the page with an empty notices list, but the
            // page is still added.
            for (int j = 0; list != null && j < list.length(); j++) {
                Notice notice = new Notice();
                notice.parse(list.optJSONObject(j));
                popups.notices.add(notice);
            }
            result.add(popups);
        }
        return result;
    }
}
