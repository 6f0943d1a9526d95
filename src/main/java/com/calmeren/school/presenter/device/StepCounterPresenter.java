/*
 * Supplies step data for a step screen: a page of step counters for a student, filtered by page
 * and SignType, and a single DaySteps object from the student's step-rank query. Each reply is
 * parsed into its own type and passed to the view. A null parse shows the no-data hint instead.
 */
package com.calmeren.school.presenter.device;

import app.ui.monitor.SignType;
import app.ui.monitor.StepView;
import app.api.device.DeviceStepsApi;
import app.support.JsonUtils;
import com.google.gson.reflect.TypeToken;
import com.calmeren.school.R;
import com.calmeren.school.entity.people.Student;
import com.calmeren.school.entity.server.DaySteps;
import com.calmeren.school.entity.server.Page;
import com.calmeren.school.entity.server.RequestPage;
import com.calmeren.school.entity.server.StepCounter;
import com.calmeren.school.presenter.Presenter;

import java.lang.reflect.Type;

/**
 * @name StepCounterPresenter
 * 步数功能的中介者实现
 */
public class StepCounterPresenter extends Presenter<StepView> {

    // 步数接口
    public DeviceStepsApi stepSource;

    public StepCounterPresenter(StepView view) {
        super(view);
        stepSource = new DeviceStepsApi();
    }

    private void showStepCounters(String data) {
        // The TypeToken keeps Page<StepCounter> as a full generic type at runtime, so the page's
        // items are parsed as StepCounter.
        Type type = new TypeToken<Page<StepCounter>>() {
        }.getType();
        Page<StepCounter> stepCounterPage = JsonUtils.getInstance().fromJsonType(data, type);
        if (stepCounterPage == null) {
            view.showCount(R.string.hint_no_data);
            return;
        }
        view.showStepPage(stepCounterPage);
    }

    private void showDaySteps(String data) {
        DaySteps days = JsonUtils.getInstance().fromJson(data, DaySteps.class);
        if (days == null) {
            view.showCount(R.string.hint_no_data);
            return;
        }
        view.showDaySteps(days);
    }

    public void requestStepCounters(Student student, RequestPage page, SignType type) {
        // Student, page and type go to getSteps unchanged, and the reply is parsed as a Page of
        // StepCounter.
        Presenter.subscribe(stepSource.getSteps(student, page, type), view, view,
                sts -> showStepCounters(sts));
    }

    public void requestDaySteps(Student student) {
        Presenter.subscribe(stepSource.getStudentStepsRank(student), view, view,
                sts -> showDaySteps(sts));
    }
}
