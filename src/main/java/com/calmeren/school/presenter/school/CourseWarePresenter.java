/*
 * Loads pages of courseware for a student and passes them to the CourseWareView.
 * loadCourseWarePage sends the page, a CourseWare filter and the student to CourseWareService. It
 * subscribes through subscribePage, which also receives the RequestPage. parseCourseWarePage reads
 * a Page<CourseWare> or shows the no-data hint.
 */
package com.calmeren.school.presenter.school;

import com.calmeren.school.entity.server.SimpleResponses;

import com.google.gson.reflect.TypeToken;
import com.calmeren.school.R;
import com.calmeren.school.entity.people.Student;
import com.calmeren.school.entity.server.CourseWare;
import com.calmeren.school.entity.server.Page;
import com.calmeren.school.entity.server.RequestPage;
import com.calmeren.school.presenter.Presenter;

import app.view.academic.CourseWareView;
import app.api.school.CourseWareService;
import app.support.JsonUtils;

import io.reactivex.rxjava3.core.Observable;

public class CourseWarePresenter extends Presenter<CourseWareView> {
    public CourseWareService courseWareModel;

    public CourseWarePresenter(CourseWareView courseWareView) {
        super(courseWareView);
        courseWareModel = new CourseWareService();
    }

    public void loadCourseWarePage(RequestPage page, CourseWare courseWare, Student student) {
        Observable<SimpleResponses> asyncTask = courseWareModel.getCourseWarePage(page, courseWare, student);
        // Unlike plain subscribe, subscribePage also gets the RequestPage, so the same page object
        // the service used is available there.
        subscribePage(page, asyncTask, view, view, json -> parseCourseWarePage(json));
    }

    private void parseCourseWarePage(String json) {
        // An anonymous TypeToken keeps the CourseWare element type of the page for Gson.
        Page<CourseWare> coursewarePage = JsonUtils.getInstance().fromJsonType(json, new TypeToken<Page<CourseWare>>() {
        }.getType());
        if (coursewarePage != null) {
            view.showCourseWarePage(coursewarePage);
        } else {
            view.showCount(R.string.hint_no_data);
        }
    }
}
