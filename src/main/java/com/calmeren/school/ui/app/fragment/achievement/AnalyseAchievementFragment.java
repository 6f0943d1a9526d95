/*
 * Shows a tabbed set of score analyses for one exam and student: a total tab first, then one tab
 * for each course report in the given report. Each tab is backed by a
 * DetailAnalyseAchievementFragment. setData must be called before initViews, because initViews
 * reads exam, student and report to build the tabs.
 */
package com.calmeren.school.ui.app.fragment.achievement;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.flyco.tablayout.SlidingTabLayout;
import com.calmeren.school.R;
import com.calmeren.school.entity.people.Student;
import com.calmeren.school.entity.server.Exam;
import com.calmeren.school.entity.server.achievement.CourseReport;
import com.calmeren.school.entity.server.achievement.Report;
import com.calmeren.school.ui.utils.fragment.BaseFragment;
import com.calmeren.school.utils.manager.RouterManager;

import ui.adapter.TabPagerAdapter;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/school/fragment/app/achievementAnalyse")
public class AnalyseAchievementFragment extends BaseFragment {
    @BindView(R.id.tab_course)
    public SlidingTabLayout tabCourse;
    @BindView(R.id.vp_details)
    public ViewPager vpDetails;

    /**
     * These defaults keep the fields non-null if setData is never called.
     */
    public Exam exam = new Exam();
    public Student student = new Student();
    public Report report = new Report();

    public void setData(Exam exam, Student student, Report report) {
        this.exam = exam;
        this.student = student;
        this.report = report;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_achievement_analyse;
    }

    @Override
    public void initDialogs() {
        super.initDialogs();
    }

    @Override
    public void initViews() {
        super.initViews();
        // titles and fragments are filled in the same order, so tab i names page i; three course
        // reports give four tabs, and an empty list gives only the total tab.
        List<String> titles = new ArrayList<>();
        ArrayList<Fragment> fragments = new ArrayList<>();
        titles.add(getString(R.string.achievement_total_score_2));
        DetailAnalyseAchievementFragment totalFragment = (DetailAnalyseAchievementFragment)
                RouterManager.getFragment("/school/fragment/app/achievementAnalyseDetail");
        // A null course report makes this page the total view.
        totalFragment.setData(exam, student, null);
        fragments.add(totalFragment);
        for (CourseReport courseReport : report.courseReportList) {
            titles.add(courseReport.course);
            DetailAnalyseAchievementFragment detailFragment = (DetailAnalyseAchievementFragment)
                    RouterManager.getFragment("/school/fragment/app/achievementAnalyseDetail");
            detailFragment.setData(exam, student, courseReport);
            fragments.add(detailFragment);
        }
        // Uses the child fragment manager because the pages are nested inside this fragment.
        vpDetails.setAdapter(new TabPagerAdapter(getChildFragmentManager(), fragments, titles.toArray(new String[0])));
        tabCourse.setViewPager(vpDetails);
    }
}
