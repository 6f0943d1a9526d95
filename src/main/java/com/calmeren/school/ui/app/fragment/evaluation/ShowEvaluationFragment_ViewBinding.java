/*
 * Binds ShowEvaluationFragment's parent-evaluation frame from the layout root, and throws if that
 * frame is missing or is not a FrameLayout. unbind clears the frame and may run only once.
 * Subclass bindings extend this class and call its constructor first.
 */
package com.calmeren.school.ui.app.fragment.evaluation;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeren.school.R;

public class ShowEvaluationFragment_ViewBinding implements Unbinder {
  public ShowEvaluationFragment fragment;

  public ShowEvaluationFragment_ViewBinding(ShowEvaluationFragment fragment, View source) {
    this.fragment = fragment;

    fragment.flParentEvaluation = Utils.findRequiredViewAsType(source, R.id.fl_parent_evaluation, "field 'flParentEvaluation'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    ShowEvaluationFragment fragment = this.fragment;
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    fragment.flParentEvaluation = null;
  }
}
