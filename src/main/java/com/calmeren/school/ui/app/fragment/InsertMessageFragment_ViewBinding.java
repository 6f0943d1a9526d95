/*
 * Binds InsertMessageFragment's title and content inputs, its three action buttons and the teacher
 * panel to views in the given root. Each button's click is wired to its own handler on the
 * fragment. unbind clears all six fields, removes the three click listeners and drops the target,
 * so calling it a second time throws IllegalStateException.
 */
package com.calmeren.school.ui.app.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.calmeren.school.R;

public class InsertMessageFragment_ViewBinding implements Unbinder {
  public InsertMessageFragment target;

  /**
   * The three button views are kept here so unbind can detach their listeners after the fragment's
   * fields are nulled.
   */
  public View btnDeleteView;

  public View btnPushView;

  public View btnSaveView;

  public InsertMessageFragment_ViewBinding(final InsertMessageFragment target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type makes the required lookup throw, so every bound view
    // must exist in the layout.
    target.textInputEtTitle = Utils.findRequiredViewAsType(source, R.id.text_input_et_title, "field 'textInputEtTitle'", TextInputEditText.class);
    target.textInputEtContent = Utils.findRequiredViewAsType(source, R.id.text_input_et_content, "field 'textInputEtContent'", TextInputEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'onBtnDeleteClicked'");
    target.btnDelete = Utils.castView(view, R.id.btn_delete, "field 'btnDelete'", AppCompatButton.class);
    btnDeleteView = view;
    // The debouncing listener drops quick repeat taps, so a double tap normally leads to a single
    // handler call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnDeleteClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_push, "field 'btnPush' and method 'onBtnPushClicked'");
    target.btnPush = Utils.castView(view, R.id.btn_push, "field 'btnPush'", AppCompatButton.class);
    btnPushView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnPushClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onBtnSaveClicked'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", AppCompatButton.class);
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnSaveClicked();
      }
    });
    target.llTeacherAuthority = Utils.findRequiredViewAsType(source, R.id.ll_teacher_authority, "field 'llTeacherAuthority'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    InsertMessageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textInputEtTitle = null;
    target.textInputEtContent = null;
    target.btnDelete = null;
    target.btnPush = null;
    target.btnSave = null;
    target.llTeacherAuthority = null;

    // The listeners are removed through the stored views, because the fragment's button fields
    // have already been nulled above.
    btnDeleteView.setOnClickListener(null);
    btnDeleteView = null;
    btnPushView.setOnClickListener(null);
    btnPushView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
  }
}
