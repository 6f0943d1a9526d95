package school.view.user;

import com.calmeren.school.entity.people.User;

/**
 * 用户动作回调接口
 */
public interface UserActionCallback {

    /** 状态回执 */
    void onUserStatus(User user);

    /** 记录回执 */
    void onUserRecord(User user, String imagePath);
}
