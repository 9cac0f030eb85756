package app.data;

import org.json.JSONObject;

/**
 * Forced-update dialog settings: a count above 0 shows the dialog, type 2 makes cancel exit.
 */
public final class DialogInfo {
    public int count;
    public int type;
    public String content;
    public String cancelText;
    public String confirmText;
    public String downloadUrl;
    public String webUrl;

    /**
     * A null json leaves the defaults, so count stays 0 and no dialog shows.
     */
    public void parse(JSONObject json) {
        if (json == null) {
            return;
        }
        // A missing key gives 0 or an empty string, never an exception, so a partial reply still
        // parses. An absent count keeps the dialog hidden.
        count = json.optInt("count");
        type = json.optInt("type");
        content = json.optString("content");
        cancelText = json.optString("cancelText");
        confirmText = json.optString("confirmText");
        downloadUrl = json.optString("downloadUrl");
        webUrl = json.optString("webUrl");
    }
}
