/*
 * Queries a user's payment balance and paged payment records from "/payment/". Each public method
 * wraps a private request method in Observable.create, so the blocking requestSync call runs on
 * subscription. The response then goes to handleResponse under the action name.
 */
package app.payment;

import com.calmeren.school.application.MyApplication;
import com.calmeren.school.entity.people.People;
import com.calmeren.school.entity.people.Student;
import com.calmeren.school.entity.people.Teacher;
import com.calmeren.school.entity.server.RequestPage;
import com.calmeren.school.entity.server.SimpleResponses;
import com.calmeren.school.entity.server.payment.PayOrder;

import app.support.JsonUtils;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.HashMap;
import java.util.Map;

/**
 * 支付查询相关服务
 */
public class PaymentQueryService extends PaymentService {

    private void requestBalance(People people, ObservableEmitter emitter) {
        Map<String, Object> map = new HashMap<>();
        // The person must be non-null, since its id is read without a check.
        map.put("userId", people.getId());

        String json = JsonUtils.getInstance().getGson().toJson(map);
        SimpleResponses responses = MyApplication.httpApi.requestSync(json, "/payment/", "balance");
        handleResponse("balance", responses, emitter);
    }

    private void requestPaymentRecords(RequestPage requestPage, People people, ObservableEmitter emitter) {
        Map<String, Object> map = toMap(requestPage);
        // The filter depends on the runtime type. A Student sends type STUDENT with studentId, and
        // a Teacher sends type TEACHER with teacherId. Any other People, or null, sends only the
        // paging fields.
        if (people instanceof Student) {
            map.put("type", PayOrder.UserType.STUDENT.value);
            map.put("studentId", people.getId());
        } else if (people instanceof Teacher) {
            map.put("type", PayOrder.UserType.TEACHER.value);
            map.put("teacherId", people.getId());
        }

        String json = JsonUtils.getInstance().getGson().toJson(map);
        SimpleResponses responses = MyApplication.httpApi.requestSync(json, "/payment/", "getPaymentRecordAll");
        handleResponse("getPaymentRecordAll", responses, emitter);
    }

    public Observable<SimpleResponses> getBalance(People people) {
        return Observable.create(emitter -> requestBalance(people, emitter));
    }

    public Observable<SimpleResponses> getPaymentRecords(RequestPage requestPage, People people) {
        return Observable.create(emitter -> requestPaymentRecords(requestPage, people, emitter));
    }
}
