/*
 * Holds the server's environment-check settings: two lists of apps to look for on the device, plus
 * the tip texts and website used when a check fails. parse fills every field from one JSON object
 * and replaces both lists wholesale, so calling it again discards earlier results.
 */
package app.check;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class CheckConfig {
    public String checkTip;// 渠道（混服）app检测未通过提示
    public String website;//渠道（混服）app官网url
    public String illegalAppTip;// 非法app提示，{appname} 替换为检测到的应用名
    public ArrayList<AppInfo> checkApps;
    public ArrayList<AppInfo> illegalApps;

    public ArrayList<AppInfo> getCheckApps() {
        return checkApps;
    }

    public String getCheckTip() {
        return checkTip;
    }

    public ArrayList<AppInfo> getIllegalApps() {
        return illegalApps;
    }

    public String getIllegalAppTip() {
        return illegalAppTip;
    }

    public String getWebsite() {
        return website;
    }

    /**
     * Missing arrays give empty lists, never null ones. A null data argument throws
     * NullPointerException, which the caller's catch reports as a failure.
     */
    public void parse(JSONObject data) {
        JSONArray checkApp = data.optJSONArray("checkApp");
        JSONArray illegalApp = data.optJSONArray("illegalApp");
        ArrayList<AppInfo> checkApps = new ArrayList<>();
        if (checkApp != null) {
            int length = checkApp.length();
            for (int i = 0; i < length; i++) {
                JSONObject jo = checkApp.optJSONObject(i);
                AppInfo app;
                // Array elements that are not JSON objects are skipped, so the list can be shorter
                // than the array; for example, [{...}, 5] yields one entry.
                if (jo == null) {
                    app = null;
                } else {
                    app = new AppInfo();
                    // optString gives an empty string for a missing key rather than null.
                    app.packageName = jo.optString("packageName");
                    app.appName = jo.optString("appName");
                }
                if (app != null) {
                    checkApps.add(app);
                }
            }
        }
        this.checkApps = checkApps;
        // Missing tip or website keys become empty strings, so the getters never return null for
        // them after parse.
        this.checkTip = data.optString("checkTip");
        this.website = data.optString("website");

        ArrayList<AppInfo> illegalApps = new ArrayList<>();
        if (illegalApp != null) {
            int length = illegalApp.length();
            for (int i = 0; i < length; i++) {
                JSONObject jo = illegalApp.optJSONObject(i);
                AppInfo illegal;
                if (jo == null) {
                    illegal = null;
                } else {
                    illegal = new AppInfo();
                    illegal.packageName = jo.optString("packageName");
                    illegal.appName = jo.optString("appName");
                }
                if (illegal != null) {
                    illegalApps.add(illegal);
                }
            }
        }
        this.illegalApps = illegalApps;
        this.illegalAppTip = data.optString("illegalAppTip");
    }
}
