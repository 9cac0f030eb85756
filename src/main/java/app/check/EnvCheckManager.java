/*
 * Singleton that runs an install-environment check for a game. init stores the activity and
 * callback and asks the presenter for the server config; the presenter later calls back into this
 * class as its CheckView. With the config, it first requires at least one listed channel app to be
 * installed, then requires that no listed illegal app is installed. The first check that fails
 * shows a dialog and reports a numeric failure code to the callback. A network error also reports
 * to the callback, then shows a dialog whose button kills all processes.
 */
package app.check;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.m3839.sdk.common.base.AbstractManager;
import com.m3839.sdk.common.dialog.TipDialog;
import com.m3839.sdk.common.util.AppUtils;
import com.m3839.sdk.common.util.LogUtils;

import java.util.ArrayList;

import app.callback.CheckCallback;
import app.widget.ConfirmDialog;

public class EnvCheckManager extends AbstractManager implements CheckView {

    /**
     * Set by init and replaced on each call; every notification checks it for null first.
     */
    public CheckCallback callback;

    public final CheckPresenterInterface presenter;

    /**
     * Private, so the only instance is Holder.instance; the presenter gets this manager as its
     * view.
     */
    private EnvCheckManager() {
        presenter = new CheckPresenter(this);
    }

    /**
     * The instance is created when Holder is first initialized, which the JVM does once and
     * thread-safely.
     */
    public static EnvCheckManager getInstance() {
        return EnvCheckManager.Holder.instance;
    }

    @Override
    public void onNetworkError(int code, String msg) {
        // The callback hears about the failure before the exit dialog is shown.
        if (callback != null) {
            callback.onFailure(code, msg);
        }
        // Declared final so the click listener can dismiss it; activity is the inherited field set
        // in init.
        final TipDialog tipDialog = new TipDialog();
        tipDialog.setTitle("网络提示")
                .setContent("当前网络异常，请检查设备联网状态后重试")
                .setConfirm("退出游戏").show(activity)
                .setOnConfirmClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        tipDialog.dismiss();
                        AppUtils.killAllProcess(activity);
                    }
                });
    }

    /**
     * Failure codes: 101 for any exception during the checks, 102 when no channel app is
     * installed, and 103 when an illegal app is installed. The illegal-app check runs only after
     * the channel check passes, so at most one of the two check dialogs appears.
     */
    @Override
    public void onCheckResult(CheckConfig checkConfig) {
        try {
            boolean isCheck = checkChannelApps(checkConfig);
            if (isCheck) {
                isCheck = checkIllegalApps(checkConfig);
                if (isCheck) {
                    if (callback != null) {
                        callback.onSuccess();
                    }
                } else {
                    if (callback != null) {
                        callback.onFailure(103, "存在恶意应用");
                    }
                }
            } else {
                if (callback != null) {
                    callback.onFailure(102, "未安装关联App");
                }
            }
        } catch (Exception e) {
            // Whatever throws, including a null config, the callback only gets 101.
            if (callback != null) {
                callback.onFailure(101, "检测异常");
            }
        }
    }


    public void init(Activity activity, CheckCallback callback) {
        // Both fields are set before the request starts because the results read them. Each call
        // sends a fresh request.
        this.activity = activity;
        this.callback = callback;
        ((CheckPresenter) presenter).loadCheckConfig();
    }

    /**
     * 渠道（混服）app检测
     *
     * @return true 通过   false 不通过
     */
    private boolean checkChannelApps(final CheckConfig checkConfig) {
        ArrayList<AppInfo> apps = checkConfig.getCheckApps();
        // A missing or empty list passes, so a config with no channel apps skips this check.
        if (apps == null) {
            return true;
        }
        if (apps.size() <= 0) {
            return true;
        }
        // count acts as a found flag. It becomes 1 on the first installed package and the loop
        // stops; for example, with [a, b, c] and only b installed, a and b are looked up, then the
        // loop breaks.
        int count = 0;
        for (int i = 0; i < apps.size(); i++) {
            if (AppUtils.getPackageInfo(activity, apps.get(i).getPackageName()) != null) {
                count = 1;
                LogUtils.i(TAG, "checkEnvFromChannelApp packageName:" + apps.get(i).getPackageName());
                break;
            }
        }
        LogUtils.i(TAG, "=============," + checkConfig.getCheckTip() + "," + checkConfig.getIllegalAppTip() + ",count:" + count);
        if (count < 1) {
            // The dialog is shown and false is returned at once, so the user's choice does not
            // change the result. Cancel exits, and the confirm handler does not dismiss the
            // dialog.
            ConfirmDialog mDialog = new ConfirmDialog();
            mDialog.setCancel("退出游戏")
                    .setOnCancelClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mDialog.dismiss();
                            AppUtils.killAllProcess(activity);
                        }
                    }).setConfirm("前往官网下载")
                    .setOnConfirmClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // With an empty website the confirm button does nothing.
                            if (TextUtils.isEmpty(checkConfig.getWebsite())) {
                                return;
                            }
                            AppUtils.openUrl(activity, checkConfig.getWebsite());
                        }
                    });
            mDialog.showContent(activity, checkConfig.getCheckTip());
            return false;
        }
        return true;
    }

    /**
     * 非法app检测
     *
     * @return true 通过   false 不通过
     */
    private boolean checkIllegalApps(final CheckConfig checkConfig) {
        ArrayList<AppInfo> apps = checkConfig.getIllegalApps();
        if (apps == null) {
            return true;
        }
        if (apps.size() <= 0) {
            return true;
        }
        // Unlike the channel check, every listed app is examined, so the tip can name all
        // installed ones.
        int count = 0;
        StringBuilder appName = new StringBuilder();
        for (int i = 0; i < apps.size(); i++) {
            if (AppUtils.getPackageInfo(activity, apps.get(i).getPackageName()) != null) {
                LogUtils.i(TAG, "checkEnvFromIllegalApp packageName:" + apps.get(i).getPackageName());
                // Joins names with "、"; for example, installed A and B give "A、B".
                if (!TextUtils.isEmpty(appName.toString())) {
                    appName.append("、");
                }
                appName.append(apps.get(i).getAppName());
                count++;
            }
        }
        if (count > 0) {
            ConfirmDialog mDialog = new ConfirmDialog();
            mDialog.setConfirm("退出游戏")
                    .setOnConfirmClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mDialog.dismiss();
                            AppUtils.killAllProcess(activity);
                        }
                    });
            // Every "{appname}" in the tip is replaced by the joined names. The tip comes from
            // optString, so it is not null after parse.
            mDialog.showContent(activity, checkConfig.getIllegalAppTip().replace("{appname}", appName));
            return false;
        }
        return true;
    }

    public static final class Holder {
        public static final EnvCheckManager instance = new EnvCheckManager();
    }
}
