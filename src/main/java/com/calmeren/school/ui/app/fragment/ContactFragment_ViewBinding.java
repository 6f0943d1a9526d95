/*
 * Binds ContactFragment's annotated view fields to views in the given root by id and routes clicks
 * on the save button to onBtnSaveClicked. unbind reverses both steps: it clears every bound field,
 * removes the click listener and drops its target. A second unbind therefore throws
 * IllegalStateException.
 */
package com.calmeren.school.ui.app.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmeren.school.R;

public class ContactFragment_ViewBinding implements Unbinder {
  public ContactFragment target;

  /**
   * Kept apart from target.btnSave so that unbind can still detach the listener after it has
   * nulled the fragment's fields.
   */
  public View btnSaveView;

  public ContactFragment_ViewBinding(final ContactFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from source or the view has another type,
    // so a layout mismatch shows up at bind time.
    target.tvContactSet = Utils.findRequiredViewAsType(source, R.id.tv_contact_set, "field 'tvContactSet'", TextView.class);
    target.etNameContact_1 = Utils.findRequiredViewAsType(source, R.id.et_name_contact_1, "field 'etNameContact_1'", EditText.class);
    target.etNameContact_2 = Utils.findRequiredViewAsType(source, R.id.et_name_contact_2, "field 'etNameContact_2'", EditText.class);
    target.etNameContact_3 = Utils.findRequiredViewAsType(source, R.id.et_name_contact_3, "field 'etNameContact_3'", EditText.class);
    target.etContact_1 = Utils.findRequiredViewAsType(source, R.id.et_contact_1, "field 'etContact_1'", EditText.class);
    target.etContact_2 = Utils.findRequiredViewAsType(source, R.id.et_contact_2, "field 'etContact_2'", EditText.class);
    target.etContact_3 = Utils.findRequiredViewAsType(source, R.id.et_contact_3, "field 'etContact_3'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onBtnSaveClicked'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", AppCompatButton.class);
    btnSaveView = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession, so one tap
    // triggers one save.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnSaveClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ContactFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContactSet = null;
    target.etNameContact_1 = null;
    target.etNameContact_2 = null;
    target.etNameContact_3 = null;
    target.etContact_1 = null;
    target.etContact_2 = null;
    target.etContact_3 = null;
    target.btnSave = null;

    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
  }
}
