package app.data;

import app.dialog.ActionDialog;

/**
 * Cancel of an optional update: the flow goes on with the environment check.
 */
public final class ForceSdkExitListener implements ActionDialog.ActionListener {

    public final StartupFlow flow;

    public ForceSdkExitListener(StartupFlow flow) {
        this.flow = flow;
    }

    /**
     * Continues the flow with runInitCheck. The caller dismisses the dialog only after this
     * returns.
     */
    public void onCancel() {
        flow.runInitCheck();
    }
}
