package app.data;

import java.util.ArrayList;

/**
 * The evaluation popups of one page, from one evaPopup entry.
 */
public final class EvaluationPopupList {
    public int pageId;
    /**
     * Starts empty and is never null, so entries can be added without a check.
     */
    public ArrayList<Notice> notices = new ArrayList<>();
}
