/*
 * Starts two external components for one fixed game id. It builds a UnionFcmParam from that id and
 * from the orientation in the context's current Configuration, passes it to UnionFcmSDK.init, and
 * then calls ForceSdkLauncher.launch with the same id. The gameId field is shared by both calls
 * and is rewritten on every init. The result callbacks have empty bodies, so success or failure is
 * not acted on here.
 */
package com.cocos.game;

import android.app.Activity;
import android.content.Context;

import com.m3839.sdk.single.UnionFcmParam;
import com.m3839.sdk.single.UnionFcmSDK;
import com.m3839.sdk.single.UnionFcmUser;
import com.m3839.sdk.single.UnionV2FcmListener;

import app.data.ForceSdkLauncher;

import app.callback.ResultCallback;

public class GoodGameQuickHotSdk {

    private String gameId;

    private static GoodGameQuickHotSdk goodGameQuickHotSdk = null;


    public static synchronized GoodGameQuickHotSdk getInstance() {
        if (goodGameQuickHotSdk == null) {
            goodGameQuickHotSdk = new GoodGameQuickHotSdk();
        }
        return goodGameQuickHotSdk;
    }

    /**
     * The context must be an Activity; any other Context makes both casts throw
     * ClassCastException.
     */
    public void init(Context context) {
        gameId = "39330";

        UnionFcmParam fcmParam = new UnionFcmParam.Builder().setGameId(gameId).setOrientation(context.getResources().getConfiguration().orientation).build();
        UnionFcmSDK.init(((Activity) context), fcmParam, new UnionV2FcmListener() {
            @Override
            public void onSucceed(UnionFcmUser fcmUser) {
            }
            @Override
            public void onFailed(int code, String msg) {
            }
        });

        ForceSdkLauncher.launch(((Activity) context), gameId, 0, new ResultCallback() {
            @Override
            public void onSucceed() {
            }
            @Override
            public void onFailed(int code, String msg) {
            }
        });
    }

}
