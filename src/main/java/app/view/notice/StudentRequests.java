package app.view.notice;

import com.calmeren.school.entity.people.Student;
import com.calmeren.school.entity.people.User;
import com.calmeren.school.entity.server.NewsNotice;
import com.calmeren.school.entity.server.PushMessage;
import com.calmeren.school.entity.server.RequestPage;
import com.calmeren.school.entity.server.SimpleResponses;
import school.entity.enums.NewsReadStatus;

import j.a.a.b.e_2;

/**
 * Each method except loadStudentRecord has a counterpart in StudentRequestView with the same
 * arguments. Keep both parameter lists in step.
 */
public interface StudentRequests {

    e_2<SimpleResponses> loadUserInfo( User user );

    e_2<SimpleResponses> bindStudent( String phone, Student bindUser );

    e_2<SimpleResponses> loadStudentRecord( Student student );

    /**
     * The type comes before the notice here, the reverse of LeaveApi.sendNoticeWithType.
     */
    e_2<SimpleResponses> sendPushNotice( PushMessage.Type type, NewsNotice notice );

    e_2<SimpleResponses> schedulePushNotice( PushMessage.Type type, NewsNotice notice );

    e_2<SimpleResponses> saveStudent( Student student );

    e_2<SimpleResponses> loadNoticePage( RequestPage requestPage, NewsNotice notice, NewsReadStatus readStatus );

}
