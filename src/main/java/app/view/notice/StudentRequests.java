package app.view.notice;

import com.calmeren.school.entity.people.Student;
import com.calmeren.school.entity.people.User;
import com.calmeren.school.entity.server.NewsNotice;
import com.calmeren.school.entity.server.PushMessage;
import com.calmeren.school.entity.server.RequestPage;
import com.calmeren.school.entity.server.SimpleResponses;
import school.entity.enums.NewsReadStatus;

import io.reactivex.rxjava3.core.Observable;

/**
 * Each method except loadImportantMessages has a counterpart in StudentRequestView with the same
 * arguments. Keep both parameter lists in step.
 */
public interface StudentRequests {

    Observable<SimpleResponses> addUserMessage( User user );

    Observable<SimpleResponses> readMessage( String messageId, Student student );

    Observable<SimpleResponses> loadImportantMessages( Student student );

    /**
     * The type comes before the notice here, the reverse of LeaveApi.thumbsUp.
     */
    Observable<SimpleResponses> loadMessage( PushMessage.Type type, NewsNotice notice );

    Observable<SimpleResponses> loadMessageInfo( PushMessage.Type type, NewsNotice notice );

    Observable<SimpleResponses> loadUnreadInfo( Student student );

    Observable<SimpleResponses> loadMessageUserList( RequestPage requestPage, NewsNotice notice, NewsReadStatus readStatus );

}
