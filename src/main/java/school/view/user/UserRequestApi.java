package school.view.user;

import com.calmeren.school.entity.people.User;
import com.calmeren.school.entity.server.SimpleResponses;

/**
 * 用户请求接口
 */
public interface UserRequestApi {

    /** 查询用户状态 */
    io.reactivex.rxjava3.core.Observable<SimpleResponses> requestUserStatus(User user);

    /** 保存用户信息记录 */
    io.reactivex.rxjava3.core.Observable<SimpleResponses> requestUserRecord(User user, String imagePath);
}
