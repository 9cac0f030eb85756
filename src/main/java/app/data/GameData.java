/*
 * Holds a result code together with page links keyed by integer page id, the payload that
 * GameDataFlow hands to its finish listener on success.
 */
package app.data;

import java.util.Map;

public final class GameData {
    public int code;
    public Map<Integer, PageLinks> pageLinks;

    public GameData(int code, Map<Integer, PageLinks> pageLinks) {
        this.code = code;
        this.pageLinks = pageLinks;
    }

    public Map<Integer, PageLinks> getPageLinks() {
        return pageLinks;
    }

    public int getCode() {
        return code;
    }
}
