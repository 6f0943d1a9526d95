package app.ui.monitor;

import com.calmeren.school.entity.people.Student;
import com.calmeren.school.entity.server.PushMessage;

/**
 * 删除预警定时任务
 */

public interface NoticeView {

    /** 删除定时任务 */
    void deleteJob(Student student, PushMessage.Type type);
}
