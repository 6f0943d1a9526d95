package app.ui.monitor;

import com.calmeren.school.entity.people.Student;
import com.calmeren.school.entity.server.PushMessage;
import com.calmeren.school.entity.server.RequestPage;

/**
 * 消息推送界面
 */

public interface PushView {

    /** 推送消息成功进行反馈 */
    void onPushSent(RequestPage requestPage, PushMessage.Type type, Student student, String message);
}
