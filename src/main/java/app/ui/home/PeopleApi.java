package app.ui.home;

import com.calmeren.school.entity.people.People;
import com.calmeren.school.entity.server.SimpleResponses;

import java.util.List;

import io.reactivex.rxjava3.core.Observable;

/**
 * 附件文件的上传与查询 api
 */

public interface PeopleApi {

    /** 上传照片（uploadJpg），学生的照片带上 studentId */
    Observable<SimpleResponses> uploadPhoto(String path, People people);

    /** 上传文件（uploadFile） */
    Observable<SimpleResponses> uploadFile(String path);

    /** 根据id查询服务器上文件（findByIds） */
    Observable<SimpleResponses> findFilesByIds(List<String> ids);
}
