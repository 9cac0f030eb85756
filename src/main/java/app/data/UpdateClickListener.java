/*
 * Handles the confirm tap on the update dialog: it opens the download URL through an external
 * viewer when possible, and otherwise falls back to a web page.
 */
package app.data;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.m3839.sdk.common.util.AppUtils;
import com.m3839.sdk.common.util.WebUtils;

import app.dialog.ActionDialog;

public final class UpdateClickListener implements View.OnClickListener {
    public final ActionDialog dialog;

    public UpdateClickListener(ActionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The direct VIEW intent is tried only when downloadUrl is non-empty and the version check
        // passes. Any exception from parse or startActivity, such as no matching activity, falls
        // through to the web fallback below.
        if (!TextUtils.isEmpty(dialog.info.downloadUrl)) {
            if (AppUtils.checkHykbVersionCode(dialog.getActivity())) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(dialog.info.downloadUrl));
                    dialog.getActivity().startActivity(intent);
                    return;
                } catch (Exception e) {
                }
            }
        }
        WebUtils.openWeb(dialog.getActivity(), dialog.info.webUrl, "http://www.gamebox.example");
    }
}
