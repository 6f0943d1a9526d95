/*
 * Extends the base binding. super binds flParentEvaluation first, then this class binds
 * ShowEvaluationParentFragment's evaluation input, confirm button and input area, and routes
 * debounced clicks to onBtnYesClicked. unbind clears this level's fields and listener and then
 * calls super.unbind, so both levels are released. A second call throws.
 */
package com.calmeren.school.ui.app.fragment.evaluation;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.calmeren.school.R;

public class ShowEvaluationParentFragment_ViewBinding extends ShowEvaluationFragment_ViewBinding {
  /**
   * This level keeps its own reference, so it can detect a repeated unbind separately from the
   * base class.
   */
  public ShowEvaluationParentFragment target;

  public View btnYesView;

  public ShowEvaluationParentFragment_ViewBinding(final ShowEvaluationParentFragment fragment, View source) {
    super(fragment, source);

    target = fragment;
    fragment.textInputEtEvaluation = Utils.findRequiredViewAsType(source, R.id.text_input_et_evaluation, "field 'textInputEtEvaluation'", TextInputEditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_yes, "field 'btnYes' and method 'onBtnYesClicked'");
    fragment.btnYes = Utils.castView(view, R.id.btn_yes, "field 'btnYes'", AppCompatButton.class);
    btnYesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        fragment.onBtnYesClicked();
      }
    });
    fragment.llEvaluate = Utils.findRequiredViewAsType(source, R.id.ll_evaluate, "field 'llEvaluate'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ShowEvaluationParentFragment fragment = this.target;
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    fragment.textInputEtEvaluation = null;
    fragment.btnYes = null;
    fragment.llEvaluate = null;

    btnYesView.setOnClickListener(null);
    btnYesView = null;

    // Called last, so the base clears flParentEvaluation and its own reference after this level
    // has finished.
    super.unbind();
  }
}
