/*
 * Searches schools by name, one page at a time. requestSchoolPage makes the raw blocking getPage
 * call, and searchSchool wraps requestSchoolSearch. requestSchoolSearch calls it, reduces a
 * successful paging response to its list of schools and passes the result to handleResponse.
 */
package app.api.school;

import com.google.gson.reflect.TypeToken;
import com.calmeren.school.application.MyApplication;
import com.calmeren.school.entity.School;
import com.calmeren.school.entity.server.Page;
import com.calmeren.school.entity.server.RequestPage;
import com.calmeren.school.entity.server.SimpleResponses;

import school.entity.enums.ErrorCode;
import app.support.JsonUtils;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.List;
import java.util.Map;

/**
 * 搜索学校
 */
public class SchoolSearchService extends SchoolBaseService {

    private void requestSchoolSearch(int pageNumber, String name, ObservableEmitter emitter) {
        RequestPage requestPage = new RequestPage(pageNumber);
        SimpleResponses responses = requestSchoolPage(requestPage, name);

        if (responses.success()) {
            // The Page wrapper is parsed only to reach its items; the paging fields are dropped,
            // so subscribers receive a bare JSON array of schools.
            Page<School> page = JsonUtils.getInstance().fromJsonType(responses.getData(),
                    new TypeToken<Page<School>>() {
                    }.getType());
            if (page != null) {
                List<School> schools = page.getPageItems();
                responses.setData(JsonUtils.getInstance().getGson().toJson(schools,
                        new TypeToken<List<School>>() {
                        }.getType()));
            } else {
                // A success code whose data does not parse to a page is replaced by
                // UNKNOWN_ERROR's code and message, so the response no longer reports success with
                // unusable data.
                ErrorCode errorCode = ErrorCode.UNKNOWN_ERROR;
                responses.setCode(errorCode.getCode());
                responses.setMsg(errorCode.getMsg());
            }
        }

        // Non-success responses skip the block above and reach handleResponse exactly as the
        // server sent them.
        handleResponse("searchSchool use getPage", responses, emitter);
    }

    /**
     * Public and final, this returns the server response unmodified and returns only once
     * requestSync does; the name is added to the paging fields from toMap.
     */
    public final SimpleResponses requestSchoolPage(RequestPage requestPage, String name) {
        Map<String, Object> map = toMap(requestPage);
        map.put("name", name);

        String json = JsonUtils.getInstance().getGson().toJson(map);
        return MyApplication.httpApi.requestSync(json, "/school/school/", "getPage");
    }

    public Observable<SimpleResponses> searchSchool(String name, int pageNumber) {
        return Observable.create(emitter -> requestSchoolSearch(pageNumber, name, emitter));
    }
}
