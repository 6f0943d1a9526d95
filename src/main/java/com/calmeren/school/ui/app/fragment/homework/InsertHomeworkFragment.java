package com.calmeren.school.ui.app.fragment.homework;

import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calmeren.school.R;
import com.calmeren.school.entity.bean.TextBean;
import com.calmeren.school.entity.server.Homework;
import com.calmeren.school.presenter.school.HomeworkPresenter;
import com.calmeren.school.ui.app.fragment.InsertMessageFragment;

import app.view.academic.HomeworkView;

/**
 * 新建、修改、删除和布置作业
 */
@Route(path = "/school/fragment/app/insertHomework")
public class InsertHomeworkFragment extends InsertMessageFragment implements HomeworkView {
    public Homework homework = new Homework();
    public HomeworkPresenter presenter = new HomeworkPresenter(this);

    @Override
    public void onDeleteConfirmed() {
        super.onDeleteConfirmed();
        presenter.removeHomework(homework);
    }

    @Override
    public void onPushConfirmed() {
        super.onPushConfirmed();
        presenter.sendHomework(homework);
    }

    /**
     * Copies the form into homework before sending. An empty id means it was never stored, so it
     * is created; otherwise the stored one is updated.
     */
    @Override
    public void onSaveConfirmed() {
        super.onSaveConfirmed();
        homework.title = title;
        homework.content = content;
        homework.classes = getSelectedClasses();
        homework.appendixUrl = getFileFragment().getAppendixIds();
        if (TextUtils.isEmpty(homework.getId())) {
            presenter.saveHomework(homework);
        } else {
            presenter.editHomeworkItem(homework);
        }
    }

    /**
     * Keeps the stored homework so later send or delete act on its id, with delete and send shown.
     */
    @Override
    public void showHomeworkDetail(Homework data) {
        homework = data;
        multiSelect = false;
        showDelete = true;
        showPush = true;
        refreshTagState();
    }

    /**
     * data must be a Homework. Its classes serve both as the choices and as the current selection.
     */
    @Override
    public void setTextBean(TextBean data) {
        super.setTextBean(data);
        homework = (Homework) data;
        title = homework.title;
        content = homework.content;
        showPush = true;
        multiSelect = false;
        fileUrls = homework.appendixUrl;
        setClassList(homework.classes);
        setSelectedClasses(homework.classes);
    }

    @Override
    public void edit() {
        showSelector(getString(R.string.tips_success_operate), getString(R.string.tips_help_push), null);
    }

    /**
     * Deleted: leaves the screen once the prompt is dismissed.
     */
    @Override
    public void onHomeworkDeleted() {
        showPrompt(getString(R.string.tips_success_operate), activity::onBackPressed);
    }

    /**
     * Sent: leaves the screen once the prompt is dismissed.
     */
    @Override
    public void onHomeworkSent() {
        showPrompt(getString(R.string.tips_success_operate), activity::onBackPressed);
    }
}
