package app.view.notice;

import com.calmeren.school.entity.server.NewsNotice;
import com.calmeren.school.entity.server.Page;
import app.ui.base.BaseView;
import school.view.callback.ViewLifecycle;
import school.view.callback.DialogCallback;

public interface NoticeListView
        extends BaseView, ViewLifecycle, DialogCallback {

    void showNoticePage(Page<NewsNotice> noticePage);

    void showNoticeItem(NewsNotice notice);

    void reloadNotices();

    /**
     * Same edit() signature as EditableView, HomeworkView and TeacherListView, though this
     * interface does not extend EditableView.
     */
    void edit();

    void showEmptyNotices();

}
