package app.ui.home;

import com.calmeren.school.entity.people.People;
import com.calmeren.school.entity.server.SimpleResponses;

import java.util.List;

import io.reactivex.rxjava3.core.Observable;

/**
 * 操作用户的api
 */

public interface PeopleApi {

    /** 更新用户的所有信息 */
    Observable<SimpleResponses> updatePerson(String oldUniqueName, People people);

    /** 删除指定用户 */
    Observable<SimpleResponses> deletePerson(String uniqueName);

    /** 移除指定成员 */
    Observable<SimpleResponses> removePeople(List<String> members);
}
