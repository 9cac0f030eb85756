/*
 * Confirm-button handler tied to one ExitTipDialog.
 */
package com.m3839.sdk.login;

import android.view.View;

/**
 * ExitTipDialog 的确认按钮：关闭弹窗后重新登录（action 20004）。
 */
public final class ConfirmClickListener implements View.OnClickListener {
    public final ExitTipDialog dialog;

    public ConfirmClickListener(ExitTipDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Dismissed first, so the dialog is already closed when handleAction receives it.
        dialog.dismiss();
        ExitTipDialog.handleAction(dialog, 20004);
    }
}
