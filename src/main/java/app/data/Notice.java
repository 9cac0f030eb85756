/*
 * Reads one notice from JSON, which gives a page id, a title, content and a list of buttons, each
 * with a caption and two link strings.
 */
package app.data;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class Notice {
    public int pageId;
    public String title;
    public String content;

    public ArrayList<NoticeButton> buttons;

    /**
     * A null object leaves every field untouched, so buttons stays null; otherwise buttons is
     * replaced by a fresh list, which is empty when the button array is missing or empty.
     */
    public void parse(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        pageId = jsonObject.optInt("pageId");
        title = jsonObject.optString("title");
        content = jsonObject.optString("content");
        JSONArray row = jsonObject.optJSONArray("button");
        buttons = new ArrayList<>();
        if (row != null && row.length() > 0) {
            for (int i = 0, h = row.length(); i < h; i++) {
                JSONObject object = row.optJSONObject(i);
                NoticeButton bean = new NoticeButton();
                // An entry that is not an object still adds a button with all fields null, so the
                // list keeps one entry per array slot and the indexes line up.
                if (object != null) {
                    bean.content = object.optString("content");
                    bean.kbLink = object.optString("kbLink");
                    bean.h5Link = object.optString("h5Link");
                }
                buttons.add(bean);
            }
        }
    }

    public static final class NoticeButton {
        public String content;
        public String kbLink;
        public String h5Link;
    }
}
