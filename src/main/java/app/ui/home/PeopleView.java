package app.ui.home;

import com.calmeren.school.entity.people.People;

import java.util.List;

/**
 * 附件文件的上传与查询
 */

public interface PeopleView {

    /** 上传照片 */
    void uploadPhoto(String path, People people);

    /** 上传文件 */
    void uploadFile(String path);

    /**
     * Counterpart of PeopleApi.findFilesByIds; loads the files with these ids.
     */
    void findFilesByIds(List<String> ids);
}
