package app.ui.monitor;

import com.calmeren.school.entity.people.Student;
import com.calmeren.school.entity.server.PushMessage;
import com.calmeren.school.entity.server.SimpleResponses;
import io.reactivex.rxjava3.core.Observable;

/**
 * 删除预警定时任务的api
 */

public interface NoticeApi {

    /**
     * Deletes the scheduled job of the given warning type for one student.
     */
    Observable<SimpleResponses> deleteJob(Student info, PushMessage.Type type);
}
