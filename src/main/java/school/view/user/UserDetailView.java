/*
 * A user-detail view contract whose two default methods forward to UserDetailHelper's empty
 * methods, so showing or closing details does nothing until overridden.
 */
package school.view.user;

import com.calmeren.school.entity.people.User;
import app.ui.base.BaseView;
import school.view.callback.DialogCallback;
import school.view.callback.ViewLifecycle;

public interface UserDetailView extends BaseView, ViewLifecycle, DialogCallback {

    /** 展示用户详情 */
    default void showDetail(User user) {
        UserDetailHelper.bindDetail(this, user);
    }

    /** 详情关闭回执 */
    default void onDetailClosed() {
        UserDetailHelper.unbindDetail(this);
    }
}
