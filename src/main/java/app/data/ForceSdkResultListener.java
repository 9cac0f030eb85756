package app.data;

import app.callback.ResultCallback;

/**
 * Joins the flows: the startup flow's 10000 starts the game data flow, whose 10001 is the
 * launcher's success; any other code is its failure.
 */
public final class ForceSdkResultListener implements ResultFlowListener {

    public final ResultCallback callback;

    public ForceSdkResultListener(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFlowFinish(Object data, int code, String msg) {
        // 10000 ends the startup flow. The game data flow reuses this listener, so its own result
        // comes back here.
        if (code == 10000) {
            GameDataFlow flow = new GameDataFlow(this);
            flow.setCode(code);
            flow.start();
        } else if (code == 10001) {
            callback.onSucceed();
        } else {
            callback.onFailed(code, msg);
        }
    }
}
