/*
 * Holds the parsed startup settings: an update dialog description, two code entries, a fast-check
 * flag, notices grouped by integer key and a list of evaluation popups. InitResponseListener fills
 * it, and the startup flow reads the fast-check flag and the update dialog to decide what runs
 * next.
 */
package app.data;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class InitConfig {
    public DialogInfo forceUpdate;
    public CodeInfo activationCode;
    public CodeInfo giftBagCode;
    public int fastCheck;
    public Map<Integer, List<Notice>> popups;
    public List<EvaluationPopupList> evaPopups;

    public InitConfig(DialogInfo forceUpdate, CodeInfo activationCode,
                      CodeInfo giftBagCode, int fastCheck,
                      HashMap<Integer, List<Notice>> popups,
                      ArrayList<EvaluationPopupList> evaPopups) {
        this.forceUpdate = forceUpdate;
        this.activationCode = activationCode;
        this.giftBagCode = giftBagCode;
        this.fastCheck = fastCheck;
        this.popups = popups;
        this.evaPopups = evaPopups;
    }

    public int getFastCheck() {
        return fastCheck;
    }

    public DialogInfo getForceUpdate() {
        return forceUpdate;
    }
}
