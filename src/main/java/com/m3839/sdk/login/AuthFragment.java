/*
 * Launches another app's authorization screen from a retained fragment and hands its result to the
 * login flow. onCreate marks the fragment retained and calls launchAuthorize. That method needs a
 * non-empty game id from CommonMananger. It builds an explicit intent with the game's id, name and
 * icon, plus an MD5 of a fixed decoded prefix joined to this app's signature, and starts it with
 * request code 1001 if the intent resolves. When the result comes back, onActivityResult points
 * the callback's flow at the current activity and passes the result to that flow's presenter.
 */
package com.m3839.sdk.login;

import android.app.Fragment;
import android.content.ComponentName;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;

import com.m3839.sdk.common.CommonMananger;
import com.m3839.sdk.common.EncryptHelper;
import com.m3839.sdk.common.util.AppUtils;
import com.m3839.sdk.common.util.LogUtils;
import com.m3839.sdk.common.util.ToastUtil;

public final class AuthFragment extends Fragment {

    public AuthResultListener callback;

    public AuthFragment() {
    }

    /**
     * If the game id is empty this returns without launching, so no activity result will ever
     * arrive. If the target component does not resolve, only a toast is shown and the callback is
     * never called.
     */
    public void launchAuthorize() {
        String appId = CommonMananger.getInstance().getGameId();
        if (TextUtils.isEmpty(appId)) {
            LogUtils.e("login", "SDK未进行初始化或者SDK初始化配置信息获取失败！");
            return;
        }
        Intent intent = new Intent();
        String classStr = "com.xmcy.hykb.app.ui.mine.AuthorizeUserActivity";
        String pkgStr = "com.xmcy.hykb";
        ComponentName cn = new ComponentName(pkgStr, classStr);
        intent.setComponent(cn);
        intent.putExtra("app_id", appId);
        intent.putExtra("app_name", CommonMananger.getInstance().getGameName());
        intent.putExtra("app_icon", CommonMananger.getInstance().getGameIcon());
        String signInfo = AppUtils.getSignInfo(getActivity());
        LogUtils.i("m3839", signInfo);
        intent.putExtra("sign_info", EncryptHelper.md5(EncryptHelper.b64Decode("U0ZsTFFpdE1UMGRKVGcK") + signInfo));
        intent.putExtra("user_info_sdk_quest", "login_from_purchasesdk");

        if (AppUtils.isValidIntent(getActivity(), intent)) {
            startActivityForResult(intent, 1001);
        } else {
            ToastUtil.showToast("无法唤起快爆app");
        }
    }


    /**
     * onActivityResult casts the public field back to LoginFlow.FragmentCallback, so it depends on
     * values stored through this setter.
     */
    public void setCallback(LoginFlow.FragmentCallback listener) {
        this.callback = listener;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and a null callback are ignored.
        if (requestCode == 1001) {
            if (callback != null) {
                // The activity may have been recreated meanwhile; later dialogs show on this one.
                ((LoginFlow.FragmentCallback) callback).flow.activity = getActivity();
                ((LoginFlow.FragmentCallback) callback).flow.presenter.handleLoginActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept across a recreation of the activity, so onCreate and the launch run once and the
        // pending result still finds the callback.
        setRetainInstance(true);
        launchAuthorize();
    }

    public interface AuthResultListener {
    }
}
