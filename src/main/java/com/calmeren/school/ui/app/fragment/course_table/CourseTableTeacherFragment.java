/*
 * Extends the course table screen for teachers, who can switch between classes. The loaded list
 * goes into a SelectClass holder and the first class is shown. A change item on the options menu
 * opens a picker, whose choice comes back through onClassSelected.
 */
package com.calmeren.school.ui.app.fragment.course_table;

import android.view.MenuItem;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calmeren.school.R;
import com.calmeren.school.application.MyApplication;
import com.calmeren.school.entity.people.User;
import com.calmeren.school.entity.server.ClassInformation;
import com.calmeren.school.entity.server.course_table.CourseTable;
import com.calmeren.school.utils.SelectClass;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/school/fragment/app/courseTableTeacher")
public class CourseTableTeacherFragment extends CourseTableFragment
  implements SelectClass.ClassSelectCallback {

  public SelectClass selectClass = new SelectClass(this);

  public CourseTableTeacherFragment() {
    new ArrayList<>();
  }

  @Override
  public void initViews() {
    super.initViews();

    // 如果是老师类型则加载菜单
    if (MyApplication.user.getUserType() == User.UserType.TEACHER) {
      appActivity.menuResId =
        R.menu.menu_change;
    }
  }

  @Override
  public CourseTable getCourseTable() {
    // Reads the table from the class held by selectClass rather than from the selected student's
    // class.
    return selectClass.getSelectedClass().getCourseTable();
  }

  @Override
  public void showClassList(List<ClassInformation> classInfos) {
    selectClass.classList = classInfos;
    // Expects a non-empty list; the first class becomes the selection before anything is drawn.
    selectClass.setSelectedClass(classInfos.get(0));

    // 显示课表
    showCourseTable(selectClass.getSelectedClass());
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()){
      case R.id.menu_item_change:
        selectClass.showClassPicker(appActivity);
        return true;
    }

    // Other menu items fall through to the default handling.
    return super.onOptionsItemSelected(item);
  }

  @Override
  public void onClassSelected(ClassInformation classInformation) {
    showCourseTable(classInformation);
  }
}
