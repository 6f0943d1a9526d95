package app.ui.monitor;

import com.calmeren.school.entity.people.Student;
import com.calmeren.school.entity.server.PushMessage;
import com.calmeren.school.entity.server.RequestPage;
import com.calmeren.school.entity.server.SimpleResponses;
import io.reactivex.rxjava3.core.Observable;

/**
 * 预警信息分页api
 */

public interface PushApi {

    /**
     * 加载预警信息分页
     */
    Observable<SimpleResponses> loadWarningPage(RequestPage requestPage, PushMessage.Type type,
                                                Student student, String deviceId);
}
