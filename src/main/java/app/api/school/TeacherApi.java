/*
 * Wraps teacher edits and paged teacher lookups in RxJava Observables. Each request builds a map,
 * serializes it through the shared Gson and posts it synchronously under "/school/teacher/", then
 * leaves the outcome to the inherited handleResponse.
 */
package app.api.school;

import com.calmeren.school.application.MyApplication;
import com.calmeren.school.entity.people.Teacher;
import com.calmeren.school.entity.server.ClassInformation;
import com.calmeren.school.entity.server.RequestPage;
import com.calmeren.school.entity.server.SimpleResponses;

import app.support.JsonUtils;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.HashMap;
import java.util.Map;

/**
 * The interface is named in full because the simple name TeacherApi already denotes this class
 * within its own package.
 */
public class TeacherApi extends SchoolBaseService implements app.view.academic.TeacherApi {

  @Override
  public Observable<SimpleResponses> editTeacher(Teacher teacher) {
    return Observable.create(emitter -> submitTeacherEdit(teacher, emitter));
  }

  @Override
  public Observable<SimpleResponses> loadTeacherPage(RequestPage page, String schoolId, String name) {
    return Observable.create(emitter -> loadTeacherPage(page, schoolId, name, emitter));
  }

  private void submitTeacherEdit(Teacher teacher, ObservableEmitter emitter) {
    Map<String, Object> map = new HashMap<>();
    // Classes are sent as a list of ids rather than whole objects; the rest of the map mirrors the
    // teacher's fields, with gender reduced to its value.
    map.put("classIds", ClassInformation.getClassIdList(teacher.classes));
    // A null gender throws here; inside Observable.create that exception reaches the subscriber as
    // an error, and no request is sent.
    map.put("gender", teacher.getGender().getValue());
    map.put("id", teacher.getId());
    map.put("jobNumber", teacher.jobNumber);
    map.put("name", teacher.getName());
    map.put("phoneNumber", teacher.phoneNumber);
    map.put("type", teacher.type);
    map.put("category", teacher.category);
    SimpleResponses responses = MyApplication.httpApi.requestSync(
      JsonUtils.getInstance().getGson().toJson(map),
      "/school/teacher/", "edit"
    );
    handleResponse("edit", responses, emitter);
  }

  private void loadTeacherPage(RequestPage page, String schoolId, String name, ObservableEmitter emitter) {
    Map<String, Object> map = toMap(page);
    map.put("schoolId", schoolId);
    map.put("name", name);
    SimpleResponses responses = MyApplication.httpApi.requestSync(
      JsonUtils.getInstance().getGson().toJson(map),
      "/school/teacher/", "getPage"
    );
    handleResponse("getPage", responses, emitter);
  }
}
