package app.view.academic;

import com.calmeren.school.entity.people.Teacher;
import com.calmeren.school.entity.server.RequestPage;
import com.calmeren.school.entity.server.SimpleResponses;

import io.reactivex.rxjava3.core.Observable;

/**
 * number and name in loadTeacherPage are both String, so a swapped call compiles. Keep
 * TeacherView's order.
 */
public interface TeacherApi {

    /**
     * 修改老师信息
     *
     * @param teacher 老师
     */
    Observable<SimpleResponses> editTeacher( Teacher teacher);

    /**
     * 加载老师入口页
     *
     * @param requestPage 请求页
     * @param number 老师编号
     * @param name 老师姓名
     */
    Observable<SimpleResponses> loadTeacherPage( RequestPage requestPage,
                                                String number,
                                                String name );

}
