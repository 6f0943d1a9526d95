/*
 * Fetches exam results for the AchievementView: analyses, a class report, a paged exam list and a
 * student course report. Every load method asks ExamReportService for an Observable of
 * SimpleResponses and subscribes it with a lambda naming one show method. Each show method parses
 * the JSON with JsonUtils and passes the object to a view method. If parsing yields null it shows
 * the no-data hint instead. Report JSON is read into the same Report class by two paths, and only
 * the view method called differs.
 */
package com.calmeren.school.presenter.school;

import com.calmeren.school.entity.server.SimpleResponses;

import com.google.gson.reflect.TypeToken;
import com.calmeren.school.R;
import com.calmeren.school.entity.people.Student;
import com.calmeren.school.entity.server.Exam;
import com.calmeren.school.entity.server.Page;
import com.calmeren.school.entity.server.RequestPage;
import com.calmeren.school.entity.server.achievement.Analyse;
import com.calmeren.school.entity.server.achievement.CourseReport;
import com.calmeren.school.entity.server.achievement.Report;
import com.calmeren.school.presenter.Presenter;

import app.view.academic.AchievementView;
import app.api.school.ExamReportService;
import app.support.JsonUtils;

import io.reactivex.rxjava3.core.Observable;

public class AchievementPresenter extends Presenter<AchievementView> {
    public ExamReportService achievementModel;

    public AchievementPresenter(AchievementView achievementView) {
        super(achievementView);
        achievementModel = new ExamReportService();
    }

    public void loadAnalyse(Exam exam, CourseReport courseReport, Student student, Analyse.Type type) {
        Observable<SimpleResponses> reportService = achievementModel.analyseReport(exam, courseReport, student, type);
        // The lambda captures type, so the result is tagged with the kind requested even when
        // several analyses load at once.
        subscribe(reportService, view, view, json -> showAnalyse(type, json));
    }

    public void loadReport(Exam exam) {
        Observable<SimpleResponses> reportService = achievementModel.getClassExamData(exam);
        // Only the Exam is sent, so this report is class-wide, while loadCourseReport also sends a
        // Student.
        subscribe(reportService, view, view, json -> showReport(json));
    }

    public void loadExamPage(RequestPage page, Exam exam, Student student) {
        Observable<SimpleResponses> reportService = achievementModel.getExamDataList(page, exam, student);
        // Uses plain subscribe, not subscribePage, even though it takes a RequestPage.
        subscribe(reportService, view, view, json -> showExamPage(json));
    }

    public void loadCourseReport(Exam exam, Student student) {
        Observable<SimpleResponses> reportService = achievementModel.getStudentReportList(exam, student);
        subscribe(reportService, view, view, json -> showCourseReport(json));
    }

    private void showAnalyse(Analyse.Type type, String json) {
        Analyse analyse = JsonUtils.getInstance().fromJson(json, Analyse.class);
        if (analyse != null) {
            // The type is set after parsing, from the request argument, so it replaces any type
            // field read from the JSON.
            analyse.setType(type);
            view.showAnalyseItem(analyse);
        } else {
            view.showCount(R.string.hint_no_data);
        }
    }

    private void showReport(String json) {
        Report report = JsonUtils.getInstance().fromJson(json, Report.class);
        if (report != null) {
            view.showReportItem(report);
        } else {
            view.showCount(R.string.hint_no_data);
        }
    }

    private void showExamPage(String json) {
        // A TypeToken is needed so the list inside Page is read as Exam objects and not untyped
        // maps.
        Page<Exam> page = JsonUtils.getInstance().fromJsonType(json, new TypeToken<Page<Exam>>() {
        }.getType());
        if (page != null) {
            view.showExamPage(page);
        } else {
            view.showCount(R.string.hint_no_data);
        }
    }

    private void showCourseReport(String json) {
        // Same parsing as showReport, but the result goes to showReportSummary, so the two report
        // screens stay separate.
        Report report = JsonUtils.getInstance().fromJson(json, Report.class);
        if (report != null) {
            view.showReportSummary(report);
        } else {
            view.showCount(R.string.hint_no_data);
        }
    }
}
