/*
 * Cancel-button click handler for ExitTipDialog that always passes action 20003, the exit-game
 * branch of handleAction.
 */
package com.m3839.sdk.login;

import android.view.View;

public final class DialogActionListener implements View.OnClickListener {
    public final ExitTipDialog dialog;
    public final int action;

    public DialogActionListener(ExitTipDialog dialog){
        this.dialog = dialog;
        this.action = 20003;
    }

    @Override
    public void onClick(View v) {
        ExitTipDialog.handleAction(dialog, action);
    }
}
