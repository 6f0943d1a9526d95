/*
 * Teacher version of the exam list. It filters exams by the class chosen in a class picker instead
 * of by the selected student, and it opens the teacher report for the tapped exam. A change menu
 * item shows the picker. Each picked class resets paging and reloads through the overridden
 * loadExams, which the inherited query and load-more paths also call.
 */
package com.calmeren.school.ui.app.fragment.achievement;

import android.view.MenuItem;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calmeren.school.R;
import com.calmeren.school.entity.server.ClassInformation;
import com.calmeren.school.entity.server.Exam;
import com.calmeren.school.entity.server.RequestPage;
import com.calmeren.school.ui.utils.fragment.show.TextListFragment;
import com.calmeren.school.utils.SelectClass;
import com.calmeren.school.utils.manager.RouterManager;

@Route(path = "/school/fragment/app/achievementTeacher")
public class AchievementTeacherFragment extends AchievementFragment implements SelectClass.ClassSelectCallback {
    public SelectClass selectClass = new SelectClass(this);

    @Override
    public void loadExams() {
        // The class is read on every load, so query, load-more and class changes all use the
        // latest pick; the student argument is null.
        exam.classInformation = selectClass.getSelectedClass();
        presenter.loadExamPage(requestPage, exam, null);
    }

    @Override
    public void onItemClicked(TextListFragment baseFragment) {
        Exam exam = (Exam) baseFragment.selectionState.value;
        ReportAchievementTeacherFragment reportFragment = (ReportAchievementTeacherFragment)
                RouterManager.getFragment("/school/fragment/app/achievementReportTeacher");
        reportFragment.setParams(exam, selectClass.getSelectedClass());
        appActivity.showFragment(reportFragment, true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != R.id.menu_item_change) {
            return super.onOptionsItemSelected(item);
        }
        selectClass.showClassPicker(appActivity);
        return true;
    }

    @Override
    public void onClassSelected(ClassInformation classInformation) {
        // The picked class is read back through selectClass in loadExams, so the argument itself
        // is not used here.
        requestPage = new RequestPage(10);
        loadExams();
    }

    @Override
    public void initViews() {
        super.initViews();
        // Makes the activity show the change menu whose item onOptionsItemSelected handles.
        appActivity.menuResId = R.menu.menu_change;
    }
}
