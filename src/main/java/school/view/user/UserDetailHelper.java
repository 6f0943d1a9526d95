/*
 * Empty static targets for UserDetailView's show and close defaults; neither method reads its
 * arguments.
 */
package school.view.user;

import com.calmeren.school.entity.people.User;

/**
 * UserDetailView 各方法的空默认实现
 */
public final class UserDetailHelper {

    public static void bindDetail(UserDetailView detailView, User user) {
    }

    public static void unbindDetail(UserDetailView detailView) {
    }
}
