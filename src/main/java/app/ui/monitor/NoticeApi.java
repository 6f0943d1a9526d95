package app.ui.monitor;

import com.calmeren.school.entity.people.Student;
import com.calmeren.school.entity.server.PushMessage;
import com.calmeren.school.entity.server.SimpleResponses;
import j.a.a.b.e_2;

/**
 * 发送临时提醒
 */

public interface NoticeApi {

    /**
     * Sends a temporary reminder of the given type for one student.
     */
    e_2<SimpleResponses> sendNotice(Student info, PushMessage.Type type);
}
