package app.ui.home;

import com.calmeren.school.entity.people.People;

import java.util.List;

/**
 * 操作是否成功界面
 */

public interface PeopleView {

    /** 成员的信息更新成功 */
    void onPersonUpdated(String oldUniqueName, People people);

    /** 人员删除成功 */
    void onPersonDeleted(String uniqueName);

    /**
     * Counterpart of PeopleApi.removePeople; receives the list of removed members.
     */
    void onPeopleRemoved(List<String> members);
}
