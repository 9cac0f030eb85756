package app.data;

import com.m3839.sdk.common.interfaces.OnRequestListener;

import java.util.Map;

/**
 * Hands the loaded page links, or the failure, to the GameDataFlow behind the presenter.
 */
public final class PageTurnLoadListener implements OnRequestListener {

    public final PageTurnPresenter presenter;

    public PageTurnLoadListener(PageTurnPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * The presenter's view must be a GameDataFlow, and the result a map of Integer keys to
     * PageLinks, or the casts throw.
     */
    @Override
    public void loadSuccess(Object object) {
        ((GameDataFlow) presenter.view).notifySuccess((Map<Integer, PageLinks>) object);
    }

    @Override
    public void loadFailure(int code, String msg) {
        ((GameDataFlow) presenter.view).notifyFailure(code, msg);
    }
}
