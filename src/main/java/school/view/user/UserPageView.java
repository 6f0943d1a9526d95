/*
 * A page-state view contract whose loading and error defaults each forward to a different empty
 * PageStateHelper method, so none of them changes the page unless overridden.
 */
package school.view.user;

import app.ui.base.BaseView;
import school.view.callback.DialogCallback;
import school.view.callback.ViewLifecycle;

/**
 * 页面状态基接口
 */
public interface UserPageView extends BaseView, ViewLifecycle, DialogCallback {

    /** 展示页面加载状态 */
    default void showLoading() {
        PageStateHelper.release(this);
    }

    /** 结束页面加载状态 */
    default void hideLoading() {
        PageStateHelper.detach(this);
    }

    /** 展示页面错误提示 */
    default void showError() {
        PageStateHelper.attach(this);
    }
}
