/*
 * Deletes a scheduled reminder job for a student and push message type, then tells the reminder
 * view that reminders changed; the reply body is never read.
 */
package com.calmeren.school.presenter.device;

import app.ui.monitor.NoticeApi;
import app.ui.monitor.NoticeView;
import app.ui.monitor.ReminderView;
import app.api.device.QuartzJobApi;
import com.calmeren.school.entity.people.Student;
import com.calmeren.school.entity.server.PushMessage;
import com.calmeren.school.presenter.Presenter;

/**
 * @name QuartzPresenter
 * 定时器功能实现类
 */
public class QuartzPresenter extends Presenter<ReminderView> implements NoticeView {
    // 提示事件接口
    public NoticeApi quartzSource;

    public QuartzPresenter(ReminderView view) {
        super(view);
        quartzSource = new QuartzJobApi();
    }

    private void onQuartzFinished(String data) {
        view.onReminderChanged();
    }

    @Override
    public void deleteJob(Student student, PushMessage.Type type) {
        // Passes null for both view arguments, unlike most presenters here, so the view is reached
        // only through the callback.
        Presenter.subscribe(quartzSource.deleteJob(student, type), null, null, sts -> onQuartzFinished(sts));
    }
}
