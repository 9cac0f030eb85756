/*
 * Tip dialog for the login flow. Its cancel button routes through handleAction, which turns an
 * action code into a response for the init listener or the login flow.
 */
package com.m3839.sdk.login;

import com.m3839.sdk.common.bean.BaseBean;
import com.m3839.sdk.common.bean.CommonRespCodeBean;
import com.m3839.sdk.common.dialog.TipDialog;
import com.m3839.sdk.common.util.AppUtils;
import com.m3839.sdk.common.util.ConditionUtils;
import com.m3839.sdk.common.util.LogUtils;
import com.m3839.sdk.login.listener.HykbInitListener;

public final class ExitTipDialog extends TipDialog {

    public void setupListeners() {
        setOnCancelClickListener(new DialogActionListener(this));
        setOnConfirmClickListener(new ConfirmClickListener(this));
    }

    /**
     * Action codes other than 20003, 20005 and 20004 match no case and do nothing.
     */
    public static void handleAction(ExitTipDialog dialog, int action) {
        LogUtils.i(dialog.TAG, "handleAction action:" + action);
        switch (action) {
            case 20003:
                //退出游戏
                if (ConditionUtils.isFastDoubleClick()) {
                    return;
                }

                dialog.dismiss();
                // The init listener hears the exit error before the process is killed. With no
                // listener, the kill still happens.
                HykbInitListener listener = HykbLogin.getInitListener();
                if (listener != null) {
                    BaseBean errorBean = CommonRespCodeBean.errorExitGame();
                    listener.onInitError(errorBean.getCode(), errorBean.getMsg());
                }
                //退出游戏进程
                AppUtils.killAllProcess(dialog.activity);
                break;
            case 20005:
                //账号被抢登
                if (HykbLogin.getInitListener() != null) {
                    BaseBean baseBean = CommonRespCodeBean.errorLoginRobbed();
                    HykbLogin.getInitListener().onInitError(baseBean.getCode(), baseBean.getMsg());
                }
                break;
            case 20004:
                //账号重置，重新登录
                LoginFlow.getInstance().restartLogin(dialog.activity);
                break;
        }
    }
}
