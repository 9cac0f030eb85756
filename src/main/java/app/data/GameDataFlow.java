/*
 * Runs one page-link loading step as a flow. start passes a load request to the presenter's
 * repository, and notifySuccess or notifyFailure reports the outcome to the finish listener. A
 * success wraps the links in a GameData carrying the code last given to setCode, or -1 if it was
 * never called. A failure passes null data with the given code and message.
 */
package app.data;

import com.m3839.sdk.common.flow.IFlow;
import com.m3839.sdk.common.flow.IFlowFinishListener;

import java.util.Map;

public final class GameDataFlow implements IFlow, GameDataView {

    public final PageTurnPresenter presenter;
    public final IFlowFinishListener listener;

    public int code = -1;

    public GameDataFlow(ResultFlowListener listener) {
        this.listener = listener;
        this.presenter = new PageTurnPresenter(this);
    }

    public void setCode(int code) {
        this.code = code;
    }

    @Override
    public void start() {
        // Asks the presenter's repository for the page links, with a listener bound to the
        // presenter.
        presenter.repository.fetchPageTurn(new PageTurnLoadListener(presenter));
    }

    public void notifyFailure(int code, String errMsg) {
        if (listener != null) {
            listener.onFlowFinish(null, code, errMsg);
        }
    }

    public void notifySuccess(Map<Integer, PageLinks> pageLinks) {
        if (listener != null) {
            listener.onFlowFinish(new GameData(code, pageLinks), 10001, "加载快爆游戏数据成功");
        }
    }
}
