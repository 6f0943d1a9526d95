/*
 * Shows one evaluation in four child fragments: semester and student titles, the teacher's text,
 * and the parent's text when there is any. initDialogs creates the children. initViews attaches
 * them to their frames, fills them through bindEvaluation, and installs the delete menu when
 * canDelete is set. A delete asks for confirmation through showPicker before handing the
 * evaluation to the presenter. onEvaluationLoaded then shows a success prompt and goes back. The
 * opener sets evaluation and canDelete before showing the fragment.
 */
package com.calmeren.school.ui.app.fragment.evaluation;

import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calmeren.school.R;
import com.calmeren.school.entity.server.Evaluation;
import com.calmeren.school.entity.server.Page;
import com.calmeren.school.presenter.school.EvaluationPresenter;
import com.calmeren.school.ui.app.fragment.base.AppFragment;
import com.calmeren.school.ui.utils.fragment.ContentFragment;
import com.calmeren.school.ui.utils.fragment.TitleFragment;
import com.calmeren.school.utils.manager.RouterManager;

import app.view.academic.EvaluationHelper;
import app.view.academic.EvaluationListView;
import app.view.academic.EvaluationView;

@Route(path = "/school/fragment/app/showEvaluation")
public class ShowEvaluationFragment extends AppFragment implements EvaluationListView {
    @BindView(R.id.fl_parent_evaluation)
    public FrameLayout flParentEvaluation;
    public TitleFragment semesterTitleFragment;
    public TitleFragment studentTitleFragment;
    public ContentFragment teacherContentFragment;
    public ContentFragment parentContentFragment;
    /**
     * Starts as an empty Evaluation. The opening list replaces it before display, and
     * bindEvaluation reads it.
     */
    public Evaluation evaluation = new Evaluation();
    /**
     * Read only in initViews, so changing it after the views are built has no effect on the menu.
     */
    public boolean canDelete = false;
    public EvaluationView presenter = new EvaluationPresenter(this);
    private void goBack() {
        appActivity.onBackPressed();
    }

    /**
     * Runs from the picker's confirm action and deletes the evaluation currently shown.
     */
    private void confirmDelete() {
        deleteEvaluation(evaluation);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_show_evaluation;
    }

    @Override
    public void showEvaluationList(Page<Evaluation> page) {
        EvaluationHelper.showEvaluationPage(this,page);
    }

    @Override
    public void onEvaluationLoaded() {
        // A presenter completion reported here ends in a success prompt with goBack as its
        // follow-up action.
        showPrompt(getString(R.string.tips_success_operate), () -> goBack());
    }

    @Override
    public void showEvaluation(Evaluation evaluation) {
        EvaluationHelper.showEvaluationItem(this,evaluation);
    }

    @Override
    public void hideEvaluation() {
        EvaluationHelper.clearEvaluations(this);
    }

    public final void deleteEvaluation(Evaluation evaluation) {
        presenter.onEvaluationDeleted(evaluation);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != R.id.menu_item_delete) {
            return super.onOptionsItemSelected(item);
        }
        // The menu item's title becomes the picker title, and the delete happens only after the
        // user confirms.
        showPicker(item.getTitle().toString(), getString(R.string.tips_confirm_operate), () -> confirmDelete());
        return true;
    }

    /**
     * Public so that subclasses can re-render after a change. Null or empty parent text hides the
     * parent frame, because TextUtils.isEmpty treats both as empty.
     */
    public void bindEvaluation() {
        semesterTitleFragment.setTextsAndRefresh(getString(R.string.evaluation_semester), evaluation.semester);
        studentTitleFragment.setTextsAndRefresh(getString(R.string.student), evaluation.getStudent().getName());
        teacherContentFragment.updateAndRefresh(getString(R.string.evaluation_teacher),
                evaluation.getTeacher().getName(), evaluation.teacherEvaluation, null);
        // The parent's name is read only when parent text exists, so this method never calls
        // getParent for an unanswered evaluation.
        if (TextUtils.isEmpty(evaluation.parentEvaluation)) {
            flParentEvaluation.setVisibility(View.GONE);
        } else {
            flParentEvaluation.setVisibility(View.VISIBLE);
            parentContentFragment.updateAndRefresh(getString(R.string.evaluation_parent),
                    evaluation.getParent().getName(), evaluation.parentEvaluation, null);
        }
    }

    @Override
    public void initDialogs() {
        super.initDialogs();
        teacherContentFragment = RouterManager.getFragment("/school/fragment/utils/content");
        parentContentFragment = RouterManager.getFragment("/school/fragment/utils/content");
        semesterTitleFragment = RouterManager.getFragment("/school/fragment/utils/title");
        studentTitleFragment = RouterManager.getFragment("/school/fragment/utils/title");
    }

    @Override
    public void initViews() {
        super.initViews();
        replaceChildFragment(R.id.fl_teacher_evaluation, teacherContentFragment);
        replaceChildFragment(R.id.fl_parent_evaluation, parentContentFragment);
        replaceChildFragment(R.id.fl_semester, semesterTitleFragment);
        replaceChildFragment(R.id.fl_student, studentTitleFragment);
        // Runs after all four replaceChildFragment calls, so every child is already placed in its
        // frame when it is filled.
        bindEvaluation();
        if (canDelete) {
            // Only the deletable variant changes the menu. Otherwise the activity's menuResId is
            // left as it was.
            appActivity.menuResId = R.menu.menu_delete;
        }
    }
}
