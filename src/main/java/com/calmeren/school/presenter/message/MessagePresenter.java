/*
 * Drives a notice screen from a message service. Each public method starts one service request
 * through the base class's subscribe helpers, and a private handler turns the returned JSON text
 * into a view call. Detail, notice and read-statistic responses are parsed as single objects and
 * fall back to a no-data hint when the parser returns null. Push and unread responses are parsed
 * as lists and are dropped silently when nothing usable comes back. The latest-push and unread
 * requests pass null in place of both view arguments.
 */
package com.calmeren.school.presenter.message;

import com.calmeren.school.R;
import com.calmeren.school.entity.people.Student;
import com.calmeren.school.entity.people.User;
import com.calmeren.school.entity.server.MessageInformation;
import com.calmeren.school.entity.server.NewsNotice;
import com.calmeren.school.entity.server.PushMessage;
import com.calmeren.school.entity.server.ReadStatisticPage;
import com.calmeren.school.entity.server.RequestPage;
import com.calmeren.school.entity.server.Unread;
import com.calmeren.school.presenter.Presenter;

import app.view.notice.NoticeView;
import app.view.notice.StudentRequestView;
import app.view.notice.StudentRequests;
import school.entity.enums.NewsReadStatus;
import i.v.a.e.message.MessageApi;
import app.support.JsonUtils;

import java.util.List;

public class MessagePresenter extends Presenter<NoticeView> implements StudentRequestView {

    public StudentRequests service;

    public MessagePresenter(NoticeView view) {
        super(view);

        // Every request goes through this MessageApi instance unless the public field is replaced.
        service = new MessageApi();
    }

    @Override
    public void addUserMessage(User user) {
        // The response text is not read: onUserMessageAdded always shows the empty state.
        subscribe(service.addUserMessage(user), view, view, json -> onUserMessageAdded(json));
    }

    private void onUserMessageAdded(String json) {

        view.showEmptyState();
    }

    @Override
    public void readMessage(String messageId, Student student) {
        // The read response is not parsed. Success only hides the progress indicator.
        subscribe(service.readMessage(messageId, student), view, view, json -> onMessageRead(json));
    }

    public void loadLatestPush(Student student) {
        subscribe(service.loadImportantMessages(student), null, null,
                json -> showPushMessage(json));
    }

    // Shows only the first record of the list
    private void showPushMessage(String json) {
        List<PushMessage> pushes = JsonUtils.getInstance()
                .fromJsonList(json, PushMessage.class);
        // A null or empty list shows nothing. With three pushes, for example, only the element at
        // index 0 reaches the view.
        if (pushes == null || pushes.size() <= 0) return;

        view.showPush(pushes.get(0));
    }

    private void showNewsNotice(String json) {
        NewsNotice notice = JsonUtils.getInstance().fromJson(json, NewsNotice.class);
        // When the parser returns null, the no-data hint is shown in place of the notice detail.
        if (notice == null) {
            view.showCount(R.string.hint_no_data);
            return;
        }

        view.showNoticeDetail(notice);
    }

    @Override
    public void loadMessage(PushMessage.Type messageType, NewsNotice notice) {
        subscribe(service.loadMessage(messageType, notice), view, view, json -> showNewsNotice(json));
    }

    private void showMessageInformation(String json) {
        MessageInformation messageInfo = JsonUtils.getInstance().fromJson(json, MessageInformation.class);
        if (messageInfo == null) {
            view.showCount(R.string.hint_no_data);
            return;
        }

        view.showMessageDetail(messageInfo);
    }

    @Override
    public void loadMessageInfo(PushMessage.Type messageType, NewsNotice message) {
        subscribe(service.loadMessageInfo(messageType, message), view, view, json -> showMessageInformation(json));
    }

    private void showUnread(String json) {
        List<Unread> unreadList = JsonUtils.getInstance().fromJsonList(json, Unread.class);
        // Only a null list is dropped. An empty list is still passed on, so the view can receive
        // zero entries.
        if (unreadList == null) return;

        view.showUnreadMessages(unreadList);
    }

    private void onMessageRead(String json) {
        view.hideProgress();
    }

    @Override
    public void loadUnreadInfo(Student student) {
        // The response is read as a list of unread entries, and this call passes null instead of
        // the view.
        subscribe(service.loadUnreadInfo(student), null, null, json -> showUnread(json));
    }

    @Override
    public void loadMessageUserList(RequestPage request, NewsNotice notice, NewsReadStatus status) {
        // subscribePage also receives the request page. The status is captured by the lambda so
        // the handler can tell the view which read-status list this page belongs to.
        subscribePage(request, service.loadMessageUserList(request, notice, status),
                view, view, json -> showReadStatistic(status, json));
    }

    private void showReadStatistic(NewsReadStatus status, final String json) {
        ReadStatisticPage readStatistic = JsonUtils.getInstance()
                .fromJson(json, ReadStatisticPage.class);
        if (readStatistic == null) {
            view.showCount(R.string.hint_no_data);
            return;
        }

        // Only the user page inside the statistic is shown, tagged with the status that was
        // requested.
        view.showUserPage(readStatistic.getUserPage(), status);
    }
}
