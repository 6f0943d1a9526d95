/*
 * Static targets for NoticeView's seven default methods, each taking the calling view and at most
 * two further arguments. Every body is empty, so a call through a default has no effect.
 */
package app.view.notice;

import com.calmeren.school.entity.server.MessageInformation;
import com.calmeren.school.entity.server.NewsNotice;
import com.calmeren.school.entity.server.Page;
import com.calmeren.school.entity.server.PushMessage;
import school.entity.enums.NewsReadStatus;

import java.util.List;

/**
 * No-op handlers for {@link NoticeView} callbacks.
 */
public final class NoticeViewHelper {

    public static void showNotice( NoticeView noticeView, NewsNotice notice ) {
    }

    public static void showPushMessage( NoticeView noticeView, PushMessage pushMessage ) {
    }

    public static void showMessageInfo( NoticeView noticeView, MessageInformation information ) {
    }

    /**
     * The List parameter is raw, so it accepts the List<Unread> from NoticeView without a cast.
     */
    public static void showUnreadList( NoticeView noticeView, List unreads ) {
    }

    /**
     * The Page parameter is raw, so it accepts Page<User>.
     */
    public static void showNoticePageData(NoticeView noticeView, Page page, NewsReadStatus status ) {
    }

    public static void showEmptyState( NoticeView noticeView ) {
    }

    public static void showLoading( NoticeView noticeView  ) {
    }




}
