/*
 * Form for creating an evaluation from a semester, a student picked in a child search fragment,
 * and the evaluation text. On confirm, onBtnYesClicked checks the three inputs in that order,
 * stops at the first missing one with a hint, and submits only when all three are present. The
 * presenter reports back through the EvaluationListView callbacks. showEvaluation shows a success
 * prompt and then goes back, and the other callbacks hand off to EvaluationHelper.
 */
package com.calmeren.school.ui.app.fragment.evaluation;

import android.text.TextUtils;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.textfield.TextInputEditText;
import com.calmeren.school.R;
import com.calmeren.school.entity.people.Student;
import com.calmeren.school.entity.server.Evaluation;
import com.calmeren.school.entity.server.Page;
import com.calmeren.school.presenter.school.EvaluationPresenter;
import com.calmeren.school.ui.app.fragment.base.AppFragment;
import com.calmeren.school.ui.utils.fragment.SearchStudentFragment;
import com.calmeren.school.utils.manager.RouterManager;

import app.view.academic.EvaluationHelper;
import app.view.academic.EvaluationListView;
import app.view.academic.EvaluationView;

@Route(path = "/school/fragment/app/evaluationAdd")
public class AddEvaluationFragment extends AppFragment implements EvaluationListView {
    @BindView(R.id.text_input_et_semester)
    public TextInputEditText textInputEtSemester;
    @BindView(R.id.text_input_et_evaluation)
    public TextInputEditText textInputEtEvaluation;
    @BindView(R.id.btn_yes)
    public AppCompatButton btnYes;
    public SearchStudentFragment searchStudentFragment;
    /**
     * Typed as the EvaluationView interface, and built with this fragment as the view that
     * receives its callbacks.
     */
    public EvaluationView presenter = new EvaluationPresenter(this);
    /**
     * Leaves the form through the hosting activity's back handling.
     */
    private void goBack() {
        appActivity.onBackPressed();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_add_evaluation;
    }

    @Override
    public void showEvaluationList(Page<Evaluation> page) {
        EvaluationHelper.showEvaluationPage(this,page);
    }

    @Override
    public void onEvaluationLoaded() {
        EvaluationHelper.refreshEvaluations(this);
    }

    @Override
    public void hideEvaluation() {
        EvaluationHelper.clearEvaluations(this);
    }

    @Override
    public void showEvaluation(Evaluation evaluation) {
        // Treats this callback as a successful save: showPrompt is given goBack as its follow-up
        // action.
        showPrompt(getString(R.string.tips_success_operate), () -> goBack());
    }

    @OnClick(R.id.btn_yes)
    public void onBtnYesClicked() {
        Evaluation evaluation = new Evaluation();
        // getText can return null, so that case is checked before trimming. Whitespace-only input
        // also counts as empty.
        if (textInputEtSemester.getText() == null || TextUtils.isEmpty(textInputEtSemester.getText().toString().trim())) {
            showHint(getString(R.string.hint_input) + getString(R.string.evaluation_semester));
            return;
        }
        evaluation.semester = this.textInputEtSemester.getText().toString().trim();
        // A null selectedStudent means no student has been chosen in the search fragment, and the
        // hint asks the user to select one.
        Student student = searchStudentFragment.selectedStudent;
        if (student == null) {
            showHint(getString(R.string.hint_select) + getString(R.string.student));
            return;
        }
        evaluation.setStudent(student);
        if (textInputEtEvaluation.getText() == null || TextUtils.isEmpty(textInputEtEvaluation.getText().toString().trim())) {
            showHint(getString(R.string.hint_input) + getString(R.string.evaluation));
            return;
        }
        // Unlike the semester, the stored evaluation text is not trimmed. The trim above only
        // decides whether the field is empty.
        evaluation.teacherEvaluation = this.textInputEtEvaluation.getText().toString();
        // Reached only after all three checks pass, so the evaluation always carries a semester, a
        // student and text.
        presenter.onEvaluationSubmitted(evaluation);
    }

    @Override
    public void initDialogs() {
        super.initDialogs();
        searchStudentFragment = RouterManager.getFragment("/school/fragment/utils/searchStudent");
        searchStudentFragment.setStoreOwner(this);
    }

    @Override
    public void initViews() {
        super.initViews();
        // Attaches the student search into fl_student. searchStudentFragment must already have
        // been created in initDialogs.
        replaceChildFragment(R.id.fl_student,searchStudentFragment);
    }
}
