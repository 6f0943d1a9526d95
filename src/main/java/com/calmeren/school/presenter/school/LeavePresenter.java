/*
 * Submits, reviews, cancels and lists leave requests for a LeaveRecordView. Each action sends the
 * caller's Leave through LeaveService and subscribes with a lambda that captures that Leave. On
 * success the handler sets the new status on the same object and then calls a view method. The
 * status change is therefore visible to every holder of that reference, such as a list the view is
 * showing. Paging goes through subscribePage and parses a Page<Leave>.
 */
package com.calmeren.school.presenter.school;

import com.calmeren.school.entity.server.SimpleResponses;

import com.google.gson.reflect.TypeToken;
import com.calmeren.school.R;
import com.calmeren.school.entity.people.People;
import com.calmeren.school.entity.server.Leave;
import com.calmeren.school.entity.server.Page;
import com.calmeren.school.entity.server.RequestPage;
import com.calmeren.school.presenter.Presenter;

import app.view.academic.LeaveRecordView;
import app.api.school.LeaveService;
import app.support.JsonUtils;

import io.reactivex.rxjava3.core.Observable;

public class LeavePresenter extends Presenter<LeaveRecordView> {
    public LeaveService leaveModel;

    public LeavePresenter(LeaveRecordView leaveRecordView) {
        super(leaveRecordView);
        leaveModel = new LeaveService();
    }

    public void askForLeave(Leave leave) {
        Observable<SimpleResponses> asyncTask = leaveModel.askForLeave(leave);
        // No status is set on success; the Leave is shown as the caller built it.
        subscribe(asyncTask, view, view, json -> onLeaveAsked(leave, json));
    }

    public void agreeLeave(Leave leave) {
        Observable<SimpleResponses> asyncTask = leaveModel.agreeLeave(leave);
        subscribe(asyncTask, view, view, json -> onLeaveAgreed(leave, json));
    }

    public void disagreeLeave(Leave leave) {
        Observable<SimpleResponses> asyncTask = leaveModel.disagreeLeave(leave);
        subscribe(asyncTask, view, view, json -> onLeaveDisagreed(leave, json));
    }

    /**
     * The status and person narrow the page; the page object goes to subscribePage with the task.
     */
    public void loadLeavePage(RequestPage page, Leave.Status status, People people) {
        Observable<SimpleResponses> asyncTask = leaveModel.getLeavePage(page, status, people);
        subscribePage(page, asyncTask, view, view, json -> onLeavePageLoaded(json));
    }

    public void cancelLeave(Leave leave) {
        Observable<SimpleResponses> asyncTask = leaveModel.cancelLeave(leave);
        subscribe(asyncTask, view, view, json -> onLeaveCanceled(leave, json));
    }

    private void onLeaveCanceled(Leave leave, String json) {
        // CANCELED is set before showLeaveDetail, so the detail view renders the cancelled state.
        leave.setStatus(Leave.Status.CANCELED);
        view.showLeaveDetail(leave);
    }

    private void onLeaveDisagreed(Leave leave, String json) {
        // After DISAGREE is set the view clears its leaves instead of showing the updated one.
        leave.setStatus(Leave.Status.DISAGREE);
        view.clearLeaves();
    }

    private void onLeaveAgreed(Leave leave, String json) {
        // AGREE is set first, so the object already shows approval when onLeaveSaved runs.
        leave.setStatus(Leave.Status.AGREE);
        view.onLeaveSaved();
    }

    private void onLeaveAsked(Leave leave, String json) {
        view.showLeaveRecord(leave);
    }

    private void onLeavePageLoaded(String json) {
        // A TypeToken with Page<Leave> is needed so entries parse as Leave, not generic maps.
        Page<Leave> leavePage = JsonUtils.getInstance().fromJsonType(json, new TypeToken<Page<Leave>>() {
        }.getType());
        if (leavePage != null) {
            view.showLeaveRecords(leavePage);
        } else {
            view.showCount(R.string.hint_no_data);
        }
    }
}
