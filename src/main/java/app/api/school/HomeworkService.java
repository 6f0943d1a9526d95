/*
 * Implements HomeworkApi against "/school/homework/": add, edit, delete and send a homework, and
 * load a page of homework for a student. Each public method returns an Observable whose private
 * request method builds a map, makes the blocking requestSync call and hands the response to
 * handleResponse on subscription. The page request also passes each returned item through
 * NewsNotice.adaptiveServer before the response is handled.
 */
package app.api.school;

import com.google.gson.Gson;
import com.calmeren.school.application.MyApplication;
import com.calmeren.school.entity.people.Student;
import com.calmeren.school.entity.server.ClassInformation;
import com.calmeren.school.entity.server.Homework;
import com.calmeren.school.entity.server.NewsNotice;
import com.calmeren.school.entity.server.RequestPage;
import com.calmeren.school.entity.server.SimpleResponses;

import app.view.academic.HomeworkApi;
import app.support.JsonUtils;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 作业相关服务
 */
public class HomeworkService extends SchoolBaseService implements HomeworkApi {

    private void requestAddHomework(Homework homework, ObservableEmitter emitter) {
        Map<String, Object> map = new HashMap<>();
        map.put("title", homework.title);
        map.put("content", homework.content);
        // Only the ids of the selected classes are sent, produced by
        // ClassInformation.getClassIdList.
        map.put("classIds", ClassInformation.getClassIdList(homework.classes));
        // The attachment list is turned into a JSON string first and then put into the map, so the
        // body holds a string value. For a list holding the strings a and b, the field becomes
        // "[\"a\",\"b\"]" and appendixCount is 2.
        map.put("appendixUrl", new Gson().toJson(homework.appendixUrl));
        // appendixUrl must be non-null here, because size() is called on it.
        map.put("appendixCount", homework.appendixUrl.size());

        String json = JsonUtils.getInstance().getGson().toJson(map);
        SimpleResponses responses = MyApplication.httpApi.requestSync(json, "/school/homework/", "add");
        handleResponse("add", responses, emitter);
    }

    private void requestDeleteHomework(Homework homework, ObservableEmitter emitter) {
        Map<String, Object> map = new HashMap<>();
        // Only the id is sent, so the homework must carry its server id.
        map.put("id", homework.getId());

        String json = JsonUtils.getInstance().getGson().toJson(map);
        SimpleResponses responses = MyApplication.httpApi.requestSync(json, "/school/homework/", "delete");
        handleResponse("delete", responses, emitter);
    }

    private void requestEditHomework(Homework homework, ObservableEmitter emitter) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", homework.getId());
        map.put("title", homework.title);
        map.put("content", homework.content);
        map.put("classIds", ClassInformation.getClassIdList(homework.classes));
        // Unlike add, edit sends the id and no appendixCount.
        map.put("appendixUrl", new Gson().toJson(homework.appendixUrl));

        String json = JsonUtils.getInstance().getGson().toJson(map);
        SimpleResponses responses = MyApplication.httpApi.requestSync(json, "/school/homework/", "edit");
        handleResponse("edit", responses, emitter);
    }

    private void requestHomeworkPage(RequestPage requestPage, Student student, ObservableEmitter emitter) {
        Map<String, Object> map = toMap(requestPage);
        if (student != null) {
            map.put("studentId", student.getId());
        }

        String json = JsonUtils.getInstance().getGson().toJson(map);
        SimpleResponses responses = MyApplication.httpApi.requestSync(json, "/school/homework/", "getMobilePage");
        try {
            // The data is expected as a paging object with a pageItems list of maps; a missing
            // list, or elements that are not maps, throws, and the original data is kept.
            Map paging = parseMap(responses.getData());
            List<Map> maps = (List<Map>) paging.get("pageItems");
            for (Map m : maps) {
                // Items are adapted with NewsNotice's rules rather than a Homework method; the
                // adapted maps are re-serialized together with the rest of the paging object.
                NewsNotice.adaptiveServer(m);
            }

            // Reached only if every item was adapted; a failure midway leaves the earlier maps
            // changed but the response text untouched.
            responses.setData(new Gson().toJson(paging));
        } catch (Exception e) {
            // 适配失败时保留服务器原始数据
        }
        handleResponse("getMobilePage", responses, emitter);
    }

    private void requestSendHomework(Homework homework, ObservableEmitter emitter) {
        Map<String, Object> map = new HashMap<>();
        // The key here is homeworkId, not id as in delete and edit.
        map.put("homeworkId", homework.getId());

        String json = JsonUtils.getInstance().getGson().toJson(map);
        SimpleResponses responses = MyApplication.httpApi.requestSync(json, "/school/homework/", "send");
        handleResponse("send", responses, emitter);
    }

    /**
     * This sends the edit request, so the homework must already have an id.
     */
    @Override
    public Observable<SimpleResponses> editHomework(Homework homework) {
        return Observable.create(emitter -> requestEditHomework(homework, emitter));
    }

    @Override
    public Observable<SimpleResponses> deleteHomework(Homework homework) {
        return Observable.create(emitter -> requestDeleteHomework(homework, emitter));
    }

    @Override
    public Observable<SimpleResponses> loadStudentHomework(RequestPage requestPage, Student student) {
        return Observable.create(emitter -> requestHomeworkPage(requestPage, student, emitter));
    }

    @Override
    public Observable<SimpleResponses> addHomework(Homework homework) {
        return Observable.create(emitter -> requestAddHomework(homework, emitter));
    }

    @Override
    public Observable<SimpleResponses> sendHomework(Homework homework) {
        return Observable.create(emitter -> requestSendHomework(homework, emitter));
    }
}
