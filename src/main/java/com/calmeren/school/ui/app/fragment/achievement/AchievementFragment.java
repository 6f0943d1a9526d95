/*
 * Lets the user pick a year and a semester, loads a paged list of exams for the student currently
 * selected in the application user, and opens a report screen for the tapped exam. Clicks on the
 * year and semester views fill two text views, and the query click copies them into the shared
 * exam filter. loadExams then sends requestPage and exam to the presenter, which answers through
 * AchievementView callbacks such as showExamPage. Results appear in a child TextListFragment that
 * initDialogs creates and initViews places. Its load-more and selection events come back through
 * onLoadMore and onResultChanged.
 */
package com.calmeren.school.ui.app.fragment.achievement;

import kotlin.jvm.functions.Function3;
import com.afollestad.materialdialogs.list.DialogSingleChoiceExtKt;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calmeren.school.R;
import com.calmeren.school.application.MyApplication;
import com.calmeren.school.entity.server.Exam;
import com.calmeren.school.entity.server.Page;
import com.calmeren.school.entity.server.RequestPage;
import com.calmeren.school.entity.server.achievement.Analyse;
import com.calmeren.school.entity.server.achievement.Report;
import com.calmeren.school.presenter.school.AchievementPresenter;
import com.calmeren.school.ui.app.fragment.base.AppFragment;
import com.calmeren.school.ui.utils.fragment.BaseFragment;
import com.calmeren.school.ui.utils.fragment.show.TextListFragment;
import com.calmeren.school.utils.manager.RouterManager;

import school.entity.enums.Semester;
import app.support.DateUtils;
import app.ui.DialogUtils;
import app.view.academic.AchievementHelper;
import app.view.academic.AchievementView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import kotlin.Unit;

@Route(path = "/school/fragment/app/achievement")
public class AchievementFragment extends AppFragment implements AchievementView, OnLoadMoreListener {
    @BindView(R.id.tv_year)
    public TextView tvYear;
    @BindView(R.id.tv_semester)
    public TextView tvSemester;
    @BindView(R.id.tv_query)
    public TextView tvQuery;

    /**
     * Paging state used by the first query and by every later load-more call; onTvQueryClicked
     * replaces it to start a new query.
     */
    public RequestPage requestPage = new RequestPage(10);
    /**
     * Filter sent with each load; onTvQueryClicked writes its exam date and semester before
     * loading.
     */
    public Exam exam = new Exam();
    public AchievementPresenter presenter = new AchievementPresenter(this);
    /**
     * Created in initDialogs, so initViews and showExamPage rely on initDialogs having run first.
     */
    public TextListFragment textListFragment;

    /**
     * Runs as soon as an item is tapped, because the dialog is built with the
     * wait-for-positive-button flag set to false, so it has to dismiss the dialog itself; it
     * returns null for the Kotlin Unit result.
     */
    private Unit onSemesterSelected(MaterialDialog dialog, Integer position, CharSequence text) {
        tvSemester.setText(text);
        dialog.dismiss();
        return null;
    }

    private void onYearSelected(Date date, View v) {
        // Stores only the four-digit year, which onTvQueryClicked later parses back with the same
        // "yyyy" pattern.
        tvYear.setText(DateUtils.format(date.getTime(), "yyyy"));
    }

    public OnTimeSelectListener createYearListener() {
        return this::onYearSelected;
    }

    public final Function3<MaterialDialog, Integer, CharSequence, Unit> createSemesterListener() {
        return this::onSemesterSelected;
    }

    @Override
    public void showExamPage(Page<Exam> page) {
        // Hands the page to the list together with the same requestPage object that loadExams
        // sent.
        textListFragment.handlePage(requestPage, page);
    }

    public void onItemClicked(TextListFragment baseFragment) {
        // The cast assumes the list's selection holds an Exam, as the rows come from the
        // Page<Exam> passed to showExamPage.
        Exam exam = (Exam) baseFragment.selectionState.value;
        ReportAchievementFragment reportFragment = (ReportAchievementFragment)
                RouterManager.getFragment("/school/fragment/app/achievementReport");
        // The report screen gets the exam and the student selected in the application user at the
        // moment of the tap.
        reportFragment.setParams(exam, MyApplication.user.getSelectStudent());
        appActivity.showFragment(reportFragment, true);
    }

    @Override
    public void onLoadMore() {
        // Reuses the current requestPage and exam, so load-more continues the last query instead
        // of starting over.
        loadExams();
    }

    @OnClick(R.id.tv_query)
    public void onTvQueryClicked() {
        // Both fields must be filled before querying; each empty one shows a hint built from the
        // generic input prompt plus the field name, then stops.
        if (TextUtils.isEmpty(tvYear.getText())) {
            showHint(getString(R.string.hint_input) + getString(R.string.achievement_year_2));
            return;
        }
        if (TextUtils.isEmpty(tvSemester.getText())) {
            showHint(getString(R.string.hint_input) + getString(R.string.evaluation_semester));
            return;
        }
        // The year text is parsed back to milliseconds and the semester's display text is
        // converted to a Semester value, so the filter reflects only what the views show.
        exam.examDate.setTime(DateUtils.parseTimeMillis(tvYear.getText().toString(), "yyyy"));
        exam.setSemester(Semester.convert(appActivity, tvSemester.getText().toString()));
        // A new RequestPage replaces the one that earlier loads kept using, so the new filter does
        // not carry over the previous query's paging state.
        requestPage = new RequestPage(10);
        loadExams();
    }

    public void loadExams() {
        // Always sends the currently selected student; the teacher subclass overrides this to
        // filter by class instead.
        presenter.loadExamPage(requestPage, exam, MyApplication.user.getSelectStudent());
    }

    @OnClick(R.id.tv_semester)
    public void onTvSemesterClicked() {
        MaterialDialog dialog = DialogUtils.createDialog(appActivity, R.string.evaluation_semester);
        dialog.negativeButton(R.string.hint_cancel, null, null);
        // Offers the semester names with the first item preselected; the false flag makes a tap
        // call onSemesterSelected at once instead of waiting for a positive button.
        DialogSingleChoiceExtKt.listItemsSingleChoice(dialog, null, Semester.getMsgList(appActivity), null,
                0, false, createSemesterListener());
        dialog.show();
    }

    @OnClick(R.id.tv_year)
    public void onTvYearClicked() {
        // 时间选择器
        TimePickerBuilder pvTime = new TimePickerBuilder(appActivity, createYearListener());
        // 只显示年份
        pvTime.setType(new boolean[]{true, false, false, false, false, false});
        // Only the year column is shown, and the upper range bound is the current moment, so
        // future years can't be picked.
        pvTime.setRangeDate(null, Calendar.getInstance());
        pvTime.build().show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_achievement;
    }

    @Override
    public void initDialogs() {
        super.initDialogs();
        textListFragment = (TextListFragment) RouterManager.getFragment("/school/fragment/utils/textList");
        textListFragment.setStoreOwner(this);
        textListFragment.createAdapter(R.layout.item_text_exam, new ArrayList<>());
        // Load-more requests call back into onLoadMore on this fragment.
        textListFragment.enableLoadMore(this, 3);
        textListFragment.setShowEmptyView(true);
    }

    @Override
    public void initViews() {
        super.initViews();
        // Places the list created in initDialogs into the fl_list container, then attaches this
        // fragment as the presenter's view.
        replaceChildFragment(R.id.fl_list, textListFragment);
        presenter.attachView(this);
    }

    @Override
    public void onResultChanged(BaseFragment baseFragment) {
        super.onResultChanged(baseFragment);
        // Only results from the exam list open a report; other child fragments get just the base
        // handling.
        if (baseFragment == textListFragment) {
            onItemClicked(textListFragment);
        }
    }

    @Override
    public void showReportItem(Report report) {
        // The remaining AchievementView callbacks are passed to AchievementHelper together with
        // this fragment.
        AchievementHelper.showReport(this, report);
    }

    @Override
    public void showAnalyseItem(Analyse analyse) {
        AchievementHelper.showAnalyse(this, analyse);
    }

    @Override
    public void showReportSummary(Report report) {
        AchievementHelper.showReportDetail(this, report);
    }
}
