/*
 * Declares RxJava request calls for a notice's messages and likes, each returning an Observable of
 * SimpleResponses. LeaveView declares void methods with matching names and parameters.
 */
package app.view.notice;

import com.calmeren.school.entity.people.Student;
import com.calmeren.school.entity.server.LeaveMessage;
import com.calmeren.school.entity.server.NewsNotice;
import com.calmeren.school.entity.server.PushMessage;
import com.calmeren.school.entity.server.RequestPage;
import com.calmeren.school.entity.server.SimpleResponses;

import io.reactivex.rxjava3.core.Observable;

public interface LeaveApi {

    /**
     * Takes only the notice; any count comes wrapped in the emitted SimpleResponses, since the
     * return type carries no number.
     */
    Observable<SimpleResponses> loadThumbsUpCount(NewsNotice notice );

    Observable<SimpleResponses> deleteLeaveMessage( LeaveMessage message);

    /**
     * The notice precedes the type here, the reverse of StudentRequests.loadMessage.
     */
    Observable<SimpleResponses> thumbsUp(NewsNotice notice,
                                                  PushMessage.Type type);

    /**
     * Paged load scoped by both a notice and a student.
     */
    Observable<SimpleResponses> loadLeaveMessages(RequestPage requestPage,
                                                  NewsNotice notice, Student student);

    /**
     * The message to post comes first, then the notice and student it belongs to.
     */
    Observable<SimpleResponses> postLeaveMessage( LeaveMessage leave ,
                                                  NewsNotice notice, Student student);

}
