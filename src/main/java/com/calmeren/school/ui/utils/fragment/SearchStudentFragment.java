/*
 * Lets the user type a student name and pick one from suggestions fetched while typing. Each text
 * change asks the StudentPresenter for a page of students in the current user's school. The answer
 * arrives in showStudentPageData, which keeps the students and a parallel list of display strings
 * and sets the strings as the field's adapter. Picking a suggestion stores the matching student in
 * selectedStudent and posts this fragment to the shared FragmentStackViewModel, so observers read
 * the choice from the fragment.
 */
package com.calmeren.school.ui.utils.fragment;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import ui.adapter.FilterableAdapter;
import app.ui.base2.BaseActivity;
import app.view.academic.RequestView;
import app.view.academic.StudentListHelper;
import app.view.academic.StudentListView;
import i.v.a.viewmodel.FragmentStackViewModel;
import com.calmeren.school.R;
import com.calmeren.school.application.MyApplication;
import com.calmeren.school.entity.people.Student;
import com.calmeren.school.entity.server.Page;
import com.calmeren.school.entity.server.RequestPage;
import com.calmeren.school.presenter.school.StudentPresenter;

import java.util.List;

/**
 * 查找学生
 */
@Route(path = "/school/fragment/utils/searchStudent")
public class SearchStudentFragment extends BaseFragment implements TextWatcher, StudentListView {
    @BindView(R.id.ac_tv_student)
    public AutoCompleteTextView acTvStudent;
    /**
     * 学生
     */
    public List<Student> students;
    /**
     * 学生信息列表
     */
    public List<String> names;
    /**
     * 选中的学生
     */
    public Student selectedStudent;
    /**
     * Created with the fragment itself, so results come back through the StudentListView methods.
     */
    public RequestView presenter = new StudentPresenter(this);

    public void clearAndShowInput() {
        acTvStudent.requestFocus();
        // Clearing the text also fires onTextChanged, which sends a search with an empty query.
        acTvStudent.setText("");
        // Asks the system to show the keyboard for the field that just took focus.
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(acTvStudent, 0);
    }

    private void onStudentSelected(AdapterView<?> parent, View view, int position, long id) {
        // position indexes students, which lines up with names because both lists are built from
        // the same page.
        selectedStudent = students.get(position);
        FragmentStackViewModel.obtain(storeOwner).setValue(this);
    }

    public final AdapterView.OnItemClickListener createItemClickListener() {
        return (parent, view, position, id) -> onStudentSelected(parent, view, position, id);
    }

    @Override
    public void showStudents(List<Student> stus, BaseActivity activity) {
        StudentListHelper.showStudentList(this, stus, activity);
    }

    /**
     * Ignores pages that arrive while the field lacks focus or that hold no items, so the previous
     * suggestions stay in place.
     */
    @Override
    public void showStudentPageData(Page<Student> studentPage) {
        // 判断是否在查询界面内
        if (acTvStudent.hasFocus() && studentPage.getPageItems().size() != 0) {
            // students and names come from the same items, so they keep the same length and order.
            students = studentPage.getPageItems();
            names = Student.getMsgList(activity, studentPage.getPageItems());
            FilterableAdapter<String> adapter = new FilterableAdapter<>(activity,
                    android.R.layout.simple_expandable_list_item_1, names);
            acTvStudent.setAdapter(adapter);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Searches on every change, using RequestPage(5), the logged-in user's school id and the
        // trimmed field text; MyApplication.user must be set.
        presenter.searchStudents(new RequestPage(5), MyApplication.user.getOtherData().schoolId, acTvStudent.getText().toString().trim());
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void initViews() {
        super.initViews();
        // Selecting a suggestion routes through onStudentSelected.
        acTvStudent.setOnItemClickListener(createItemClickListener());

        // 设置从输入一个字符就开始检索
        acTvStudent.setThreshold(1);
        // This fragment is the watcher, so typing calls onTextChanged. With the threshold of 1,
        // the suggestion list can open after a single character.
        acTvStudent.addTextChangedListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search_student;
    }
}
