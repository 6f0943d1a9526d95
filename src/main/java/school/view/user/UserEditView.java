/*
 * A user-edit view contract in which showUser and onSubmit forward to UserPageHelper's empty
 * methods, so both do nothing unless an implementation overrides them.
 */
package school.view.user;

import com.calmeren.school.entity.people.User;
import app.ui.base.BaseView;
import school.view.callback.DialogCallback;
import school.view.callback.ViewLifecycle;

public interface UserEditView extends BaseView, ViewLifecycle, DialogCallback {

    /** 展示用户信息 */
    default void showUser(User user) {
        UserPageHelper.bindUser(this, user);
    }

    /** 提交改变 */
    default void onSubmit() {
        UserPageHelper.unbindUser(this);
    }
}
