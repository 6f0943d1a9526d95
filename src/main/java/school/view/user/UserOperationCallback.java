package school.view.user;

import com.calmeren.school.entity.people.User;

/**
 * Starts a login: by user name and password, or by phone number and verification code.
 */
public interface UserOperationCallback {

    /** 使用手机号+验证码登录 */
    void loginByVerificationCode(User user, String verificationCode);

    /** 使用用户名+密码登录 */
    void loginByUserName(User user);
}
