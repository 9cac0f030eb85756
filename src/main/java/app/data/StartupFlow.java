/*
 * Drives the startup sequence on an Activity. It checks connectivity and fetches the config
 * through the presenter. It then gates on the fast-runtime flag and the update dialog before
 * running the environment check. With no network it shows a retry dialog: confirm retries and
 * cancel kills the processes. The loaded config is kept in a field so notifyFlowFinish can pass it
 * to the finish listener with each result code; the field is still null when the flow ends before
 * a config arrives.
 */
package app.data;

import android.app.Activity;

import com.m3839.sdk.common.bean.ErrorBean;
import com.m3839.sdk.common.dialog.TipDialog;
import com.m3839.sdk.common.flow.IFlow;
import com.m3839.sdk.common.flow.IFlowFinishListener;
import com.m3839.sdk.common.util.AppUtils;
import com.m3839.sdk.common.util.ConditionUtils;
import com.m3839.sdk.common.util.NetworkUtils;

import app.dialog.ActionDialog;
import app.dialog.CancelClickListener;
import app.check.EnvCheckManager;
import app.callback.CheckCallback;

public final class StartupFlow implements IFlow, ForceSdkDialogView {

    public final StartupPresenter presenter;
    public Activity activity;
    public TipDialog tipDialog;
    public final IFlowFinishListener finishListener;
    public InitConfig config;

    public StartupFlow(Activity activity, ForceSdkResultListener finishListener) {
        this.activity = activity;
        this.finishListener = finishListener;
        this.presenter = new StartupPresenter(this);
    }

    @Override
    public void start() {
        if (!NetworkUtils.isConnected(activity)) {
            showNetworkTip();
            return;
        }
        presenter.requestConfig();
    }

    /**
     * The tip dialog is built once and reused. Later calls only show it again when it is not
     * visible, so repeated network failures never stack dialogs.
     */
    public void showNetworkTip() {
        if (tipDialog == null) {
            tipDialog = new TipDialog();
            tipDialog.setTitle("网络提示")
                    .setContent("当前网络不可用，请检查设备联网状态后重试。")
                    .setConfirm("确定")
                    .setCancel("取消")
                    .setOnCancelClickListener(v -> AppUtils.killAllProcess(activity))
                    .setOnConfirmClickListener(v -> {
                        // Fast double taps are dropped so that one tap cannot start two config
                        // requests.
                        if (ConditionUtils.isFastDoubleClick()) {
                            return;
                        }
                        retryIfConnected();
                    })
                    .show(activity);
        } else if (!tipDialog.isVisible()) {
            tipDialog.show(activity);
        }
    }

    public void retryIfConnected() {
        if (!NetworkUtils.isConnected(activity)) {
            showNetworkTip();
        } else {
            presenter.requestConfig();
        }
    }

    /**
     * A retry that succeeds arrives while the network tip may still be open, so it is dismissed
     * first.
     */
    public void handleConfig(InitConfig config) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }

        this.config = config;

        // Only a value of exactly 1 demands the fast runtime. If that check fails the flow stops
        // here, neither the update dialog nor the environment check runs, and the exit dialog from
        // checkFastRuntime is left on screen.
        if (config.getFastCheck() == 1) {
            if (!checkFastRuntime()) {
                return;
            }
        }

        DialogInfo dialogInfo = this.config.getForceUpdate();
        // A missing update description or a count of 0 or less skips the dialog and goes straight
        // to the environment check; a count of 2, for example, shows the dialog instead.
        if (dialogInfo == null || dialogInfo.count <= 0) {
            runInitCheck();
        } else {
            ActionDialog dialog = new ActionDialog();
            dialog.info = dialogInfo;
            dialog.setContent(dialogInfo.content);
            dialog.setCancel(dialog.info.cancelText);
            dialog.setConfirm(dialog.info.confirmText);
            dialog.setOnConfirmClickListener(new UpdateClickListener(dialog));
            dialog.setOnCancelClickListener(new CancelClickListener(dialog));
            // What follows when the dialog closes is left to ForceSdkExitListener; on this path,
            // this method does not call runInitCheck itself.
            dialog.listener = new ForceSdkExitListener(this);
            dialog.show(activity);
        }
    }

    /**
     * Passes only when both the version check and the runtime check succeed; otherwise it shows a
     * dialog with only an exit button and returns false.
     */
    private boolean checkFastRuntime() {
        if (AppUtils.checkHykbTollVersionCode(activity) && AppUtils.isQuickPlayRuntime(activity)) {
            return true;
        }
        TipDialog dialog = new TipDialog();
        dialog.setTitle("提示")
                .setContent("该游戏目前仅支持在快爆快玩环境下运行")
                .setConfirm("退出游戏")
                .show(activity)
                .setOnConfirmClickListener(new KillProcessClickListener(this, dialog));
        return false;
    }


    public void notifyFlowFinish(int code, String msg) {
        if (finishListener != null) {
            finishListener.onFlowFinish(config, code, msg);
        }
    }

    /**
     * Either callback ends the flow. Success reports 10000, and any failure reports 3002 with a
     * fixed message, so the checker's own code and msg are not passed on.
     */
    public void runInitCheck() {
        EnvCheckManager.getInstance().init(activity, new CheckCallback() {
            @Override
            public void onSuccess() {
                notifyFlowFinish(10000, "初始化流程结束");
            }

            @Override
            public void onFailure(int code, String msg) {
                notifyFlowFinish(3002, "快爆判断检测弹窗弹出");
            }
        });
    }

    @Override
    public boolean isFinishing() {
        return false;
    }

    @Override
    public void showNetworkBadDialog(ErrorBean errorBean) {

    }
}
