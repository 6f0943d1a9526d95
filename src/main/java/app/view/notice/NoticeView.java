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

/**
 * Implementers carry BaseView, ViewLifecycle and DialogCallback duties as well as these callbacks.
 */
public interface NoticeView
        extends BaseView, ViewLifecycle, DialogCallback {

    void showNoticeDetail(NewsNotice notice);

    void showMessageDetail(MessageInformation information);

    void showPush(PushMessage pushMessage);

    void showUnreadMessages(List<Unread> unreads);

    /**
     * The page is typed to User here, while NoticeViewHelper.showNoticePageData accepts any raw
     * Page.
     */
    void showUserPage(Page<User> page, NewsReadStatus status);

    void showEmptyState();

    void hideProgress();

}
