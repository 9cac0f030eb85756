package app.data;

import com.m3839.sdk.common.interfaces.IBasePresenter;

/**
 * Holds the view and the repository that loads the page links.
 */
public final class PageTurnPresenter implements IBasePresenter {

    public final GameDataView view;
    public final InitRepository repository;

    public PageTurnPresenter(GameDataView view) {
        this.view = view;
        // Each presenter gets its own InitRepository. The view is kept for the load listener's
        // callbacks.
        this.repository = new InitRepository();
    }
}
