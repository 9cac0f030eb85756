/*
 * Click handler for a tip dialog's button: it closes the dialog, then ends every process of the
 * app through AppUtils, using the activity kept by the startup flow.
 */
package app.data;

import android.view.View;

import com.m3839.sdk.common.dialog.TipDialog;
import com.m3839.sdk.common.util.AppUtils;

/**
 * Closes the dialog and ends the game's processes.
 */
public final class KillProcessClickListener implements View.OnClickListener {

    public final StartupFlow flow;
    public final TipDialog dialog;

    public KillProcessClickListener(StartupFlow flow, TipDialog dialog) {
        this.flow = flow;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Dismissed first, so the dialog is not left attached while the processes are killed.
        dialog.dismiss();
        AppUtils.killAllProcess(flow.activity);
    }
}
