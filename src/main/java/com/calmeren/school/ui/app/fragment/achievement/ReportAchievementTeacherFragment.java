/*
 * Shows a whole class's report for one exam: a class takes the place of a single student.
 * setParams stores the class, and loadReport attaches it to the exam before asking the presenter
 * for the class report, which showReportItem binds directly. The embedded detail view hides class
 * rank and the analysis link. The change menu item opens a student picker, and picking a student
 * opens a per-student report for the same exam.
 */
package com.calmeren.school.ui.app.fragment.achievement;

import android.view.MenuItem;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calmeren.school.R;
import com.calmeren.school.entity.people.Student;
import com.calmeren.school.entity.server.ClassInformation;
import com.calmeren.school.entity.server.Exam;
import com.calmeren.school.entity.server.achievement.Report;
import com.calmeren.school.utils.SelectStudent;
import com.calmeren.school.utils.manager.RouterManager;

/**
 * @Description: 教师的成绩单
 */
@Route(path = "/school/fragment/app/achievementReportTeacher")
public class ReportAchievementTeacherFragment extends ReportAchievementFragment implements SelectStudent.StudentSelectCallback {
    /**
     * Set through setParams before initDialogs. loadReport, showTitle and the student selector all
     * read it.
     */
    public ClassInformation classInfo;

    // 成绩单切换
    public SelectStudent studentSelector;

    /**
     * Class results arrive as a report item and are bound as the summary, instead of being passed
     * to AchievementHelper.
     */
    @Override
    public void showReportItem(Report item) {
        setReport(item);
    }

    @Override
    public void loadReport() {
        // The exam object is changed in place, so the student report opened in onStudentSelected
        // also gets this classInformation.
        exam.classInformation = classInfo;
        // No student is involved here: the exam, now carrying the class, is the whole request.
        presenter.loadReport(exam);
    }

    @Override
    public void onStudentSelected(Student student) {
        ReportAchievementFragment fragment = (ReportAchievementFragment) RouterManager.getFragment("/school/fragment/app/achievementReport");
        // Passes the same exam instance, which already has classInformation set by loadReport.
        fragment.setParams(exam, student);
        appActivity.showFragment(fragment, true);
    }

    @Override
    public void showTitle() {
        String teacherName = classInfo.name;
        String title = teacherName + getString(R.string.achievement_report_2);
        tvTitle.setText(title);
    }

    /**
     * Leaves student null. showTitle and loadReport are overridden so that neither one reads it.
     */
    public void setParams(Exam exam, ClassInformation classInfo) {
        this.exam = exam;
        this.classInfo = classInfo;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the change item is handled here and reported as consumed by returning true. Every
        // other item goes to the parent.
        switch (item.getItemId()) {
            case R.id.menu_item_change:
                studentSelector.pickStudent(appActivity);
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    public void initDialogs() {
        // super.initDialogs already calls loadReport, so classInfo must be set through setParams
        // before this point.
        super.initDialogs();

        // 设置数据选择器
        studentSelector = new SelectStudent(classInfo, this);
        // Set here, before the detail fragment's initViews runs, because that method reads the
        // flag only once.
        detailFragment.showClassRank = false;
    }

    @Override
    public void initViews() {
        super.initViews();
        // 成绩单切换菜单
        appActivity.menuResId = R.menu.menu_change;
    }
}
