package app.api.school;

import android.text.TextUtils;

import com.calmeren.school.application.MyApplication;
import com.calmeren.school.entity.people.Student;
import com.calmeren.school.entity.server.CourseWare;
import com.calmeren.school.entity.server.RequestPage;
import com.calmeren.school.entity.server.SimpleResponses;

import app.support.JsonUtils;

import j.a.a.b.e_2;
import j.a.a.b.f_2;

import java.util.Map;

/**
 * 教学资源相关服务
 */
public class CourseWareService extends SchoolBaseService {

    /**
     * Both filters are optional, so calling with nulls returns an unfiltered page.
     */
    private void requestCourseWarePage(RequestPage requestPage, Student student,
                                       CourseWare courseWare, f_2 emitter) {
        Map<String, Object> map = toMap(requestPage);
        if (student != null) {
            map.put("studentId", student.getId());
        }
        // A null courseWare, or one with an empty title, means no title filter is sent.
        if (courseWare != null && !TextUtils.isEmpty(courseWare.title)) {
            map.put("title", courseWare.title);
        }

        String json = JsonUtils.getInstance().getGson().toJson(map);
        SimpleResponses responses = MyApplication.serverClient.request(json, "/school/courseWare/", "getPage");
        handleResponse("getPage", responses, emitter);
    }

    public e_2<SimpleResponses> getCourseWarePage(RequestPage requestPage,
                                                  CourseWare courseWare, Student student) {
        return e_2.c(emitter -> requestCourseWarePage(requestPage, student, courseWare, emitter));
    }
}
