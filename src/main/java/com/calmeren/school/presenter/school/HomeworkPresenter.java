/*
 * Handles homework create, delete, edit, send and paged listing for a HomeworkView. Each public
 * method gets an Observable from the HomeworkApi model and subscribes it with a lambda to one
 * handler. Listing goes through subscribePage. Saving stores the response string as the new
 * homework's id before showing the homework. Listing parses a Page<Homework> and falls back to the
 * no-data hint.
 */
package com.calmeren.school.presenter.school;

import com.calmeren.school.entity.server.SimpleResponses;

import com.google.gson.reflect.TypeToken;
import com.calmeren.school.R;
import com.calmeren.school.entity.people.Student;
import com.calmeren.school.entity.server.Homework;
import com.calmeren.school.entity.server.Page;
import com.calmeren.school.entity.server.RequestPage;
import com.calmeren.school.presenter.Presenter;

import app.view.academic.HomeworkApi;
import app.view.academic.HomeworkView;
import app.api.school.HomeworkService;
import app.support.JsonUtils;

import io.reactivex.rxjava3.core.Observable;

public class HomeworkPresenter extends Presenter<HomeworkView> {
    public HomeworkApi homeworkModel;

    public HomeworkPresenter(HomeworkView homeworkView) {
        super(homeworkView);
        homeworkModel = new HomeworkService();
    }

    public void saveHomework(Homework homework) {
        Observable<SimpleResponses> addHomeworkTask = homeworkModel.addHomework(homework);
        // The lambda captures the Homework so the handler can attach the id returned by the server
        // to the same object.
        subscribe(addHomeworkTask, view, view, json -> bindHomeworkId(homework, json));
    }

    public void removeHomework(Homework homework) {
        Observable<SimpleResponses> deleteHomeworkTask = homeworkModel.deleteHomework(homework);
        subscribe(deleteHomeworkTask, view, view, json -> dismissHomework(json));
    }

    public void editHomeworkItem(Homework homework) {
        Observable<SimpleResponses> editHomeworkTask = homeworkModel.editHomework(homework);
        subscribe(editHomeworkTask, view, view, json -> editHomework(json));
    }

    public void sendHomework(Homework homework) {
        Observable<SimpleResponses> sendHomeworkTask = homeworkModel.sendHomework(homework);
        subscribe(sendHomeworkTask, view, view, json -> showHomeworkSent(json));
    }

    public void loadHomeworkPage(RequestPage page, Student student) {
        Observable<SimpleResponses> homeworkPageTask = homeworkModel.loadStudentHomework(page, student);
        // Paged like the other list loads, so the RequestPage goes to subscribePage with the task.
        subscribePage(page, homeworkPageTask, view, view, json -> parseHomeworkPage(json));
    }

    /**
     * This and dismissHomework and showHomeworkSent ignore the response body; success alone
     * decides which view method runs.
     */
    private void editHomework(String json) {
        view.edit();
    }

    private void dismissHomework(String json) {
        view.onHomeworkDeleted();
    }

    private void bindHomeworkId(Homework homework, String json) {
        // The string handed to the lambda is stored as the id as it is, not parsed as JSON; if the
        // response were "42" the id becomes "42".
        homework.setId(json);
        // Runs after setId, so the detail view already sees the new id; the object is the
        // caller's, so the caller's reference now carries the id too.
        view.showHomeworkDetail(homework);
    }

    private void showHomeworkSent(String json) {
        view.onHomeworkSent();
    }

    private void parseHomeworkPage(String json) {
        // A TypeToken keeps the Homework element type so Gson builds Homework entries inside the
        // page.
        Page<Homework> homeworkPage = JsonUtils.getInstance().fromJsonType(json, new TypeToken<Page<Homework>>() {
        }.getType());
        if (homeworkPage != null) {
            view.showHomeworkList(homeworkPage);
        } else {
            view.showCount(R.string.hint_no_data);
        }
    }
}
