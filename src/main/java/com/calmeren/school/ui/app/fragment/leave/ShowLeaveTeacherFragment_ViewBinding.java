/*
 * Extends the parent binding: super binds the shared containers and revoke button first. This
 * class then binds the agree and disagree buttons, each through a debouncing listener, and the
 * llTeacher panel. It keeps its own typed target alongside the parent's. unbind clears this
 * level's fields and listeners and then calls super.unbind. Both levels null their target, so a
 * repeat unbind throws at the first check.
 */
package com.calmeren.school.ui.app.fragment.leave;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmeren.school.R;

public class ShowLeaveTeacherFragment_ViewBinding extends ShowLeaveFragment_ViewBinding {
  /**
   * Typed as the subclass so the teacher-only fields can be assigned; the parent keeps a separate
   * target.
   */
  public ShowLeaveTeacherFragment target;

  public View agreeView;

  public View disagreeView;

  public ShowLeaveTeacherFragment_ViewBinding(final ShowLeaveTeacherFragment target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_agree, "field 'btnAgree' and method 'onBtnAgreeClicked'");
    target.btnAgree = Utils.castView(view, R.id.btn_agree, "field 'btnAgree'", AppCompatButton.class);
    agreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnAgreeClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_disagree, "field 'btnDisagree' and method 'onBtnDisagreeClicked'");
    target.btnDisagree = Utils.castView(view, R.id.btn_disagree, "field 'btnDisagree'", Button.class);
    disagreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnDisagreeClicked();
      }
    });
    // Bound after the buttons; if any of these ids is missing from the layout, binding stops
    // there.
    target.llTeacher = Utils.findRequiredViewAsType(source, R.id.ll_teacher, "field 'llTeacher'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ShowLeaveTeacherFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnAgree = null;
    target.btnDisagree = null;
    target.llTeacher = null;

    agreeView.setOnClickListener(null);
    agreeView = null;
    disagreeView.setOnClickListener(null);
    disagreeView = null;

    // Called last so the parent clears the shared views and revoke listener after this level is
    // done.
    super.unbind();
  }
}
