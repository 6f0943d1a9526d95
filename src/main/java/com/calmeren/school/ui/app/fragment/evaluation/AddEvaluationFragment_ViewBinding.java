/*
 * Binds AddEvaluationFragment's semester input, evaluation input and confirm button from a layout
 * root. Button clicks reach onBtnYesClicked through a debouncing listener. The required-view
 * helpers throw with the quoted field description when an id is missing or of the wrong type.
 * unbind clears the three fields and the listener, and throws if called a second time.
 */
package com.calmeren.school.ui.app.fragment.evaluation;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.calmeren.school.R;

public class AddEvaluationFragment_ViewBinding implements Unbinder {
  public AddEvaluationFragment fragment;

  public View btnYesView;

  public AddEvaluationFragment_ViewBinding(final AddEvaluationFragment fragment, View source) {
    this.fragment = fragment;

    fragment.textInputEtSemester = Utils.findRequiredViewAsType(source, R.id.text_input_et_semester, "field 'textInputEtSemester'", TextInputEditText.class);
    fragment.textInputEtEvaluation = Utils.findRequiredViewAsType(source, R.id.text_input_et_evaluation, "field 'textInputEtEvaluation'", TextInputEditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_yes, "field 'btnYes' and method 'onBtnYesClicked'");
    fragment.btnYes = Utils.castView(view, R.id.btn_yes, "field 'btnYes'", AppCompatButton.class);
    // Held apart from the fragment's btnYes field so that unbind can still detach the listener
    // after that field is nulled.
    btnYesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        fragment.onBtnYesClicked();
      }
    });
  }

  @Override
  public void unbind() {
    AddEvaluationFragment fragment = this.fragment;
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeated unbind fails the null check above instead of touching released
    // views.
    this.fragment = null;

    fragment.textInputEtSemester = null;
    fragment.textInputEtEvaluation = null;
    fragment.btnYes = null;

    btnYesView.setOnClickListener(null);
    btnYesView = null;
  }
}
