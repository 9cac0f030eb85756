/*
 * Holds the SDK-wide login state: initSdk records the game settings on CommonMananger and then
 * either re-verifies the saved user through the LoginFlow singleton's presenter or reports no user
 * at once. login starts a fresh login through the same singleton, and user is filled in by
 * LoginFlow when a login succeeds.
 */
package com.m3839.sdk.login;

import android.app.Activity;
import android.text.TextUtils;

import com.m3839.sdk.common.CommonMananger;
import com.m3839.sdk.common.util.LogUtils;
import com.m3839.sdk.common.util.PreferencesUtils;
import com.m3839.sdk.login.bean.HykbUser;
import com.m3839.sdk.login.listener.HykbInitListener;

/**
 * 登录入口：初始化时校验本地保存的用户，没有保存的用户时回调 onInitSuccess(null)，由调用方再发起登录。
 */
public final class HykbLogin {
    private static final String TAG = "HykbLogin";
    private static HykbInitListener initListener;
    /** 登录成功的用户，由 LoginFlow 写入 */
    static HykbUser user;

    public static void initSdk(Activity activity, String gameId, int orientation, HykbInitListener listener) {
        initListener = listener;
        CommonMananger.getInstance().setGameId(gameId);
        CommonMananger.getInstance().setOrientation(orientation);
        // split drops trailing empty parts, so "" gives one part and "1|2|" gives two; only
        // exactly three parts together with a non-empty nick count as a saved user.
        String[] state = PreferencesUtils.getUserState(activity).split("\\|");
        String nick = PreferencesUtils.getUserNick(activity);
        if (state.length == 3 && !TextUtils.isEmpty(nick)) {
            LogUtils.i(TAG, "initSdk checkUser uid:" + state[0]);
            LoginFlow flow = LoginFlow.getInstance();
            // The flow's activity and listener are set before checkUser so that its results reach
            // this listener.
            flow.activity = activity;
            flow.listener = listener;
            flow.presenter.checkUser(state[0], nick, state[1], state[2]);
        } else {
            LogUtils.i(TAG, "initSdk no saved user");
            listener.onInitSuccess(null);
        }
    }

    public static HykbInitListener getInitListener() {
        return initListener;
    }

    public static HykbUser getUser() {
        return user;
    }

    public static void releaseSDK() {
        user = null;
        initListener = null;
    }

    public static void login(Activity activity, HykbInitListener listener) {
        LoginFlow.getInstance().login(activity, listener);
    }
}
