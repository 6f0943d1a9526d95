/*
 * View contract for homework. Its five default methods pass this view, and any page or homework,
 * to HomeworkHelper. Since those helper methods are empty, implementations override the defaults
 * they need.
 */
package app.view.academic;

import com.calmeren.school.entity.server.Homework;
import com.calmeren.school.entity.server.Page;
import app.ui.base.BaseView;
import school.view.callback.ViewLifecycle;
import school.view.callback.DialogCallback;

/**
 * describe: 用于作业的 view 接口
 */
public interface HomeworkView
        extends BaseView, ViewLifecycle, DialogCallback {

    /**
     * Same signature as EditableView.edit, but this interface does not extend EditableView.
     */
    default void edit() {
        HomeworkHelper.showHomeworkEmpty(this);
    }

    default void showHomeworkList(Page<Homework> homeworkPage) {

        HomeworkHelper.showHomeworkPage(this, homeworkPage);

    }

    default void showHomeworkDetail(Homework homework) {

        HomeworkHelper.showHomework(this, homework);

    }

    default void onHomeworkSent() {

        HomeworkHelper.hideHomework(this);

    }

    default void onHomeworkDeleted() {

        HomeworkHelper.refreshHomework(this);

    }

}
