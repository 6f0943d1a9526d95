/*
 * Static targets for NoticeListView's five default methods; two take a notice or raw page, three
 * take only the view, and all bodies are empty.
 */
package app.view.notice;

import com.calmeren.school.entity.server.NewsNotice;
import com.calmeren.school.entity.server.Page;

/**
 * No-op handlers for {@link NoticeListView} callbacks.
 */
public final class NoticeListHelper {

    public static void bindNotice( NoticeListView noticeListView, NewsNotice notice ) {
    }

    /**
     * The Page parameter is raw, so it accepts Page<NewsNotice>.
     */
    public static void showNoticePageData( NoticeListView noticeListView, Page noticePage ) {
    }

    public static void dismissNotices( NoticeListView noticeListView ) {
    }

    public static void refreshNotices(NoticeListView noticeListView) {
    }

    public static void clearNotices(NoticeListView noticeListView) {
    }

}
