/*
 * Connects a SearchStudentFragment to its layout by assigning the AutoCompleteTextView with id
 * ac_tv_student, and clears it in unbind.
 */
package com.calmeren.school.ui.utils.fragment;

import android.view.View;
import android.widget.AutoCompleteTextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeren.school.R;

public class SearchStudentFragment_ViewBinding implements Unbinder {
  public SearchStudentFragment target;

  @UiThread
  public SearchStudentFragment_ViewBinding(SearchStudentFragment target, View source) {
    this.target = target;

    // Throws if the view is missing or of another type.
    target.acTvStudent = Utils.findRequiredViewAsType(source, R.id.ac_tv_student, "field 'acTvStudent'", AutoCompleteTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchStudentFragment target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.acTvStudent = null;
  }
}
