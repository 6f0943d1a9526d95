package app.view.notice;

import com.calmeren.school.entity.people.Student;
import com.calmeren.school.entity.server.LeaveMessage;
import com.calmeren.school.entity.server.NewsNotice;
import com.calmeren.school.entity.server.PushMessage;
import com.calmeren.school.entity.server.RequestPage;
import com.calmeren.school.entity.server.SimpleResponses;

import j.a.a.b.e_2;

/**
 * Every method pairs with a LeaveView method that takes the same parameters in the same order.
 */
public interface LeaveApi {

    e_2<SimpleResponses> loadNoticeDetail(NewsNotice notice );

    e_2<SimpleResponses> loadLeave( LeaveMessage message);

    /**
     * The notice precedes the type here, the reverse of StudentRequests.sendPushNotice.
     */
    e_2<SimpleResponses> sendNoticeWithType(NewsNotice notice,
                                                  PushMessage.Type type);

    e_2<SimpleResponses> loadStudentNotices(RequestPage requestPage,
                                                  NewsNotice notice, Student student);

    e_2<SimpleResponses> submitLeaveForStudent( LeaveMessage leave ,
                                                  NewsNotice notice, Student student);

}
