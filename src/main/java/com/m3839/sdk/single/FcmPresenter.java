/*
 * Loads the login switch settings for a game with one POST whose host comes from GlobalManager's
 * API config and whose params and headers come from RequestParams. A reply with code 1000 becomes
 * a LoginSwitchConfig handed to UnionFcmManager.checkLoginPolicy; any other code and any transport
 * error end in UnionFcmManager.showErrorDialog. Both outcomes are dropped while the view is
 * finishing.
 */
package com.m3839.sdk.single;

import com.m3839.sdk.common.GlobalManager;
import com.m3839.sdk.common.http.listener.SimpleHttpRequestListener;
import com.m3839.sdk.common.http.loader.HttpLoader;
import com.m3839.sdk.common.util.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 加载登录开关配置（game/init/loginSwitch）：成功交给 UnionFcmManager 检查登录协议，失败显示错误弹窗。
 */
public final class FcmPresenter {
    private static final String TAG = "FcmPresenter";
    private final FcmView view;

    public FcmPresenter(FcmView view) {
        this.view = view;
    }

    public void loadConfig(String gameId) {
        LogUtils.i(TAG, "loadConfig gameId:" + gameId);
        new HttpLoader(GlobalManager.getInstance().getApiConfig().apiSDK3839Host()).requestPost("game/init/loginSwitch",
                RequestParams.buildLoginSwitchParams(gameId), RequestParams.buildHeaders(), new SimpleHttpRequestListener() {
                    @Override
                    public void onResult(String result) throws JSONException {
                        JSONObject json = new JSONObject(result);
                        int code = json.getInt("code");
                        // E.g. {"code":2001,"msg":"x"} goes to onError(2001, "x"), the same path
                        // as a transport error.
                        if (code != 1000) {
                            onError(code, json.optString("msg"));
                            return;
                        }
                        // data must be present here; validDays falls back to 0 and content to ""
                        // when they are missing.
                        JSONObject data = json.getJSONObject("data");
                        // The manager is consulted only while the view is alive, so no dialog is
                        // opened over a finishing activity.
                        if (!view.isFinishing()) {
                            UnionFcmManager.getInstance().checkLoginPolicy(
                                    new LoginSwitchConfig(data.optInt("validDays"), data.optString("content")));
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        LogUtils.i(TAG, "loadConfig error code:" + code + ",msg:" + msg);
                        if (!view.isFinishing()) {
                            UnionFcmManager.getInstance().showErrorDialog(code);
                        }
                    }
                });
    }
}
