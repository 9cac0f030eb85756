/*
 * Holds one parsed server configuration: identity-card status, polling interval, remaining time,
 * token, and three groups of PopConfig pop-up descriptions (a general list, a countdown list and a
 * single offline entry). parse fills all of it from a JSON object, and the getters read the
 * results back. The fields are public and mutable, so parse and direct writes act on the same
 * state.
 */
package com.m3839.sdk.anti;

import com.m3839.sdk.common.util.LogUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class AntiConfig {

    public String token;
    public int idcardStatus;
    public int interval;
    public int timeRemaining;

    /**
     * A raw ArrayList; parse fills it only with PopConfig objects.
     */
    public ArrayList popConfigs;
    public PopConfig offlinePop;
    public ArrayList countdowns;

    public final int getIdcardStatus() {
        return idcardStatus;
    }

    public final ArrayList getPopConfigs() {
        return popConfigs;
    }

    /**
     * A null argument returns at once and leaves every field as it was. Missing keys fall back to
     * the org.json opt defaults: 0 for ints and "" for strings.
     */
    public final void parse(JSONObject json) {
        if (json == null) {
            return;
        }
        idcardStatus = json.optInt("idcard_status");
        interval = json.optInt("interval");
        timeRemaining = json.optInt("time_remaining");
        token = json.optString("token");
        JSONArray popConfigArray = json.optJSONArray("pop_config");
        // A new list is made on every parse, even when "pop_config" is absent, so earlier entries
        // are dropped and the list is never null afterwards. For example, an array of two objects
        // gives size 2, and a missing key gives size 0.
        popConfigs = new ArrayList();
        if (popConfigArray != null) {
            int len = popConfigArray.length();
            LogUtils.i("parsePopConfig", "1111111111111111 len:" + len);
            for (int i = 0; i < len; i++) {
                LogUtils.i("parsePopConfig", "222");
                JSONObject pop = popConfigArray.optJSONObject(i);
                // These entries read more keys than the countdown and offline ones: the
                // switch-account button and the three before_start values are parsed only here.
                PopConfig popConfig = new PopConfig();
                popConfig.setType(pop.optInt("type"));
                popConfig.setOnlyFirst(pop.optInt("only_first"));
                popConfig.setMoment(pop.optInt("moment"));
                popConfig.setTitle(pop.optString("title"));
                popConfig.setContent(pop.optString("content"));
                popConfig.setTips(pop.optJSONArray("tips"));
                popConfig.setLink(pop.optJSONObject("link"));
                popConfig.setButtons(pop.optJSONArray("buttons"));
                popConfig.setFinalButton(pop.optJSONObject("final"));
                popConfig.setCloseButton(pop.optJSONObject("close_button"));
                popConfig.setSwitchAccountButton(pop.optJSONObject("switch_account_button"));
                popConfig.setBeforeStart(pop.optInt("before_start"));
                popConfig.setBeforeStartText(pop.optString("before_start_text"));
                popConfig.setBeforeStartFormat(pop.optString("before_start_format"));


                LogUtils.i("parsePopConfig", "333");
                popConfigs.add(popConfig);
                LogUtils.i("parsePopConfig", "333 size:" + popConfigs.size());
            }
        }
        JSONArray delays = json.optJSONArray("countdown");
        // Same replacement rule as popConfigs: countdowns always becomes a fresh list, empty when
        // "countdown" is missing.
        countdowns = new ArrayList();
        if (delays != null) {
            int len = delays.length();
            for (int i = 0; i < len; i++) {
                JSONObject obj = delays.optJSONObject(i);
                PopConfig pop = new PopConfig();
                pop.type = obj.optInt("type");
                pop.onlyFirst = obj.optInt("only_first");
                pop.moment = obj.optInt("moment");
                pop.title = obj.optString("title");
                pop.content = obj.optString("content");
                pop.setTips(obj.optJSONArray("tips"));
                pop.setLink(obj.optJSONObject("link"));
                pop.setButtons(obj.optJSONArray("buttons"));
                pop.setFinalButton(obj.optJSONObject("final"));
                pop.setCloseButton(obj.optJSONObject("close_button"));
                countdowns.add(pop);
            }
        }

        JSONObject offObj = json.optJSONObject("offline");
        // Unlike the two lists, offlinePop is replaced only when "offline" is a JSON object.
        // Otherwise it keeps whatever it held before this call, including a value from an earlier
        // parse.
        if (offObj != null) {
            offlinePop = new PopConfig();
            offlinePop.type = offObj.optInt("type");
            offlinePop.onlyFirst = offObj.optInt("only_first");
            offlinePop.moment = offObj.optInt("moment");
            offlinePop.title = offObj.optString("title");
            offlinePop.content = offObj.optString("content");
            offlinePop.setTips(offObj.optJSONArray("tips"));
            offlinePop.setLink(offObj.optJSONObject("link"));
            offlinePop.setButtons(offObj.optJSONArray("buttons"));
            offlinePop.setFinalButton(offObj.optJSONObject("final"));
            offlinePop.setCloseButton(offObj.optJSONObject("close_button"));
        }
    }

    public final String getToken() {
        return token;
    }

    public final int getInterval() {
        return interval;
    }
}
