/*
 * Sends leave requests to "/school/askForLeave/": submit, agree, disagree, cancel, and a filtered
 * page of requests. Each public method wraps a private request method in Observable.create, so the
 * blocking requestSync call runs on subscription. The response then goes to handleResponse under
 * the action name. Agree, disagree and cancel address the leave by id, so it must come from the
 * server. The page request also passes each item through Leave.adaptiveServer.
 */
package app.api.school;

import com.google.gson.Gson;
import com.calmeren.school.application.MyApplication;
import com.calmeren.school.entity.people.People;
import com.calmeren.school.entity.server.Leave;
import com.calmeren.school.entity.server.RequestPage;
import com.calmeren.school.entity.server.SimpleResponses;

import app.support.JsonUtils;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 请假相关服务
 */
public class LeaveService extends SchoolBaseService {

    private void requestAgreeLeave(Leave leave, ObservableEmitter emitter) {
        Map<String, Object> map = new HashMap<>();
        // Agreeing sends only the leave id; no approver or comment goes with it.
        map.put("id", leave.getId());

        String json = JsonUtils.getInstance().getGson().toJson(map);
        SimpleResponses responses = MyApplication.httpApi.requestSync(json, "/school/askForLeave/", "agree");
        handleResponse("agree", responses, emitter);
    }

    private void requestAskForLeave(Leave leave, ObservableEmitter emitter) {
        Map<String, Object> map = new HashMap<>();
        // The getters are read without null checks, so askingPersonType must be set. The keys
        // beginTime and endTime differ from the getter names getBeginDate and getEndDate, and only
        // the key names reach the server.
        map.put("approveUserId", leave.getApproveUserId());
        map.put("askingPersonType", leave.getAskingPersonType().value);
        map.put("askingUserId", leave.getAskingUserId());
        map.put("beginTime", leave.getBeginDate());
        map.put("endTime", leave.getEndDate());
        map.put("reason", leave.getReason());
        map.put("type", leave.getType());
        // Attachments are encoded to a JSON string before going into the map, the same nested
        // encoding that the homework requests use.
        map.put("appendixUrl", new Gson().toJson(leave.appendixUrl));

        String json = JsonUtils.getInstance().getGson().toJson(map);
        SimpleResponses responses = MyApplication.httpApi.requestSync(json, "/school/askForLeave/", "askForLeave");
        handleResponse("askForLeave", responses, emitter);
    }

    private void requestCancelLeave(Leave leave, ObservableEmitter emitter) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", leave.getId());

        String json = JsonUtils.getInstance().getGson().toJson(map);
        SimpleResponses responses = MyApplication.httpApi.requestSync(json, "/school/askForLeave/", "cancel");
        handleResponse("cancel", responses, emitter);
    }

    private void requestDisagreeLeave(Leave leave, ObservableEmitter emitter) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", leave.getId());
        // The refusal reason is read from the leave, so it must be set on the object before
        // disagreeLeave is subscribed.
        map.put("disagreeReason", leave.getDisagreeReason());

        String json = JsonUtils.getInstance().getGson().toJson(map);
        SimpleResponses responses = MyApplication.httpApi.requestSync(json, "/school/askForLeave/", "disagree");
        handleResponse("disagree", responses, emitter);
    }

    private void requestLeavePage(RequestPage requestPage, Leave.Status status, People people,
                                  ObservableEmitter emitter) {
        Map<String, Object> map = toMap(requestPage);
        // Both filters are optional: a null status or person omits that key, so with both null
        // only the paging fields are sent.
        if (status != null) {
            map.put("status", status.value);
        }
        if (people != null) {
            // The person is sent as askingUserId, the same key that askForLeave uses for the
            // requester.
            map.put("askingUserId", people.getId());
        }

        String json = JsonUtils.getInstance().getGson().toJson(map);
        SimpleResponses responses = MyApplication.httpApi.requestSync(json, "/school/askForLeave/", "getPage");
        try {
            Map paging = parseMap(responses.getData());
            // A data value without a pageItems list of maps throws inside the try, so the server's
            // text is passed on unchanged.
            List<Map> maps = (List<Map>) paging.get("pageItems");
            for (Map m : maps) {
                Leave.adaptiveServer(m);
            }

            // Written only after every item was adapted, so a failure partway through leaves the
            // response as received.
            responses.setData(new Gson().toJson(paging));
        } catch (Exception e) {
            // 适配失败时保留服务器原始数据
        }
        handleResponse("getPage", responses, emitter);
    }

    public Observable<SimpleResponses> agreeLeave(Leave leave) {
        return Observable.create(emitter -> requestAgreeLeave(leave, emitter));
    }

    public Observable<SimpleResponses> askForLeave(Leave leave) {
        return Observable.create(emitter -> requestAskForLeave(leave, emitter));
    }

    public Observable<SimpleResponses> cancelLeave(Leave leave) {
        return Observable.create(emitter -> requestCancelLeave(leave, emitter));
    }

    public Observable<SimpleResponses> disagreeLeave(Leave leave) {
        return Observable.create(emitter -> requestDisagreeLeave(leave, emitter));
    }

    public Observable<SimpleResponses> getLeavePage(RequestPage requestPage, Leave.Status status,
                                             People people) {
        return Observable.create(emitter -> requestLeavePage(requestPage, status, people, emitter));
    }
}
