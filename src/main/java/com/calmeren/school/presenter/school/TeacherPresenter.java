/*
 * Saves edited teachers and loads paged teacher lists through teacherModel, forwarding the
 * outcomes to the TeacherListView. Saving ignores the response body and only calls view.edit. Page
 * loads parse the body into a Page of Teacher and show the no-data hint when parsing gives null.
 */
package com.calmeren.school.presenter.school;

import com.google.gson.reflect.TypeToken;
import com.calmeren.school.R;
import com.calmeren.school.entity.people.Teacher;
import com.calmeren.school.entity.server.Page;
import com.calmeren.school.entity.server.RequestPage;
import com.calmeren.school.presenter.Presenter;

import app.view.academic.TeacherListView;
import app.view.academic.TeacherView;
import school.view.callback.DialogCallback;
import school.view.callback.ViewLifecycle;
import app.support.JsonUtils;

public class TeacherPresenter extends Presenter<TeacherListView>
        implements TeacherView {

    public app.view.academic.TeacherApi teacherModel = new app.api.school.TeacherApi();

    public TeacherPresenter(TeacherListView view) {
        super(view);
    }

    private void editTeacher(String result) {
        view.edit();
    }

    @Override
    public void saveTeacher(Teacher teacher) {
        // The view is cast to ViewLifecycle and DialogCallback, so the TeacherListView must
        // implement both or saving throws ClassCastException.
        subscribe(teacherModel.editTeacher(teacher), (ViewLifecycle) view, (DialogCallback) view,
                result -> editTeacher(result));
    }


    // 显示加载的page数据
    private void showTeacherPage(String result) {
        Page<Teacher> page = JsonUtils.getInstance().fromJsonType(result,
                new TypeToken<Page<Teacher>>() {
                }.getType());
        if (page == null) {
            view.showCount(R.string.hint_no_data);
            return;
        }
        view.showTeacherList(page);
    }

    @Override
    public void loadTeacherPage(RequestPage requestPage, String schoolId, String name) {
        // Unlike saveTeacher, this passes null for both the lifecycle handler and the dialog
        // handler.
        subscribe(teacherModel.loadTeacherPage(requestPage, schoolId, name),
                null, null, result -> showTeacherPage(result));
    }
}
