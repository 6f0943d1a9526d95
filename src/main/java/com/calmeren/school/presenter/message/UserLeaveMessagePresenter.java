/*
 * Handles leave messages and thumbs-up counts for a notice through the leave API. Page loads parse
 * JSON into a page of leave messages, the count response is read as a plain integer, and posting,
 * deleting and thumbs-up forward their outcome to the view. Before a posted message is shown, it
 * is completed locally with the id from the response and the current user's name and id from the
 * application.
 */
package com.calmeren.school.presenter.message;

import com.google.gson.reflect.TypeToken;
import com.calmeren.school.R;
import com.calmeren.school.application.MyApplication;
import com.calmeren.school.entity.people.Student;
import com.calmeren.school.entity.server.LeaveMessage;
import com.calmeren.school.entity.server.NewsNotice;
import com.calmeren.school.entity.server.Page;
import com.calmeren.school.entity.server.PushMessage;
import com.calmeren.school.entity.server.RequestPage;
import com.calmeren.school.presenter.Presenter;

import app.view.notice.LeaveApi;
import app.view.notice.LeaveListView;
import app.view.notice.LeaveView;
import i.v.a.e.message.LeaveMessageApi;
import app.support.JsonUtils;

public class UserLeaveMessagePresenter extends Presenter<LeaveListView> implements LeaveView {

    public LeaveApi service;

    public UserLeaveMessagePresenter(LeaveListView view) {
        super(view);

        // Every call uses this LeaveMessageApi instance unless the public field is replaced.
        service = new LeaveMessageApi();
    }

    @Override
    public void loadLeaveMessages(RequestPage request, NewsNotice notice, Student student) {
        subscribePage(request, service.loadLeaveMessages(request, notice, student), view, view,
                json -> showLeaveMessages(json));
    }

    @Override
    public void loadThumbsUpCount(NewsNotice notice) {
        subscribe(service.loadThumbsUpCount(notice), view, view,
                json -> onCountLoaded(json));
    }

    private void showLeaveMessages(final String json) {
        Page<LeaveMessage> leavePage = (Page<LeaveMessage>) JsonUtils.getInstance().fromJsonType(json,
                new TypeToken<Page<LeaveMessage>>(){}.getType());
        if (leavePage == null) {
            view.showCount(R.string.hint_no_data);
            return;
        }

        view.showLeaveList(leavePage);
    }

    private void onCountLoaded(final String json) {
        int thumbsUpCount = 0;
        // Any parse failure leaves the count at 0. For example, "12" shows 12, while null, "" or
        // "12.0" show 0.
        try {
            thumbsUpCount = Integer.parseInt(json);
        } catch (Exception e) {}

        view.showThumbsUpCount(thumbsUpCount);
    }

    @Override
    public void postLeaveMessage(LeaveMessage leave, NewsNotice notice, Student student) {
        // The same leave object is captured so the response handler can fill in its id and author
        // before it is displayed.
        subscribe(service.postLeaveMessage(leave, notice, student), view, view,
                json -> onLeaveMessagePosted(leave, json));
    }

    @Override
    public void deleteLeaveMessage(LeaveMessage leave) {
        subscribe(service.deleteLeaveMessage(leave), view, view,
                json -> onLeaveMessageDeleted(leave, json));
    }

    /**
     * The response is ignored, and the leave passed in goes to the view unchanged.
     */
    private void onLeaveMessageDeleted(LeaveMessage leave, final String json) {
        view.onLeaveMessageDeleted(leave);
    }

    private void onLeaveMessagePosted(LeaveMessage leave, final String json) {
        // The response text is used directly as the new message's id. The name and user id are
        // read from MyApplication.user only when the response arrives, so they reflect the user at
        // that moment.
        leave.setId(json);
        leave.username = MyApplication.user.getOtherData().getName();
        leave.userId = MyApplication.user.getId();
        view.showLeaveItem(leave);
    }

    @Override
    public void thumbsUp(NewsNotice notice, PushMessage.Type messageType) {
        // The first view argument is null here, unlike the other calls. The response is ignored
        // and the view is told the thumbs-up was sent.
        subscribe(service.thumbsUp(notice, messageType), null, view,
                json -> onThumbsUpSent(json));
    }

    private void onThumbsUpSent(final String json) {

        view.onThumbsUpSent();
    }

}
