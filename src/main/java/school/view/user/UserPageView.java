package school.view.user;

import app.ui.base.BaseView;
import school.view.callback.DialogCallback;
import school.view.callback.ViewLifecycle;

/**
 * 页面状态基接口
 */
public interface UserPageView extends BaseView, ViewLifecycle, DialogCallback {

    /** 展示页面加载状态 */
    void showLoading();

    /** 结束页面加载状态 */
    void hideLoading();

    /** 展示页面错误提示 */
    void showError();
}
