/*
 * Hides the dialog first, then reloads using the game id from the manager's param, which must
 * already be set.
 */
package com.m3839.sdk.single;

import android.view.View;

/**
 * 网络异常弹窗的重试按钮：关闭弹窗后重新加载配置。
 */
public final class RetryClickListener implements View.OnClickListener {
    public final UnionFcmManager manager;

    public RetryClickListener(UnionFcmManager manager) {
        this.manager = manager;
    }

    @Override
    public void onClick(View v) {
        manager.networkBadDialog.dismiss();
        manager.presenter.loadConfig(manager.param.getGameId());
    }
}
