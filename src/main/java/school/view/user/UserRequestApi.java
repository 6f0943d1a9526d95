package school.view.user;

import com.calmeren.school.entity.people.User;
import com.calmeren.school.entity.server.SimpleResponses;

/**
 * 用户请求接口
 */
public interface UserRequestApi {

    /** 忘记密码第三步，提交新密码 */
    io.reactivex.rxjava3.core.Observable<SimpleResponses> submitNewPassword(User user);

    /** 忘记密码第二步，检验验证码 */
    io.reactivex.rxjava3.core.Observable<SimpleResponses> checkVerificationCode(User user, String verificationCode);
}
