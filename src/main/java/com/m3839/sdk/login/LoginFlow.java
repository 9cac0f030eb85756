/*
 * Singleton that acts as the login view: it owns the LoginPresenter, picks the authorization path
 * each time login is called, and turns presenter outcomes into calls on the current
 * HykbInitListener. The activity and listener fields are shared state that login and
 * HykbLogin.initSdk overwrite, and every view method works on whichever activity was set last.
 * Success reads the user back from preferences, so it must be stored before onLoginSuccess runs.
 */
package com.m3839.sdk.login;

import android.app.Activity;

import com.m3839.sdk.common.bean.BaseBean;
import com.m3839.sdk.common.bean.CommonRespCodeBean;
import com.m3839.sdk.common.util.AppUtils;
import com.m3839.sdk.common.util.LogUtils;
import com.m3839.sdk.common.util.PreferencesUtils;
import com.m3839.sdk.login.bean.HykbUser;
import com.m3839.sdk.login.listener.HykbInitListener;

/**
 * 登录流程：装了快爆 App 时拉起 App 授权，否则打开 H5 登录页；校验结果交给登录监听。
 */
public final class LoginFlow implements LoginView {
    private static final String TAG = "LoginFlow";
    private static LoginFlow instance;
    public final LoginPresenter presenter;
    public Activity activity;
    public HykbInitListener listener;
    private AuthFragment authFragment;

    private LoginFlow() {
        // The presenter is built once with this flow as its view, so it lives as long as the
        // singleton.
        presenter = new LoginPresenter(this);
    }

    public static synchronized LoginFlow getInstance() {
        if (instance == null) {
            instance = new LoginFlow();
        }
        return instance;
    }

    public void login(Activity activity, HykbInitListener listener) {
        this.activity = activity;
        this.listener = listener;
        // Any earlier authorization fragment is removed first so only the latest one is tracked.
        removeAuthFragment();
        // Any installed version of the package selects app authorization; no version code is
        // checked here.
        if (AppUtils.getPackageInfo(activity, "com.xmcy.hykb") != null) {
            LogUtils.i(TAG, "login by hykb app");
            authFragment = new AuthFragment();
            authFragment.setCallback(new FragmentCallback(this));
            // The fragment is added without a container, so it has no visible UI of its own.
            activity.getFragmentManager().beginTransaction().add(authFragment, "hykb_auth").commit();
        } else {
            LogUtils.i(TAG, "login by web");
            WebLoginDialog dialog = new WebLoginDialog();
            dialog.setListener(new WebLoginCallback(this));
            dialog.show(activity.getFragmentManager(), "hykb_web_login");
        }
    }

    public void restartLogin(Activity activity) {
        // Reuses the last listener, so a restart reports to the same caller.
        login(activity, listener);
    }

    @Override
    public boolean isFinishing() {
        // With no activity set, the flow counts as finishing.
        return activity == null || activity.isFinishing();
    }

    @Override
    public void showError(int code, String msg) {
        LogUtils.i(TAG, "showError code:" + code + ",msg:" + msg);
        if (listener != null) {
            listener.onInitError(code, msg);
        }
    }

    @Override
    public void onLoginSuccess() {
        String[] state = PreferencesUtils.getUserState(activity).split("\\|");
        // state[1] is the login type, while the token comes from the presenter rather than from
        // the stored state.
        HykbLogin.user = new HykbUser(state[0], PreferencesUtils.getUserNick(activity), state[1], presenter.accessToken);
        LogUtils.i(TAG, "onLoginSuccess uid:" + state[0]);
        removeAuthFragment();
        if (listener != null) {
            listener.onInitSuccess(HykbLogin.user);
        }
    }

    @Override
    public void showResetDialog(String msg, String exitText, String okText) {
        showTipDialog(msg, exitText, okText);
    }

    @Override
    public void showSwitchDialog(String msg, String exitText, String okText) {
        showTipDialog(msg, exitText, okText);
    }

    private void showTipDialog(String msg, String exitText, String okText) {
        ExitTipDialog dialog = new ExitTipDialog();
        dialog.setContent(msg).setCancel(exitText).setConfirm(okText);
        dialog.setupListeners();
        dialog.show(activity);
    }

    private void removeAuthFragment() {
        if (authFragment != null && authFragment.getFragmentManager() != null) {
            // commitAllowingStateLoss lets the removal run even after the activity has saved its
            // state, where commit would throw; a fragment that is not attached has no manager and
            // is only forgotten.
            authFragment.getFragmentManager().beginTransaction().remove(authFragment).commitAllowingStateLoss();
        }
        authFragment = null;
    }

    /**
     * 快爆 App 授权的回调，AuthFragment 通过 flow 把结果交给 presenter。
     */
    public static final class FragmentCallback implements AuthFragment.AuthResultListener {
        public final LoginFlow flow;

        public FragmentCallback(LoginFlow flow) {
            this.flow = flow;
        }
    }

    /**
     * H5 登录页的回调：登录结果交给 presenter，关闭页面算作取消登录。
     */
    public static final class WebLoginCallback implements WebLoginDialog.WebLoginListener {
        private final LoginFlow flow;

        public WebLoginCallback(LoginFlow flow) {
            this.flow = flow;
        }

        public void onWebLoginResult(String username, int status, String msg) {
            flow.presenter.handleLoginWebResult(username, status, msg);
        }

        public void onDialogClose() {
            // Closing the web page reports the login-cancel code and message to the listener as an
            // error.
            BaseBean bean = CommonRespCodeBean.errorLoginCancel();
            flow.showError(bean.getCode(), bean.getMsg());
        }
    }
}
