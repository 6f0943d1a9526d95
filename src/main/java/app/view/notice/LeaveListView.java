/*
 * View contract for a notice's messages and likes. All five methods are abstract, so each
 * implementation supplies them, including the one that takes the int like count.
 */
package app.view.notice;

import com.calmeren.school.entity.server.LeaveMessage;
import com.calmeren.school.entity.server.Page;
import app.ui.base.BaseView;
import school.view.callback.DialogCallback;
import school.view.callback.ViewLifecycle;

public interface LeaveListView
        extends BaseView, DialogCallback, ViewLifecycle {

    void onLeaveMessageDeleted( LeaveMessage message );

    void showLeaveList(Page<LeaveMessage> page );

    void showThumbsUpCount( int count );

    void onThumbsUpSent();

    void showLeaveItem( LeaveMessage message );

}
