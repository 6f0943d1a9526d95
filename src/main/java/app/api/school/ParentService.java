/*
 * Implements ParentApi's edit of a parent profile. On subscription, editParent's Observable
 * collects the classes of MyApplication.user's students and builds the edit body from the parent
 * argument. It then makes the blocking requestSync call to "/school/parent/" and passes the
 * response to handleResponse.
 */
package app.api.school;

import com.calmeren.school.application.MyApplication;
import com.calmeren.school.entity.people.Parent;
import com.calmeren.school.entity.people.Student;
import com.calmeren.school.entity.server.ClassInformation;
import com.calmeren.school.entity.server.SimpleResponses;

import app.view.academic.ParentApi;
import app.support.JsonUtils;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 家长相关的服务类
 */
public class ParentService extends SchoolBaseService implements ParentApi {

    /**
     * The class ids come from the students of MyApplication.user, not from the parent
     * argument, so currentUser must be set and its student list non-null.
     */
    private void requestEditParent(Parent parent, ObservableEmitter emitter) {
        // Each student adds its class once, so two students in one class put that class in the
        // list twice before getClassIdList sees it.
        List<ClassInformation> classInformations = new ArrayList<>();
        for (Student s : MyApplication.user.getStudentList()) {
            classInformations.add(s.getClazz());
        }
        Map<String, Object> map = new HashMap<>();
        map.put("classIds", ClassInformation.getClassIdList(classInformations));
        // parent.getGender() must be non-null, since its value is read directly.
        map.put("gender", parent.getGender().getValue());
        map.put("id", parent.getId());
        map.put("name", parent.getName());
        map.put("phoneNumber", parent.phoneNumber);

        String json = JsonUtils.getInstance().getGson().toJson(map);
        SimpleResponses responses = MyApplication.httpApi.requestSync(json, "/school/parent/", "edit");
        handleResponse("edit", responses, emitter);
    }

    @Override
    public Observable<SimpleResponses> editParent(Parent parent) {
        return Observable.create(emitter -> requestEditParent(parent, emitter));
    }
}
