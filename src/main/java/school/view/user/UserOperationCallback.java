package school.view.user;

import com.calmeren.school.entity.people.User;

/**
 * Save results carry the image path, while delete results carry only the user.
 */
public interface UserOperationCallback {

    /** 完成保存回执 */
    void onUserSaved(User user, String imagePath);

    /** 完成删除回执 */
    void onUserDeleted(User user);
}
