/*
 * Empty static targets for UserEditView's defaults; bindUser ignores the user it is given.
 */
package school.view.user;

import com.calmeren.school.entity.people.User;

/**
 * UserEditView 各方法的空默认实现
 */
public final class UserPageHelper {

    public static void bindUser(UserEditView editView, User user) {
    }

    public static void unbindUser(UserEditView editView) {
    }
}
