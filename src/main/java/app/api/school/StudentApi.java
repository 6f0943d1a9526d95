/*
 * Exposes student lookups as RxJava Observables. Each public method wraps a private overload that
 * builds a parameter map, turns it into JSON with the shared Gson and sends it synchronously to
 * the named endpoint under "/school/student/". The reply and the emitter then go to the inherited
 * handleResponse.
 */
package app.api.school;

import com.calmeren.school.application.MyApplication;
import com.calmeren.school.entity.server.ClassInformation;
import com.calmeren.school.entity.server.RequestPage;
import com.calmeren.school.entity.server.SimpleResponses;

import app.view.academic.RequestApi;
import app.support.JsonUtils;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.HashMap;
import java.util.Map;

public class StudentApi extends SchoolBaseService implements RequestApi {
  @Override
  public Observable<SimpleResponses> loadStudentPage(RequestPage page, String schoolId, String name) {
    // The lambda runs on each subscription, so nothing is sent until subscribe and every
    // subscriber triggers its own request. The four-argument call resolves to the private
    // overload, not back to this method.
    return Observable.create(emitter -> loadStudentPage(page, schoolId, name, emitter));
  }

  @Override
  public Observable<SimpleResponses> loadClassStudents(ClassInformation information) {
    return Observable.create(emitter -> loadClassStudents(information, emitter));
  }

  private void loadClassStudents(ClassInformation information, ObservableEmitter emitter) {
    Map<String, Object> map = new HashMap<>();
    // Only the class id is sent. A null information throws here, and Observable.create passes that
    // exception to the subscriber as an error.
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
  private void loadStudentPage(RequestPage page, String schoolId, String name, ObservableEmitter emitter) {
    // Paging fields come from the inherited toMap, and the school and name filters are added on
    // top, overwriting any keys of the same name.
    Map<String, Object> map = toMap(page);
    map.put("schoolId", schoolId);
    map.put("name", name);
    SimpleResponses responses = MyApplication.httpApi.requestSync(
      JsonUtils.getInstance().getGson().toJson(map),
      "/school/student/", "getPage"
    );
    handleResponse("getPage", responses, emitter);
  }
}
