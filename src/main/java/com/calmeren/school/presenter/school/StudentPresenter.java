/*
 * Loads students for a class, or a paged name search, through studentModel. It parses the JSON
 * response string with JsonUtils and hands the result to the StudentListView. Class loading sends
 * its wait dialog and messages either to a given activity or to the view itself, while page
 * searches pass no lifecycle or dialog handler to subscribe. Both paths show the no-data hint when
 * parsing yields null.
 */
package com.calmeren.school.presenter.school;

import com.google.gson.reflect.TypeToken;
import com.calmeren.school.R;
import com.calmeren.school.entity.people.Student;
import com.calmeren.school.entity.server.ClassInformation;
import com.calmeren.school.entity.server.Page;
import com.calmeren.school.entity.server.RequestPage;
import com.calmeren.school.presenter.Presenter;

import app.view.academic.RequestApi;
import app.view.academic.RequestView;
import app.view.academic.StudentListView;
import school.view.callback.DialogCallback;
import school.view.callback.ViewLifecycle;
import app.api.school.StudentApi;
import app.ui.base2.BaseActivity;
import app.support.JsonUtils;

import java.util.List;

public class StudentPresenter extends Presenter<StudentListView>
        implements RequestView {

    public RequestApi studentModel = new StudentApi();

    public StudentPresenter(StudentListView view) {
        super(view);
    }


    private void showClassStudents(DialogCallback dialogCallback, BaseActivity activity, String result) {
        // The response is parsed as a JSON array of Student, and a null list is reported through
        // the same DialogCallback the caller chose, so the hint goes to the activity when one was
        // given.
        List<Student> students = JsonUtils.getInstance().fromJsonList(result, Student.class);

        if (students == null) {
            dialogCallback.showCount(R.string.hint_no_data);
            return;
        }
        view.showStudents(students, activity);
    }

    public void loadClassStudents(ClassInformation classInformation, BaseActivity activity) {
        // 未传入activity时由view显示等待框和提示信息
        DialogCallback dialogCallback = activity == null ? (DialogCallback) view : activity;
        ViewLifecycle viewLifecycle = activity == null ? (ViewLifecycle) view : activity;
        subscribe(studentModel.loadClassStudents(classInformation),
                viewLifecycle, dialogCallback, result -> showClassStudents(dialogCallback,
                        activity, result));
    }


    private void showStudentPage(String result) {
        Page<Student> page = JsonUtils.getInstance().fromJsonType(result,
                new TypeToken<Page<Student>>() {
                }.getType());
        if (page == null) {
            view.showCount(R.string.hint_no_data);
            return;
        }
        view.showStudentPageData(page);
    }

    @Override
    public void searchStudents(RequestPage requestPage, String schoolId, String name) {
        subscribe(studentModel.loadStudentPage(requestPage, schoolId, name),
                null, null, result -> showStudentPage(result));
    }

}
