/*
 * Handles comments and thumbs-up on a NewsNotice item, all against the
 * "/message/userLeaveMessage/" endpoint: deleting a comment, paging comments, posting one, reading
 * the like count and liking. Each LeaveApi method wraps a private worker in Observable.create, so
 * the blocking requestSync call runs only on subscription, on the subscribing thread. Each worker
 * builds a parameter map, serializes it with the JsonUtils Gson, and passes the response to
 * handleResponse under the same action name it sent.
 */
package i.v.a.e.message;

import com.calmeren.school.application.MyApplication;
import com.calmeren.school.entity.people.Student;
import com.calmeren.school.entity.server.LeaveMessage;
import com.calmeren.school.entity.server.NewsNotice;
import com.calmeren.school.entity.server.PushMessage;
import com.calmeren.school.entity.server.RequestPage;
import com.calmeren.school.entity.server.SimpleResponses;

import app.support.JsonUtils;
import app.view.notice.LeaveApi;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.HashMap;
import java.util.Map;

public class LeaveMessageApi extends MessageApiBase implements LeaveApi {

    /**
     * 请求 删除消息留言
     */
    private void requestDeleteLeaveMessage(LeaveMessage message, ObservableEmitter<SimpleResponses> emitter) {
        Map<String, Object> params = new HashMap<>();
        // Only the id is sent; the rest of the LeaveMessage is not used for deletion.
        params.put("id", message.getId());

        SimpleResponses responses;
        responses = MyApplication.httpApi.requestSync(
                JsonUtils.getInstance().getGson().toJson(params),
                "/message/userLeaveMessage/",
                "delete");
        handleResponse("delete", responses, emitter);
    }

    /**
     * 请求 获取点赞
     */
    private void requestThumbsUpCount(NewsNotice notice, ObservableEmitter<SimpleResponses> emitter) {
        Map<String, Object> params = new HashMap<>();
        // The count is keyed by the notice id alone; unlike thumbsUp, no message type is sent
        // here.
        params.put("messageId", notice.getId());

        SimpleResponses responses;
        responses = MyApplication.httpApi.requestSync(
                JsonUtils.getInstance().getGson().toJson(params),
                "/message/userLeaveMessage/",
                "getThumbsUp");
        handleResponse("getThumbsUp", responses, emitter);
    }

    /**
     * 请求 获取留言分页
     */
    private void requestLeaveMessages(RequestPage requestPage, NewsNotice notice, Student student, ObservableEmitter<SimpleResponses> emitter) {
        // The page map from toMap(requestPage) is extended in place with messageId and, when
        // present, studentId.
        Map<String, Object> params = toMap(requestPage);
        params.put("messageId", notice.getId());
        // student is optional: when it is null no studentId key is sent at all, so the request is
        // narrowed only by messageId and the page fields.
        if (student != null) {
            params.put("studentId", student.getId());
        }

        SimpleResponses responses;
        responses = MyApplication.httpApi.requestSync(
                JsonUtils.getInstance().getGson().toJson(params),
                "/message/userLeaveMessage/",
                "getUserLeaveMessage");
        handleResponse("getUserLeaveMessage", responses, emitter);
    }

    /**
     * 请求 留言
     */
    private void requestLeaveMessage(NewsNotice notice, LeaveMessage message, Student student, ObservableEmitter<SimpleResponses> emitter) {
        Map<String, Object> params = new HashMap<>();
        params.put("messageId", notice.getId());
        // Only the content field of the LeaveMessage is posted; its id and other fields are not
        // sent.
        params.put("messageContent", message.content);
        if (student != null) {
            params.put("studentId", student.getId());
        }

        SimpleResponses responses;
        responses = MyApplication.httpApi.requestSync(
                JsonUtils.getInstance().getGson().toJson(params),
                "/message/userLeaveMessage/",
                "leaveMessage");
        handleResponse("leaveMessage", responses, emitter);
    }

    /**
     * 请求 点赞
     */
    private void requestThumbsUp(NewsNotice notice, PushMessage.Type type, ObservableEmitter<SimpleResponses> emitter) {
        Map<String, Object> params = new HashMap<>();
        params.put("messageId", notice.getId());
        // type.value is sent as messageType. A null type throws before the request, and the error
        // reaches the subscriber as onError through Observable.create.
        params.put("messageType", type.value);

        SimpleResponses responses;
        responses = MyApplication.httpApi.requestSync(
                JsonUtils.getInstance().getGson().toJson(params),
                "/message/userLeaveMessage/",
                "thumbsUp");
        handleResponse("thumbsUp", responses, emitter);
    }

    @Override
    public Observable<SimpleResponses> loadThumbsUpCount(NewsNotice notice) {
        // Each subscription sends a new getThumbsUp request; nothing is cached between calls.
        return Observable.create(emitter -> requestThumbsUpCount(notice, emitter));
    }

    @Override
    public Observable<SimpleResponses> deleteLeaveMessage(LeaveMessage message) {
        return Observable.create(emitter -> requestDeleteLeaveMessage(message, emitter));
    }

    @Override
    public Observable<SimpleResponses> thumbsUp(NewsNotice notice, PushMessage.Type type) {
        return Observable.create(emitter -> requestThumbsUp(notice, type, emitter));
    }

    @Override
    public Observable<SimpleResponses> loadLeaveMessages(RequestPage requestPage, NewsNotice notice, Student student) {
        return Observable.create(emitter -> requestLeaveMessages(requestPage, notice, student, emitter));
    }

    @Override
    public Observable<SimpleResponses> postLeaveMessage(LeaveMessage message, NewsNotice notice, Student student) {
        // The interface order (message, notice, student) is rearranged to the worker's order
        // (notice, message, student).
        return Observable.create(emitter -> requestLeaveMessage(notice, message, student, emitter));
    }
}
