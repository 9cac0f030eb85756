/*
 * Cancel handler for an ActionDialog. It does nothing when the dialog has no listener. For info
 * type 2 it dismisses and kills all processes; otherwise it calls the listener's onCancel, then
 * dismisses.
 */
package app.dialog;

import android.view.View;

import com.m3839.sdk.common.util.AppUtils;

import app.data.ForceSdkExitListener;

public final class CancelClickListener implements View.OnClickListener {
  public final ActionDialog dialog;

  public CancelClickListener(ActionDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public final void onClick(View v) {
    if (dialog.listener == null) {
      return;
    }

    if (dialog.info.type == 2) {
      dialog.dismiss();
      AppUtils.killAllProcess(this.dialog.getActivity());
    } else {
      ((ForceSdkExitListener) dialog.listener).onCancel();
      dialog.dismiss();
    }
  }
}
