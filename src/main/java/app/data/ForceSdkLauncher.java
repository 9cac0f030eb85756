package app.data;

import android.app.Activity;

import com.m3839.sdk.common.CommonMananger;

import app.callback.ResultCallback;

/**
 * Entry of the startup gate.
 */
public final class ForceSdkLauncher {

    /**
     * Keeps the game settings in CommonMananger and starts the startup flow.
     */
    public static void launch(Activity activity, String gameId, int channelType, ResultCallback callback) {
        // The settings go into CommonMananger before the flow starts, so every step of the flow
        // can read them.
        CommonMananger.getInstance().setGameId(gameId);
        CommonMananger.getInstance().setContext(activity);
        CommonMananger.getInstance().setChannelType(channelType);
        new StartupFlow(activity, new ForceSdkResultListener(callback)).start();
    }
}
