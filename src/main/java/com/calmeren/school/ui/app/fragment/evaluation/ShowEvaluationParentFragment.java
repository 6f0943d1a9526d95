/*
 * Parent view of an evaluation. It adds an input area and a button so a parent can answer an
 * evaluation that has no parent text yet. initViews shows the input area only while
 * parentEvaluation is empty. On submit, the text and the current user's Parent record are stored
 * into the evaluation and sent to the presenter. When the presenter calls hideEvaluation, the
 * input area is hidden and the display is rebound so the new parent text appears.
 */
package com.calmeren.school.ui.app.fragment.evaluation;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.textfield.TextInputEditText;
import com.calmeren.school.R;
import com.calmeren.school.application.MyApplication;
import com.calmeren.school.entity.people.Parent;

@Route(path = "/school/fragment/app/showEvaluationParent")
public class ShowEvaluationParentFragment extends ShowEvaluationFragment {

    @BindView(R.id.text_input_et_evaluation)
    public TextInputEditText textInputEtEvaluation;
    @BindView(R.id.btn_yes)
    public AppCompatButton btnYes;
    @BindView(R.id.ll_evaluate)
    public LinearLayout llEvaluate;

    @Override
    public void hideEvaluation() {
        llEvaluate.setVisibility(View.GONE);
        // parentEvaluation was filled before submitting, so rebinding now makes the parent panel
        // visible.
        bindEvaluation();
    }

    @OnClick(R.id.btn_yes)
    public void onBtnYesClicked() {
        if (textInputEtEvaluation.getText() == null || TextUtils.isEmpty(textInputEtEvaluation.getText().toString().trim())) {
            showHint(getString(R.string.hint_input) + getString(R.string.evaluation));
            return;
        }
        evaluation.parentEvaluation = this.textInputEtEvaluation.getText().toString();
        // The user's other data must be a Parent, or this cast throws.
        evaluation.setParent((Parent) MyApplication.user.getOtherData());
        presenter.onParentEvaluationSubmitted(evaluation);
    }

    @Override
    public void initViews() {
        super.initViews();
        if (TextUtils.isEmpty(evaluation.parentEvaluation)) {
            llEvaluate.setVisibility(View.VISIBLE);
        } else {
            llEvaluate.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_show_evaluation_parent;
    }
}
