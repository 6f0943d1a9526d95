package app.view.academic;

import com.calmeren.school.entity.people.Student;
import com.calmeren.school.entity.server.Homework;
import com.calmeren.school.entity.server.RequestPage;
import com.calmeren.school.entity.server.SimpleResponses;

import io.reactivex.rxjava3.core.Observable;

/**
 * Every call returns Observable of SimpleResponses. Only loadStudentHomework takes paging; the rest take
 * a single Homework entity.
 */
public interface HomeworkApi {

    /**
     * 修改作业
     *
     * @param homework 实体类
     */
    Observable<SimpleResponses> editHomework(Homework homework);

    /**
     * 删除作业
     *
     * @param homework 实体类
     */
    Observable<SimpleResponses> deleteHomework(Homework homework);

    /**
     * 加载学生作业
     *
     * @param  requestPage 请求页
     * @param  student 学生信息
     */
    Observable<SimpleResponses> loadStudentHomework(RequestPage requestPage, Student student);

    /**
     * 新建作业
     *
     * @param homework 实体类
     */
    Observable<SimpleResponses> addHomework(Homework homework);

    /**
     * 布置作业
     *
     * @param homework 实体类
     *
     */
    Observable<SimpleResponses> sendHomework(Homework homework);

}
