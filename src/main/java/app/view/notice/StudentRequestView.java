package app.view.notice;

import com.calmeren.school.entity.people.Student;
import com.calmeren.school.entity.people.User;
import com.calmeren.school.entity.server.NewsNotice;
import com.calmeren.school.entity.server.PushMessage;
import com.calmeren.school.entity.server.RequestPage;
import school.entity.enums.NewsReadStatus;

/**
 * Parameter lists mirror StudentRequests. showStudent pairs with bindStudent and takes the phone
 * first.
 */
public interface StudentRequestView {

    void showUserInfo( User user );

    void showStudent( String phone, Student bindUser );

    /**
     * Both push callbacks take the type before the notice.
     */
    void showPushNotice( PushMessage.Type type, NewsNotice notice );

    void showScheduledPush( PushMessage.Type type, NewsNotice notice );

    void showStudentSaved( Student student );

    void showNoticePage( RequestPage requestPage, NewsNotice notice, NewsReadStatus readStatus );

}
