package com.m3839.sdk.common.dialog;

import android.app.Activity;

import com.m3839.sdk.common.CommonMananger;

/**
 * Network tip with a retry button; the text tells a bad network (-4000) from a server error.
 */
public class NetworkBadDialog extends TipDialog {

    public void show(Activity activity, int code) {
        CommonMananger manager = CommonMananger.getInstance();
        // Only -4000 gets the network text. Every other code, HTTP status or server code alike,
        // shows the server error text.
        setTitle("网络提示").setConfirm("重试")
                .setContent(code == -4000 ? manager.getNetworkBadContent() : manager.getServerErrorContent())
                .show(activity);
    }
}
