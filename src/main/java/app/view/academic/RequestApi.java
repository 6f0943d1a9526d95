package app.view.academic;

import com.calmeren.school.entity.server.ClassInformation;
import com.calmeren.school.entity.server.RequestPage;
import com.calmeren.school.entity.server.SimpleResponses;

import io.reactivex.rxjava3.core.Observable;

/**
 * schoolId and name are both String, so swapping them still compiles. Keep the order used by
 * RequestView.searchStudents.
 */
public interface RequestApi {

    /**
     * 按姓名加载学校的学生页
     *
     * @param requestPage 请求页
     * @param schoolId 学校id
     * @param name 学生姓名
     */
    Observable<SimpleResponses> loadStudentPage(RequestPage requestPage,
                                               String schoolId,
                                               String name);

    /**
     * 加载班级的学生
     *
     * @param classInformation 班级
     */
    Observable<SimpleResponses> loadClassStudents( ClassInformation classInformation );

}
