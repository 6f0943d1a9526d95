/*
 * Requests one page of course-ware records from "/school/courseWare/" with action getPage. The
 * paging fields from toMap are combined with optional student and title filters. The blocking
 * request runs once for each subscription to the Observable that getCourseWarePage returns.
 */
package app.api.school;

import android.text.TextUtils;

import com.calmeren.school.application.MyApplication;
import com.calmeren.school.entity.people.Student;
import com.calmeren.school.entity.server.CourseWare;
import com.calmeren.school.entity.server.RequestPage;
import com.calmeren.school.entity.server.SimpleResponses;

import app.support.JsonUtils;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.Map;

/**
 * 教学资源相关服务
 */
public class CourseWareService extends SchoolBaseService {

    private void requestCourseWarePage(RequestPage requestPage, Student student,
                                       CourseWare courseWare, ObservableEmitter emitter) {
        Map<String, Object> map = toMap(requestPage);
        if (student != null) {
            map.put("studentId", student.getId());
        }
        // The title is sent only for a non-null course-ware whose title is neither null nor "";
        // otherwise the request is not narrowed by title.
        if (courseWare != null && !TextUtils.isEmpty(courseWare.title)) {
            map.put("title", courseWare.title);
        }

        String json = JsonUtils.getInstance().getGson().toJson(map);
        SimpleResponses responses = MyApplication.httpApi.requestSync(json, "/school/courseWare/", "getPage");
        handleResponse("getPage", responses, emitter);
    }

    public Observable<SimpleResponses> getCourseWarePage(RequestPage requestPage,
                                                  CourseWare courseWare, Student student) {
        // The public method takes courseWare before student, but the private one takes student
        // first; keep the mapping when editing either signature.
        return Observable.create(emitter -> requestCourseWarePage(requestPage, student, courseWare, emitter));
    }
}
