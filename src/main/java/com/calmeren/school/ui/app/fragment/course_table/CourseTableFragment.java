/*
 * Shows the timetable of the selected student's class. initDialogs asks the ClassPresenter to load
 * the classes. initViews draws a table at once if the selected class already carries one, and
 * showClassList later draws the table of the loaded class whose id matches the selected one. An
 * empty view is created when the screen is first built and is removed only once a course table is
 * shown.
 */
package com.calmeren.school.ui.app.fragment.course_table;

import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zhuangfei.timetable.TimetableView;
import com.zhuangfei.timetable.listener.OnSlideBuildAdapter;
import com.calmeren.school.R;
import com.calmeren.school.application.MyApplication;
import com.calmeren.school.entity.server.ClassInformation;
import com.calmeren.school.entity.server.course_table.CourseTable;
import com.calmeren.school.presenter.school.ClassPresenter;
import com.calmeren.school.ui.app.fragment.base.AppFragment;

import ui.adapter.CourseLabelStyle;
import ui.adapter.TimeSlotView;
import app.view.academic.ClassListView;

import java.util.List;

/**
 * 课程表界面
 */
@Route(path = "/school/fragment/app/courseTable")
public class CourseTableFragment extends AppFragment
  implements ClassListView {

  @BindView(R.id.time_table_course)
  public TimetableView timeTableCourse;

  public ClassPresenter classPresenter =
    new ClassPresenter(this);
  /**
   * Created at most once per fragment instance, so rebuilding the views reuses it.
   */
  public View emptyView;

  @Override
  public void initDialogs() {
    super.initDialogs();

    classPresenter.loadClasses();
  }

  @Override
  public void initViews() {
    super.initViews();

    ViewGroup vg = (ViewGroup) getView();
    if (emptyView == null) {
      emptyView = createEmptyView(vg);
    }

    setupTimeTable();

    CourseTable table = getCourseTable();
    if (table != null) {
      // The object returned by M() is cast so the time slots can be set as a String array; the
      // empty array argument lets toArray size the result.
      OnSlideBuildAdapter style = (OnSlideBuildAdapter) timeTableCourse.M();
      style.setTimes(table.getTimeList().toArray(new String[]{}));
      timeTableCourse.S(table.getCourseList());
      timeTableCourse.Q();

      // Without a table the empty view stays in place.
      if (emptyView != null && vg != null) {
        vg.removeView(emptyView);
      }
    }
  }

  @Override
  public int getLayoutId() {
    return R.layout.fragment_course_table;
  }

  public final void setupTimeTable() {
    TimeSlotView view = new TimeSlotView();
    timeTableCourse.b(view);
    timeTableCourse.a(new CourseLabelStyle());
  }

  /**
   * Returns null when the selected student has no class.
   */
  public CourseTable getCourseTable() {
    ClassInformation classes =
      MyApplication.user.getSelectStudent().getClazz();
    return classes == null ?
      null :
      classes.getCourseTable();
  }

  @Override
  public void showClassList(List<ClassInformation> classInfos) {
    // 在加载完班级列表数据后再加载对应课表
    for (ClassInformation classInfo : classInfos) {
      ClassInformation selectedClass = MyApplication.user.getSelectStudent().getClazz();
      // The selected class is read again for each item; a null selection or no matching id leaves
      // the table undrawn.
      if (selectedClass != null && classInfo.getId().equals(selectedClass.getId())) {
        showCourseTable(classInfo);
        break;
      }
    }
  }

  public void showCourseTable(ClassInformation classInfo) {
    CourseTable table = classInfo.getCourseTable();
    if (table != null) {
      timeTableCourse.S(table.getCourseList());
      timeTableCourse.Q();
      ViewGroup vg = (ViewGroup) getView();
      if (emptyView != null && vg != null) {
        vg.removeView(emptyView);
      }
    } else {
      // With no table the no-data hint is passed to showCount and the empty view is left in place.
      showCount(R.string.hint_no_data);
    }
  }
}
