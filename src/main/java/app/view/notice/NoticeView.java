/*
 * View contract for notice detail, push messages, unread lists and user pages filtered by read
 * status. Each of its seven default methods passes this view and its arguments to a
 * NoticeViewHelper method with an empty body. Implementations therefore override the defaults that
 * must show anything.
 */
package app.view.notice;

import com.calmeren.school.entity.people.User;
import com.calmeren.school.entity.server.MessageInformation;
import com.calmeren.school.entity.server.NewsNotice;
import com.calmeren.school.entity.server.Page;
import com.calmeren.school.entity.server.PushMessage;
import com.calmeren.school.entity.server.Unread;
import school.entity.enums.NewsReadStatus;
import app.ui.base.BaseView;
import school.view.callback.ViewLifecycle;
import school.view.callback.DialogCallback;

import java.util.List;

public interface NoticeView
        extends BaseView, ViewLifecycle, DialogCallback {

    default void showNoticeDetail(NewsNotice notice) {
        NoticeViewHelper.showNotice(this, notice);
    }

    default void showMessageDetail(MessageInformation information) {
        NoticeViewHelper.showMessageInfo(this, information);
    }

    default void showPush(PushMessage pushMessage) {
        NoticeViewHelper.showPushMessage(this, pushMessage);
    }

    /**
     * Passed to a helper whose List parameter is raw.
     */
    default void showUnreadMessages(List<Unread> unreads) {
        NoticeViewHelper.showUnreadList(this, unreads);
    }

    /**
     * The read status travels alongside the page unchanged.
     */
    default void showUserPage(Page<User> page, NewsReadStatus status) {
        NoticeViewHelper.showNoticePageData(this, page, status);
    }

    default void showEmptyState() {
        NoticeViewHelper.showEmptyState(this);
    }

    default void hideProgress() {
        NoticeViewHelper.showLoading(this);
    }

}
