/*
 * Looks up the required iv_subject image view in the source view and stores it in
 * SubjectFragment.ivSubject; unbind nulls that field and the target, so a second unbind throws
 * IllegalStateException.
 */
package com.calmeren.school.ui.app.fragment.correct;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeren.school.R;

public class SubjectFragment_ViewBinding implements Unbinder {
  public SubjectFragment target;

  public SubjectFragment_ViewBinding(SubjectFragment target, View source) {
    this.target = target;

    target.ivSubject = Utils.findRequiredViewAsType(source, R.id.iv_subject, "field 'ivSubject'", ImageView.class);
  }

  @Override
  public void unbind() {
    SubjectFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSubject = null;
  }
}
