package app.widget;

import android.app.Activity;

import com.m3839.sdk.common.dialog.TipDialog;

/**
 * Tip dialog that shows one text with the buttons set before.
 */
public class ConfirmDialog extends TipDialog {

    /**
     * Title and buttons must be set before this; show also records the activity.
     */
    public void showContent(Activity activity, String content) {
        setContent(content);
        show(activity);
    }
}
