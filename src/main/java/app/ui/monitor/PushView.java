package app.ui.monitor;

import com.calmeren.school.entity.people.Student;
import com.calmeren.school.entity.server.PushMessage;
import com.calmeren.school.entity.server.RequestPage;

/**
 * 加载预警信息分页
 */

public interface PushView {

    /** 加载预警信息分页 */
    void loadWarningPage(RequestPage requestPage, PushMessage.Type type, Student student, String deviceId);
}
