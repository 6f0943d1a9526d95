/*
 * Connects AssignStudentActivity's annotated fields and click handlers to views in its inflated
 * layout, and takes them apart again. The constructor looks up every required view, casts it to
 * the field's type, and routes clicks on the four clickable views to the matching handler. unbind
 * clears the fields and listeners, and can run only once per binding.
 */
package com.calmeren.school.ui.device;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmeren.school.R;

public class AssignStudentActivity_ViewBinding implements Unbinder {
  public AssignStudentActivity target;

  /**
   * These references exist only so unbind can detach the click listeners it installed.
   */
  public View etDeviceIdView;
  public View etHomeWifiView;
  public View btnBindView;
  public View btnLoginView;

  public AssignStudentActivity_ViewBinding(AssignStudentActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the layout lacks this id. The view is
    // kept both as the typed field and as the raw listener owner.
    view = Utils.findRequiredView(source, R.id.et_device_id, "field 'etDeviceId' and method 'onEtDeviceIdClicked'");
    target.etDeviceId = Utils.castView(view, R.id.et_device_id, "field 'etDeviceId'", EditText.class);
    etDeviceIdView = view;
    // DebouncingOnClickListener forwards a click to the activity's handler, and it drops clicks
    // that come too quickly after one another.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEtDeviceIdClicked();
      }
    });
    target.etFactorySign = Utils.findRequiredViewAsType(source, R.id.et_factory_sign, "field 'etFactorySign'", EditText.class);
    view = Utils.findRequiredView(source, R.id.et_home_wifi, "field 'etHomeWifi' and method 'onEtHomeWifiClicked'");
    target.etHomeWifi = Utils.castView(view, R.id.et_home_wifi, "field 'etHomeWifi'", EditText.class);
    etHomeWifiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEtHomeWifiClicked();
      }
    });
    target.acTvSchool = Utils.findRequiredViewAsType(source, R.id.ac_tv_school, "field 'acTvSchool'", AutoCompleteTextView.class);
    target.etStudentName = Utils.findRequiredViewAsType(source, R.id.et_student_name, "field 'etStudentName'", EditText.class);
    target.etStudentNumber = Utils.findRequiredViewAsType(source, R.id.et_student_number, "field 'etStudentNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_bind, "field 'btnBind' and method 'onBtnBindClicked'");
    target.btnBind = Utils.castView(view, R.id.btn_bind, "field 'btnBind'", AppCompatButton.class);
    btnBindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnBindClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onBtnLoginClicked'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnLoginClicked();
      }
    });
  }

  @Override
  public void unbind() {
    AssignStudentActivity target = this.target;
    // The target doubles as the bound flag. A second call finds it null and throws rather than
    // clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etDeviceId = null;
    target.etFactorySign = null;
    target.etHomeWifi = null;
    target.acTvSchool = null;
    target.etStudentName = null;
    target.etStudentNumber = null;
    target.btnBind = null;
    target.btnLogin = null;

    // Removing the listeners drops the anonymous listeners, which hold the activity as target.
    etDeviceIdView.setOnClickListener(null);
    etDeviceIdView = null;
    etHomeWifiView.setOnClickListener(null);
    etHomeWifiView = null;
    btnBindView.setOnClickListener(null);
    btnBindView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
  }
}
