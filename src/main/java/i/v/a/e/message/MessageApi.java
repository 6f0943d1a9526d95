/*
 * Implements the StudentRequests calls of the message module against the "/message/" endpoint.
 * These cover sending a user's id and registration id, loading important messages, a single
 * message, its detail and unread info, paging the users of a message by read status, and marking a
 * message read. Every public method defers a private worker through Observable.create, so the
 * blocking requestSync runs on subscription. The getImportMessage and getMessage workers rewrite
 * the response data through the entity classes' adaptiveServer hooks and re-serialize it before
 * handleResponse sees it. The other workers pass the response on untouched.
 */
package i.v.a.e.message;

import com.google.gson.Gson;
import com.calmeren.school.application.MyApplication;
import com.calmeren.school.entity.people.Student;
import com.calmeren.school.entity.people.User;
import com.calmeren.school.entity.server.NewsNotice;
import com.calmeren.school.entity.server.PushMessage;
import com.calmeren.school.entity.server.RequestPage;
import com.calmeren.school.entity.server.SimpleResponses;

import app.api.ApiBase;
import app.support.JsonUtils;
import app.view.notice.StudentRequests;
import school.entity.enums.NewsReadStatus;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessageApi extends MessageApiBase implements StudentRequests {

    /**
     * 请求 添加用户消息
     */
    private void requestAddUserMessage(User user, ObservableEmitter<SimpleResponses> emitter) {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", user.getId());
        params.put("registrationId", user.getRegistrationId());

        SimpleResponses responses;
        responses = MyApplication.httpApi.requestSync(
                JsonUtils.getInstance().getGson().toJson(params),
                "/message/",
                "addUserMessage");

        handleResponse("addUserMessage", responses, emitter);
    }

    /**
     * 请求 获取重要消息
     */
    private void requestImportMessage(Student student, ObservableEmitter<SimpleResponses> emitter) {
        Map<String, Object> params = new HashMap<>();
        // With no student, the body is just an empty JSON object "{}", and the request carries no
        // student filter.
        if (student != null) {
            params.put("studentId", student.getId());
        }

        SimpleResponses responses;
        responses = MyApplication.httpApi.requestSync(
                JsonUtils.getInstance().getGson().toJson(params),
                "/message/",
                "getImportMessage");
        // The data is expected to be a JSON array. Each element map is passed to
        // PushMessage.adaptiveServer, and the list is written back with a default Gson. If parsing
        // or adaptation throws, setData is skipped and the original data string reaches
        // handleResponse unchanged.
        try {
            List<Map> messages = ApiBase.parseMapList(responses.getData());
            for (Map i : messages) {
                PushMessage.adaptiveServer(i);
            }
            responses.setData(new Gson().toJson(messages));
        } catch (Exception e) {
        }
        handleResponse("getImportMessage", responses, emitter);
    }

    /**
     * 请求 获取推送消息
     */
    private void requestMessage(PushMessage.Type type, NewsNotice notice, ObservableEmitter<SimpleResponses> emitter) {
        Map<String, Object> params = new HashMap<>();
        params.put("messageType", type.value);
        // Only notice.getId() is taken from the notice; none of its other fields are sent.
        params.put("messageId", notice.getId());

        SimpleResponses responses;
        responses = MyApplication.httpApi.requestSync(
                JsonUtils.getInstance().getGson().toJson(params),
                "/message/",
                "getMessage");
        // Same pattern for a single object: NewsNotice.adaptiveServer receives the parsed map. On
        // any exception, the response is left exactly as received.
        try {
            Map<String, Object> map = ApiBase.parseMap(responses.getData());
            NewsNotice.adaptiveServer(map);
            responses.setData(new Gson().toJson(map));
        } catch (Exception e) {
        }
        handleResponse("getMessage", responses, emitter);
    }


    /**
     * 请求 获取消息详情
     */
    private void requestMessageInfo(PushMessage.Type type, NewsNotice notice, ObservableEmitter<SimpleResponses> emitter) {
        Map<String, Object> params = new HashMap<>();
        params.put("messageType", type.value);
        // The parameters match getMessage exactly; the only differences are the action name and
        // that this result skips the adaptiveServer step.
        params.put("messageId", notice.getId());

        SimpleResponses responses;
        responses = MyApplication.httpApi.requestSync(
                JsonUtils.getInstance().getGson().toJson(params),
                "/message/",
                "getMessageInfo");
        handleResponse("getMessageInfo", responses, emitter);
    }

    /**
     * 请求 获取消息未读信息
     */
    private void requestUnreadInfo(Student student, ObservableEmitter<SimpleResponses> emitter) {
        Map<String, Object> params = new HashMap<>();
        // studentId is optional here too; a null student gives an empty body.
        if (student != null) {
            params.put("studentId", student.getId());
        }
        SimpleResponses responses;
        responses = MyApplication.httpApi.requestSync(
                JsonUtils.getInstance().getGson().toJson(params),
                "/message/",
                "getMessageUnReadInfo");
        handleResponse("getMessageUnReadInfo", responses, emitter);
    }

    /**
     * 请求 获取消息用户列表分页
     */
    private void requestMessageUserList(RequestPage requestPage, NewsNotice notice, NewsReadStatus readStatus, ObservableEmitter<SimpleResponses> emitter) {
        Map<String, Object> params = toMap(requestPage);
        params.put("messageId", notice.getId());
        // readStatus.value is what goes on the wire, added alongside messageId to the page fields
        // from toMap(requestPage).
        params.put("readStatus", readStatus.value);

        SimpleResponses responses;
        responses = MyApplication.httpApi.requestSync(
                JsonUtils.getInstance().getGson().toJson(params),
                "/message/",
                "getMessageUserList");
        handleResponse("getMessageUserList", responses, emitter);
    }

    /**
     * 请求 设置消息已读
     */
    private void requestReadMessage(String messageId, Student student, ObservableEmitter<SimpleResponses> emitter) {
        Map<String, Object> params = new HashMap<>();
        params.put("messageId", messageId);
        if (student != null)
            params.put("studentId", student.getId());

        SimpleResponses responses;
        responses = MyApplication.httpApi.requestSync(
                JsonUtils.getInstance().getGson().toJson(params),
                "/message/",
                "readMessage");
        handleResponse("readMessage", responses, emitter);
    }

    @Override
    public Observable<SimpleResponses> addUserMessage(User user) {
        // Re-subscribing sends the request again, since Observable.create runs the worker once per
        // subscriber.
        return Observable.create(emitter -> requestAddUserMessage(user, emitter));
    }

    /**
     * Sends readMessage, marking messageId as read, for the student when one is given.
     */
    @Override
    public Observable<SimpleResponses> readMessage(String messageId, Student student) {
        return Observable.create(emitter -> requestReadMessage(messageId, student, emitter));
    }

    @Override
    public Observable<SimpleResponses> loadImportantMessages(Student student) {
        // Subscribers receive the adapted list built by requestImportMessage whenever parsing
        // succeeds, and the raw server data otherwise.
        return Observable.create(emitter -> requestImportMessage(student, emitter));
    }

    @Override
    public Observable<SimpleResponses> loadMessage(PushMessage.Type type, NewsNotice notice) {
        // Unlike loadMessageInfo, this path rewrites the response through
        // NewsNotice.adaptiveServer before it is handed on.
        return Observable.create(emitter -> requestMessage(type, notice, emitter));
    }

    @Override
    public Observable<SimpleResponses> loadMessageInfo(PushMessage.Type type, NewsNotice notice) {
        return Observable.create(emitter -> requestMessageInfo(type, notice, emitter));
    }

    @Override
    public Observable<SimpleResponses> loadUnreadInfo(Student student) {
        return Observable.create(emitter -> requestUnreadInfo(student, emitter));
    }

    @Override
    public Observable<SimpleResponses> loadMessageUserList(RequestPage requestPage, NewsNotice notice, NewsReadStatus readStatus) {
        return Observable.create(emitter -> requestMessageUserList(requestPage, notice, readStatus, emitter));
    }

}
