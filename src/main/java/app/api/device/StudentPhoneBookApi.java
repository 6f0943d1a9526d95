/*
 * Reads and replaces a student's phone book on the "/device/studentCard/" endpoint. Both public
 * methods return Observables built with Observable.create, so the blocking requestSync call runs
 * once per subscription, on the subscribing thread. Emission to the subscriber is left to
 * handleResponse.
 */
package app.api.device;

import com.calmeren.school.application.MyApplication;
import com.calmeren.school.entity.people.Student;
import com.calmeren.school.entity.server.Contact;
import com.calmeren.school.entity.server.SimpleResponses;

import app.support.JsonUtils;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StudentPhoneBookApi extends DeviceApi {

    /**
     * 请求 获取学生通讯录
     */
    private void requestStudentPhoneBook(Student student, ObservableEmitter<SimpleResponses> emitter) {
        Map<String, Object> params = new HashMap<>();
        params.put("studentId", student.getId());

        SimpleResponses responses;
        responses = MyApplication.httpApi.requestSync(
                JsonUtils.getInstance().getGson().toJson(params),
                "/device/studentCard/",
                "getStudentPhoneBook");

        handleResponse( "getStudentPhoneBook",responses, emitter);
    }

    /**
     * 请求 设置学生通讯录
     */
    private void requestSetStudentPhoneBook(List phoneBooks, Student student, ObservableEmitter<SimpleResponses> emitter) {
        Map<String, Object> params = new HashMap<>();
        // The list is nested as-is under phoneBooks, so Gson writes each Contact's fields into the
        // request body; an empty list goes out as an empty array.
        params.put("phoneBooks", phoneBooks);
        params.put("studentId", student.getId());

        SimpleResponses responses;
        responses = MyApplication.httpApi.requestSync(
                JsonUtils.getInstance().getGson().toJson(params),
                "/device/studentCard/",
                "setStudentPhoneBook");

        handleResponse("setStudentPhoneBook",responses, emitter);
    }

    public Observable<SimpleResponses> getStudentPhoneBook(Student student) {
        return Observable.create(emitter -> requestStudentPhoneBook(student,emitter));
    }
    public Observable<SimpleResponses> setStudentPhoneBook(Student student, List<Contact> phoneBooks) {
        // The argument order is swapped on the way down: the worker takes the list first, then the
        // student.
        return Observable.create(emitter -> requestSetStudentPhoneBook(phoneBooks, student, emitter));
    }

}
