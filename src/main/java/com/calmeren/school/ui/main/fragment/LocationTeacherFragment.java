/*
 * Shows a chosen student's name, number, class and photo on the location screen and lets the user
 * pick another student through an embedded search fragment. initDialogs gets the search fragment
 * from the router and makes this fragment its store owner. initViews then puts it in the
 * fl_student container and shows the inherited student, so initDialogs must have run first. When
 * the search fragment reports a result to onResultChanged, the picked student replaces the
 * inherited student field and is shown. The search container is then hidden and the inherited
 * location click handler runs.
 */
package com.calmeren.school.ui.main.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.idl.face.platform.ui.widget.CircleImageView;
import com.calmeren.school.R;
import com.calmeren.school.entity.people.Student;
import com.calmeren.school.ui.utils.fragment.BaseFragment;
import com.calmeren.school.ui.utils.fragment.SearchStudentFragment;
import com.calmeren.school.utils.manager.RouterManager;

import com.bumptech.glide.Glide;

/**
 * 班级管理者定位界面
 */
@Route(path = "/school/fragment/locationTeacher")
public class LocationTeacherFragment extends LocationFragment {

    /**
     * Holds the search fragment; the change button shows it, and a finished search hides it again.
     */
    @BindView(R.id.fl_student)
    public FrameLayout flStudent;//存放 SearchStudentFragment
    @BindView(R.id.btn_change_student)
    public Button btnChangeStudent;//选择学生
    @BindView(R.id.tv_name)
    public TextView tvName;//选中学生姓名
    @BindView(R.id.tv_student_number)
    public TextView tvStudentNumber;//选中学生学号
    @BindView(R.id.tv_class)
    public TextView tvClass;//选中学生班级
    @BindView(R.id.cl_student_inform)
    public ConstraintLayout clStudentInform;//学生信息界面
    @BindView(R.id.img_icon)
    public CircleImageView imgIcon;//人物头像

    /**
     * Set in initDialogs; onResultChanged matches results to it by reference, not by type.
     */
    public SearchStudentFragment searchFragment;//学生搜索对话框

    /**
     * 显示学生
     *
     * @param student 学生
     */
    public final void showStudent(Student student) {
        // A null student leaves whatever name, number, class and photo were shown before.
        if (student == null) return;
        tvName.setText(student.getName());
        tvStudentNumber.setText(student.getStudentNumber());
        tvClass.setText(student.getClazz().name);
        //加载学生头像
        Glide.with(this).load(student.userImg.imgUrl).into(imgIcon);
    }

    @OnClick(R.id.btn_change_student)
    public void onBtnChangeStudentClicked() {
        flStudent.setVisibility(View.VISIBLE);
        // The container becomes visible before the search fragment is asked to clear and show its
        // input.
        searchFragment.clearAndShowInput();
    }

    @Override
    public void onTvFenceClicked() {
        // Opens the shared app activity, which gets the fence-teacher fragment route to host and
        // the fence hint as its title.
        ARouter.getInstance()
                .build("/school/activity/app")
                .withString("fragmentRoute", "/school/fragment/app/fenceTeacher")
                .withString("title", getString(R.string.hint_set_fence))
                .navigation();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_main_location_teacher;
    }

    @Override
    public void initDialogs() {
        super.initDialogs();
        //查询学生
        searchFragment = (SearchStudentFragment) RouterManager.getFragment("/school/fragment/utils/searchStudent");
        // Done here so the fragment is fully set up before initViews inserts it into fl_student.
        searchFragment.setStoreOwner(this);
    }

    @Override
    public void initViews() {
        super.initViews();
        //显示学生信息界面
        clStudentInform.setVisibility(View.VISIBLE);
        //加载学生查询界面
        replaceChildFragment(R.id.fl_student, searchFragment);
        //显示默认学生
        showStudent(student);
    }

    @Override
    public void onResultChanged(BaseFragment fragment) {
        super.onResultChanged(fragment);
        //SearchStudentFragment 返回结果
        if (fragment == searchFragment) {
            // Only the search fragment's result is handled. The pick is stored, shown, the
            // container hidden and the location handler called, in that order.
            student = searchFragment.selectedStudent;
            showStudent(student);
            //隐藏显示学生列表的布局
            flStudent.setVisibility(View.GONE);
            //点击定位按钮定位
            onTvLocationClicked();
        }
    }
}
