package school.view.user;

import app.ui.base.BaseView;
import school.view.callback.DialogCallback;
import school.view.callback.ViewLifecycle;

/**
 * List page contract that reports the first load and later refreshes through separate callbacks.
 */
public interface ListPageView extends BaseView, DialogCallback, ViewLifecycle {

    /** 首次载入完成回执 */
    void onListLoaded();

    /** 刷新完成回执 */
    void onListRefresh();
}
