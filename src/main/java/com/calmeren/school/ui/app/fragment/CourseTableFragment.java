/*
 * Shows a course timetable chosen by the user's role and, for non-parents, by a selectable class.
 * initData asks ClassPresenter for the class list, and onClassListLoaded stores it in selectClass,
 * selects the first class and renders its courses through onClassSelected. initView adds the hint
 * view once, applies the click listener and style, and fills time labels and courses when the
 * role's table exists, then removes the hint. Parents see the selected student's class table, and
 * other users see the class chosen in selectClass. Teachers also get the menu whose item reopens
 * the class selection dialog.
 */
package com.calmeren.school.ui.app.fragment;

import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zhuangfei.timetable.TimetableView;
import com.calmeren.school.R;
import com.calmeren.school.application.MyApplication;
import com.calmeren.school.entity.people.User;
import com.calmeren.school.entity.server.ClassInformation;
import com.calmeren.school.entity.server.course_table.CourseTable;
import com.calmeren.school.presenter.school.ClassPresenter;
import com.calmeren.school.ui.app.fragment.base.AppFragment;
import com.calmeren.school.utils.SelectClass;

import i.s.b.a.p;
import app.school.common.timetable.TimetableClickListener;
import app.school.common.timetable.TimetableStyle;
import app.school.common.contract.classinfo.ClassInfoListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程表fragment
 */
@Route(path = "/school/fragment/app/courseTable")
public class CourseTableFragment extends AppFragment implements SelectClass.SelectClassListener, ClassInfoListener {
    /*时间课程表*/
    @BindView(R.id.textinput_prefix_text)
    public TimetableView timeTableCourse;
    /*提示布局*/
    public View hintView;
    /*选择班级*/
    public SelectClass selectClass = new SelectClass(this);
    /*班级表示层*/
    public ClassPresenter classPresenter = new ClassPresenter(this);
    /*fragment列表*/
    private List<Fragment> fragmentList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_course_table;
    }

    @Override
    public void initData() {
        super.initData();
        /*获取班级信息列表*/
        classPresenter.requestClassList();
    }

    @Override
    public void onClassListLoaded(List<ClassInformation> classInformationList) {
        // The first class becomes the default and is shown at once; an empty list keeps the hint.
        selectClass.classList = classInformationList;
        if (classInformationList.isEmpty()) {
            return;
        }
        /*设置默认班级*/
        selectClass.setSelectedClass(classInformationList.get(0));
        // Reuses onClassSelected, so the default class is rendered by the same code that handles
        // the selection callback.
        onClassSelected(selectClass.getSelectedClass());
    }

    @Override
    public void initView() {
        super.initView();
        ViewGroup fragmentBottomView = (ViewGroup) getView();
        // The null check keeps a repeated initView from stacking a second hint view.
        if (hintView == null) {
            /*提示布局*/
            hintView = addHintView(fragmentBottomView);
        }
        /*设置课表风格*/
        initTimeTable();
        /*根据角色获取课表*/
        CourseTable courseTable = getCurrentCourseTable();
        // With no table the hint stays in place and the timetable keeps only its style.
        if (courseTable != null) {
            /*设置时间布局*/
            p timeTableTime = (p) timeTableCourse.M();
            timeTableTime.c(courseTable.getTimeList().toArray(new String[]{}));
            /*显示课程*/
            timeTableCourse.S(courseTable.getCourseList());
            timeTableCourse.Q();
            /*更新提示布局*/
            if (hintView != null && fragmentBottomView != null) {
                fragmentBottomView.removeView(hintView);
            }
        }
        /*设置菜单*/
        if(MyApplication.user.getUserType() == User.UserType.TEACHER){
            activity.menuRes = R.menu.menu_change;
        }
    }

    /**
     * 获取当前用户相应角色的课程表
     *
     * @return 当前课程表
     */
    public final CourseTable getCurrentCourseTable() {
        /*根据用户角色显示其课表*/
        if (MyApplication.user.getUserType() == User.UserType.PARENT) {
            // Parents ignore selectClass and always see the selected student's class.
            return getStudentCourseTable();
        }
        return selectClass.getSelectedClass().getCourseTable();
    }

    /*获取学生课程表*/
    public final CourseTable getStudentCourseTable(){
        /*学生尚无班级的情况*/
        ClassInformation studentClass = MyApplication.user.getSelectStudent().getClazz();
        // A student without a class yields null, which initView treats as no table.
        if (studentClass == null) {
            return null;
        }
        else {
            return studentClass.getCourseTable();
        }
    }

    @Override
    public void onClassSelected(ClassInformation classInformation) {
        /*显示班级课程表*/
        CourseTable courseTable = classInformation.getCourseTable();
        // This path replaces only the courses, while the time labels and the hint view are handled
        // in initView alone; a class without a table just shows a toast and the previously shown
        // courses stay.
        if (courseTable != null) {
            /*显示课程表*/
            timeTableCourse.S(courseTable.getCourseList());
            timeTableCourse.Q();
        }
        else{
            /*无课表提示*/
            showToast(R.string.hint_leave_status);
        }
    }


    /*设置风格*/
    public final void initTimeTable() {
        /*设置点击监听*/
        timeTableCourse.b(new TimetableClickListener());
        /*设置风格*/
        TimetableStyle style = new TimetableStyle();
        timeTableCourse.a(style);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()){
            // Consumes the class-switch item; every other item goes to the superclass.
            case R.id.md_title_layout:{/*切换班级*/
                selectClass.showSelectDialog(activity);
                return true;
            }
            default:{
                return super.onOptionsItemSelected(item);
            }
        }
    }
}
