/*
 * Loads the class schedule as a list of ClassInformation and passes it to the ClassListView.
 * loadClasses subscribes to the schedule request, and parseClassList turns the JSON into a list.
 * Either a null or an empty list shows the no-data hint.
 */
package com.calmeren.school.presenter.school;

import com.calmeren.school.entity.server.SimpleResponses;

import com.calmeren.school.R;
import com.calmeren.school.entity.server.ClassInformation;
import com.calmeren.school.presenter.Presenter;

import app.view.academic.ClassListView;
import app.api.school.ClassScheduleService;
import app.support.JsonUtils;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

public class ClassPresenter extends Presenter<ClassListView> {
    public ClassScheduleService classModel;

    public ClassPresenter(ClassListView view) {
        super(view);
        classModel = new ClassScheduleService();
    }

    public void loadClasses() {
        Observable<SimpleResponses> asyncTask = classModel.getClassSchedule();
        subscribe(asyncTask, view, view, json -> parseClassList(json));
    }

    private void parseClassList(String json) {
        List<ClassInformation> classes = JsonUtils.getInstance().fromJsonList(json, ClassInformation.class);
        // Checks size as well as null, so an empty array such as [] shows the hint instead of an
        // empty list.
        if (classes != null && classes.size() > 0) {
            view.showClassList(classes);
        } else {
            view.showCount(R.string.hint_no_data);
        }
    }
}
