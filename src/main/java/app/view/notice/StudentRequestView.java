package app.view.notice;

import com.calmeren.school.entity.people.Student;
import com.calmeren.school.entity.people.User;
import com.calmeren.school.entity.server.NewsNotice;
import com.calmeren.school.entity.server.PushMessage;
import com.calmeren.school.entity.server.RequestPage;
import school.entity.enums.NewsReadStatus;

/**
 * Parameter lists mirror StudentRequests, and each method has the StudentRequests method's
 * name. readMessage takes the message id first.
 */
public interface StudentRequestView {

    void addUserMessage( User user );

    void readMessage( String messageId, Student student );

    /**
     * Both message loads take the type before the notice.
     */
    void loadMessage( PushMessage.Type type, NewsNotice notice );

    void loadMessageInfo( PushMessage.Type type, NewsNotice notice );

    void loadUnreadInfo( Student student );

    void loadMessageUserList( RequestPage requestPage, NewsNotice notice, NewsReadStatus readStatus );

}
