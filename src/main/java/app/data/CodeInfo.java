package app.data;

import org.json.JSONObject;

/**
 * Activation or gift-bag code settings from the init reply.
 */
public final class CodeInfo {
    public int status;
    public String content;

    public void parse(JSONObject json) {
        if (json == null) {
            return;
        }
        // Missing keys read as 0 and an empty string, not null.
        status = json.optInt("status");
        content = json.optString("content");
    }
}
