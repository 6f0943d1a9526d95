package app.ui.home;

import com.calmeren.school.entity.people.People;
import com.calmeren.school.entity.server.SimpleResponses;

import java.util.List;

import j.a.a.b.e_2;

/**
 * 操作用户的api
 */

public interface PeopleApi {

    /** 更新用户的所有信息 */
    e_2<SimpleResponses> updatePerson(String oldUniqueName, People people);

    /** 删除指定用户 */
    e_2<SimpleResponses> deletePerson(String uniqueName);

    /** 移除指定成员 */
    e_2<SimpleResponses> removePeople(List<String> members);
}
