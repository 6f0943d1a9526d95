/*
 * View contract for leave records. Its five default methods pass this view and any leave or page
 * to LeaveHelper. As every helper body is empty, an implementation overrides whichever defaults
 * must show something.
 */
package app.view.academic;

import com.calmeren.school.entity.server.Leave;
import com.calmeren.school.entity.server.Page;
import app.ui.base.BaseView;
import school.view.callback.ViewLifecycle;
import school.view.callback.DialogCallback;

/**
 * describe: 用于请假的 view 接口
 */
public interface LeaveRecordView
        extends BaseView, ViewLifecycle, DialogCallback {

    default void showLeaveDetail(Leave leave) {

        LeaveHelper.showLeaveEdit(this, leave);

    }

    default void showLeaveRecord(Leave leave) {

        LeaveHelper.showLeave(this, leave);

    }

    /**
     * Any Page<Leave>, null included, reaches the empty helper unchanged.
     */
    default void showLeaveRecords(Page<Leave> pagedResponses) {
        LeaveHelper.showLeavePage(this, pagedResponses);
    }

    default void clearLeaves() {

        LeaveHelper.refreshLeaves(this);

    }

    default void onLeaveSaved() {

        LeaveHelper.hideLeaves(this);

    }

}
