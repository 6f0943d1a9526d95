/*
 * Request-side contract for notice messages and likes. Every method returns void, so no result is
 * returned to the caller.
 */
package app.view.notice;

import com.calmeren.school.entity.people.Student;
import com.calmeren.school.entity.server.LeaveMessage;
import com.calmeren.school.entity.server.NewsNotice;
import com.calmeren.school.entity.server.PushMessage;
import com.calmeren.school.entity.server.RequestPage;

/**
 * Parameter order matches LeaveApi, and each method has the LeaveApi method's name.
 */
public interface LeaveView {

    void loadThumbsUpCount( NewsNotice notice );

    void deleteLeaveMessage( LeaveMessage message );

    void thumbsUp( NewsNotice notice, PushMessage.Type type);

    /**
     * The paging argument comes first, ahead of the notice and student.
     */
    void loadLeaveMessages( RequestPage requestPage, NewsNotice notice, Student student );

    void postLeaveMessage( LeaveMessage leave, NewsNotice notice, Student student);

}
