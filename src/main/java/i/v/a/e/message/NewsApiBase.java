/*
 * Template for news and notice requests: subclasses supply only getUrlPath, and every request here
 * goes to that path with one of the actions add, delete, edit, getMobilePage or send. Each public
 * method defers a private worker through Observable.create, so the blocking requestSync call
 * happens on subscription. add and edit carry the editable fields, while delete and send carry
 * only the id. getMobilePage rewrites each page item through NewsNotice.adaptiveServer before
 * handleResponse.
 */
package i.v.a.e.message;

import com.google.gson.Gson;
import com.calmeren.school.application.MyApplication;
import com.calmeren.school.entity.people.Student;
import com.calmeren.school.entity.server.ClassInformation;
import com.calmeren.school.entity.server.NewsNotice;
import com.calmeren.school.entity.server.RequestPage;
import com.calmeren.school.entity.server.SimpleResponses;

import app.api.ApiBase;
import app.support.JsonUtils;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class NewsApiBase extends MessageApiBase {

    /**
     * Returns the endpoint prefix passed to every requestSync call here, such as
     * "/message/classNews/" in ClassNewsApi. It is read fresh on each request.
     */
    public abstract String getUrlPath();

    /**
     * 请求 新增通知
     */
    private void requestAddNews(NewsNotice notice, ObservableEmitter<SimpleResponses> emitter) {
        Map<String, Object> params = new HashMap<>();
        params.put("title", notice.title);
        params.put("content", notice.content);
        // The notice's class list is reduced to ids through ClassInformation.getClassIdList before
        // sending.
        params.put("classIds", ClassInformation.getClassIdList(notice.classList));
        // appendixUrl is serialized to a JSON string first and then embedded, so it is encoded
        // twice. If appendixUrl held the list ["a.png"], the body would carry the string
        // "[\"a.png\"]" rather than an array.
        params.put("appendixUrl", new Gson().toJson(notice.appendixUrl));

        SimpleResponses responses;
        responses = MyApplication.httpApi.requestSync(
                JsonUtils.getInstance().getGson().toJson(params),
                getUrlPath(),
                "add");
        handleResponse("add", responses, emitter);
    }

    /**
     * 请求 删除通知
     */
    private void requestDeleteNews(NewsNotice notice, ObservableEmitter<SimpleResponses> emitter) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", notice.getId());
        SimpleResponses responses;
        responses = MyApplication.httpApi.requestSync(
                JsonUtils.getInstance().getGson().toJson(params),
                getUrlPath(),
                "delete");
        handleResponse("delete", responses, emitter);
    }

    /**
     * 请求 修改通知
     */
    private void requestEditNews(NewsNotice notice, ObservableEmitter<SimpleResponses> emitter) {
        Map<String, Object> params = new HashMap<>();
        // Same body as add plus the id, so edit resends the full set of editable fields, including
        // the twice-encoded appendixUrl.
        params.put("id", notice.getId());
        params.put("title", notice.title);
        params.put("content", notice.content);
        params.put("classIds", ClassInformation.getClassIdList(notice.classList));
        params.put("appendixUrl", new Gson().toJson(notice.appendixUrl));

        SimpleResponses responses;
        responses = MyApplication.httpApi.requestSync(
                JsonUtils.getInstance().getGson().toJson(params),
                getUrlPath(),
                "edit");
        handleResponse("edit", responses, emitter);
    }

    /**
     * 请求 获取通知分页
     */
    private void requestMobilePage(RequestPage requestPage, Student student, ObservableEmitter<SimpleResponses> emitter) {
        Map<String, Object> params = toMap(requestPage);
        // A null student omits studentId, leaving only the page fields from toMap(requestPage).
        if (student != null) {
            params.put("studentId", student.getId());
        }

        SimpleResponses responses;
        responses = MyApplication.httpApi.requestSync(
                JsonUtils.getInstance().getGson().toJson(params),
                getUrlPath(),
                "getMobilePage");
        // On success, each element of pageItems is passed through NewsNotice.adaptiveServer and
        // the map is re-serialized with a default Gson. If the data does not parse, or pageItems
        // is absent or not a list of maps, setData is skipped and the original response is handed
        // on.
        try {
            Map<String, Object> map = ApiBase.parseMap(responses.getData());
            List<Map<String, Object>> pageItems = (List<Map<String, Object>>) map.get("pageItems");
            for (Map<String, Object> i : pageItems) {
                NewsNotice.adaptiveServer(i);
            }
            responses.setData(new Gson().toJson(map));
        } catch (Exception e) {
        }
        handleResponse("getMobilePage", responses, emitter);
    }

    /**
     * 请求 发送新加通知
     */
    private void requestSendNews(NewsNotice notice, ObservableEmitter<SimpleResponses> emitter) {
        Map<String, Object> params = new HashMap<>();
        // send carries only the id; title, content and classes are not resent.
        params.put("id", notice.getId());

        SimpleResponses responses;
        responses = MyApplication.httpApi.requestSync(
                JsonUtils.getInstance().getGson().toJson(params),
                getUrlPath(),
                "send");
        handleResponse("send", responses, emitter);
    }

    public Observable<SimpleResponses> addNews(NewsNotice notice) {
        return Observable.create(emitter -> requestAddNews(notice, emitter));
    }

    public Observable<SimpleResponses> deleteNews(NewsNotice notice) {
        return Observable.create(emitter -> requestDeleteNews(notice, emitter));
    }

    public Observable<SimpleResponses> editNews(NewsNotice notice) {
        return Observable.create(emitter -> requestEditNews(notice, emitter));
    }

    public Observable<SimpleResponses> getMobilePage(RequestPage requestPage, Student student) {
        return Observable.create(emitter -> requestMobilePage(requestPage, student, emitter));
    }

    public Observable<SimpleResponses> sendNews(NewsNotice notice) {
        return Observable.create(emitter -> requestSendNews(notice, emitter));
    }

}
