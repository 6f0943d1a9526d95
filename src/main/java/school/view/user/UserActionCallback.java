package school.view.user;

import com.calmeren.school.entity.people.User;

/**
 * 用户动作回调接口
 */
public interface UserActionCallback {

    /** 忘记密码第三步，提交新密码 */
    void submitNewPassword(User user);

    /** 忘记密码第二步，检验验证码 */
    void checkVerificationCode(User user, String verificationCode);
}
