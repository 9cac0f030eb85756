package app.dialog;

import com.m3839.sdk.common.dialog.TipDialog;

import app.data.DialogInfo;

/**
 * Tip dialog that carries the listener and dialog info read by CancelClickListener.
 */
public class ActionDialog extends TipDialog {
    public ActionListener listener;
    public DialogInfo info;

    public interface ActionListener {
    }
}
