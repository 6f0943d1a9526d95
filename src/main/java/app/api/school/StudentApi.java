package app.api.school;

import com.calmeren.school.application.MyApplication;
import com.calmeren.school.entity.server.ClassInformation;
import com.calmeren.school.entity.server.RequestPage;
import com.calmeren.school.entity.server.SimpleResponses;

import app.view.academic.RequestApi;
import app.support.JsonUtils;

import j.a.a.b.e_2;
import j.a.a.b.f_2;

import java.util.HashMap;
import java.util.Map;

public class StudentApi extends SchoolBaseService implements RequestApi {
  @Override
  public e_2<SimpleResponses> loadRequestPage(RequestPage page, String schoolId, String name) {
    // The blocking requestSync call sits inside the lambda, so nothing is sent when this method
    // returns; the request runs only when the lambda is invoked with an emitter.
    return e_2.c(emitter -> loadStudentPage(page, schoolId, name, emitter));
  }

  @Override
  public e_2<SimpleResponses> loadClassInfo(ClassInformation information) {
    return e_2.c(emitter -> loadClassStudents(information, emitter));
  }

  private void loadClassStudents(ClassInformation information, f_2 emitter) {
    Map<String, Object> map = new HashMap<>();
    map.put("classId", information.getId());
    SimpleResponses responses = MyApplication.httpApi.requestSync(
      JsonUtils.getInstance().getGson().toJson(map),
      "/school/student/", "getClassStudents"
    );
    handleResponse("getClassStudents", responses, emitter);
  }

  /**
   * 加载学生记录
   */
  private void loadStudentPage(RequestPage page, String schoolId, String name, f_2 emitter) {
    // Paging fields from toMap go in first, so any "schoolId" or "name" key it produced is
    // overwritten by the arguments below.
    Map<String, Object> map = toMap(page);
    map.put("schoolId", schoolId);
    map.put("name", name);
    SimpleResponses responses = MyApplication.httpApi.requestSync(
      JsonUtils.getInstance().getGson().toJson(map),
      "/school/student/", "getPage"
    );
    // The label repeats the endpoint name; keep them in step when renaming.
    handleResponse("getPage", responses, emitter);
  }
}
