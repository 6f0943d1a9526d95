/*
 * Lets the user pick one student of a given class from a single-choice dialog. The first
 * pickStudent call asks StudentPresenter to load the class's students. The presenter delivers them
 * through showStudents, which caches the list, preselects the first student and opens the dialog.
 * Later calls reuse the cached list. Choosing an entry sets selectedStudent, closes the dialog and
 * reports the student to the callback, whose lifecycle this object exposes and observes. The
 * remaining view methods forward to DialogHelper, StudentListHelper and ViewLifecycleHelper.
 */
package com.calmeren.school.utils;

import kotlin.jvm.functions.Function3;
import com.afollestad.materialdialogs.list.DialogSingleChoiceExtKt;

import com.calmeren.school.R;
import com.calmeren.school.entity.people.Student;
import com.calmeren.school.entity.server.ClassInformation;
import com.calmeren.school.entity.server.Page;
import com.calmeren.school.presenter.school.StudentPresenter;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.afollestad.materialdialogs.MaterialDialog;

import app.ui.base2.BaseActivity;
import app.ui.DialogUtils;
import app.view.academic.StudentListHelper;
import app.view.academic.StudentListView;
import school.view.callback.DialogCallback;
import school.view.callback.DialogHelper;
import school.view.callback.ViewLifecycleHelper;

import java.util.List;

import kotlin.Unit;

/**
 * 选择学生的管理类
 */

public class SelectStudent implements StudentListView, DefaultLifecycleObserver {
    public Student selectedStudent;
    public List<Student> studentList;
    public ClassInformation classInfo;
    public StudentSelectCallback callback;

    /**
     * Created in the constructor with this object as its view, so its results come back through
     * the methods below.
     */
    public StudentPresenter presenter;

    public SelectStudent(ClassInformation classInfo, StudentSelectCallback callback) {
        this.classInfo = classInfo;
        this.callback = callback;
        presenter = new StudentPresenter(this);
        callback.getLifecycle().addObserver(this);
    }

    @Override
    public Lifecycle getLifecycle() {
        // Reports the callback's lifecycle as its own, the same lifecycle observed in the
        // constructor.
        return callback.getLifecycle();
    }

    @Override
    public void showTriple(Object trip, Integer res, String msg) {
        DialogHelper.showResult(this, trip, res, msg);
    }

    @Override
    public void showCount(int count) {
        DialogHelper.setProgress(this, count);
    }

    @Override
    public void showPair(String title, String content) {
        DialogHelper.showDialog(this, title, content);
    }

    @Override
    public void showHint(String hint) {
        DialogHelper.showMessage(this, hint);
    }

    @Override
    public void showSelector(String title, String msg, DialogCallback.Confirm confirm) {
        DialogHelper.showConfirm(this, title, msg, confirm);
    }

    @Override
    public void showPicker(String title, String msg, DialogCallback.Confirm confirm) {
        DialogHelper.showOption(this, title, msg, confirm);
    }

    @Override
    public void showStudentPageData(Page page) {
        StudentListHelper.showStudentPage(this, page);
    }

    @Override
    public void showStudents(List<Student> studentList, BaseActivity activity) {
        // Replaces any earlier list. An empty list keeps the previous selectedStudent but still
        // opens an empty dialog.
        this.studentList = studentList;
        if (studentList.size() > 0) selectedStudent = studentList.get(0);
        showStudentPicker(studentList, activity);
    }

    @Override
    public void onStart2() {
        ViewLifecycleHelper.startLifecycle(this);
    }

    @Override
    public void onStop2() {
        ViewLifecycleHelper.stopLifecycle(this);
    }

    public void pickStudent(BaseActivity activity) {
        // A null list means nothing has loaded yet. Once showStudents has run, even an empty list
        // is reused and no new request is made.
        if (studentList == null)
            presenter.loadClassStudents(classInfo, activity);
        else
            showStudentPicker(studentList, activity);
    }

    public final void showStudentPicker(List<Student> list, BaseActivity activity) {
        // The local studentList holds display strings and shadows the field of Student objects.
        // Each caller passes that field as list, so a chosen index maps to the same position in
        // it.
        List<String> studentList = Student.getMsgList(activity, list);
        if (selectedStudent != null)
            studentList.indexOf(selectedStudent.getMsg(activity));

        String title = activity.getString(R.string.student);
        MaterialDialog dialog = DialogUtils.createDialog(activity, title, null);
        dialog.negativeButton(R.string.hint_cancel, null, null);

        // 传入-1，不预先选中任何项
        DialogSingleChoiceExtKt.listItemsSingleChoice(dialog, null, studentList,
                null, -1, false,
                createChoiceListener());

        dialog.show();
    }

    public final Function3<MaterialDialog, Integer, CharSequence, Unit> createChoiceListener() {
        return this::onStudentChosen;
    }

    private Unit onStudentChosen(MaterialDialog dialog, Integer index, CharSequence text) {
        // Indexes the Student field, not the string list built in showStudentPicker.
        selectedStudent = studentList.get(index);
        dialog.dismiss();
        callback.onStudentSelected(selectedStudent);
        return null;
    }

    public interface StudentSelectCallback extends LifecycleOwner{
        void onStudentSelected(Student selectedStudent);
    }
}
