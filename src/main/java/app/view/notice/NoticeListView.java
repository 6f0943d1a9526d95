/*
 * View contract for notice lists. Its five default methods pass this view and any notice or page
 * to NoticeListHelper. The helper methods are empty, so implementations override the defaults they
 * need.
 */
package app.view.notice;

import com.calmeren.school.entity.server.NewsNotice;
import com.calmeren.school.entity.server.Page;
import app.ui.base.BaseView;
import school.view.callback.ViewLifecycle;
import school.view.callback.DialogCallback;

public interface NoticeListView
        extends BaseView, ViewLifecycle, DialogCallback {

    default void showNoticePage(Page<NewsNotice> noticePage) {

        NoticeListHelper.showNoticePageData(this, noticePage);

    }

    default void showNoticeItem(NewsNotice notice) {

        NoticeListHelper.bindNotice(this, notice);

    }

    default void onNoticeDeleted() {

        NoticeListHelper.dismissNotices(this);

    }

    /**
     * Shares EditableView.edit's signature without extending EditableView.
     */
    default void edit() {
        NoticeListHelper.refreshNotices(this);
    }

    default void onNoticePublished() {

        NoticeListHelper.clearNotices(this);

    }

}
