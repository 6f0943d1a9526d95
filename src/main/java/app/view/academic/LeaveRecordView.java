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

    void showLeaveDetail( Leave leave);

    void showLeaveRecord( Leave leave );

    /**
     * Receives a page of Leave entries. showLeaveDetail and showLeaveRecord each take a single
     * Leave.
     */
    void showLeaveRecords(Page<Leave> pagedResponses );

    void clearLeaves();

    void onLeaveSaved();

}
