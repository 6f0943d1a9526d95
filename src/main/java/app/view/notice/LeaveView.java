package app.view.notice;

import com.calmeren.school.entity.people.Student;
import com.calmeren.school.entity.server.LeaveMessage;
import com.calmeren.school.entity.server.NewsNotice;
import com.calmeren.school.entity.server.PushMessage;
import com.calmeren.school.entity.server.RequestPage;

/**
 * Parameter order matches LeaveApi. showNotice pairs with loadNoticeDetail, and
 * showLeaveForStudent with submitLeaveForStudent.
 */
public interface LeaveView {

    void showNotice( NewsNotice notice );

    void showLeave( LeaveMessage message );

    void showNoticeWithType( NewsNotice notice, PushMessage.Type type);

    void showStudentNotices( RequestPage requestPage, NewsNotice notice, Student student );

    void showLeaveForStudent( LeaveMessage leave, NewsNotice notice, Student student);

}
