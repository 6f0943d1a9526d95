/*
 * Butter Knife binding for RegisterFragment. The constructor fills ten fragment fields: five text
 * inputs, the agreement checkbox and four clickable views. It also wires the four clickable views
 * to the fragment's handlers. Lookups run in a fixed order and are all required, so a missing or
 * wrongly typed view throws and leaves the later fields unset. The clickable views are kept in
 * this class too, so that unbind can detach their listeners after clearing every fragment field.
 */
package com.calmeren.school.ui.register;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmeren.school.R;

public class RegisterFragment_ViewBinding implements Unbinder {
  public RegisterFragment target;

  /**
   * Kept only so unbind can clear its click listener, and the three view fields below follow the
   * same pattern.
   */
  public View btnGetVerificationCodeView;

  public View btnRegisterView;

  public View tvUsageAgreementView;

  public View tvPrivacyPolicyView;

  public RegisterFragment_ViewBinding(final RegisterFragment target, View source) {
    this.target = target;

    View view;
    // Plain fields use findRequiredViewAsType, which does the lookup and the type check in one
    // call.
    target.etParentName = Utils.findRequiredViewAsType(source, R.id.et_parent_name, "field 'etParentName'", EditText.class);
    target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'etPhoneNumber'", EditText.class);
    // Clickable views are looked up once with findRequiredView and then cast, so one reference
    // serves as both the field and the listener host.
    view = Utils.findRequiredView(source, R.id.btn_get_verification_code, "field 'btnGetVerificationCode' and method 'onBtnGetVerificationCodeClicked'");
    target.btnGetVerificationCode = Utils.castView(view, R.id.btn_get_verification_code, "field 'btnGetVerificationCode'", Button.class);
    btnGetVerificationCodeView = view;
    // The debouncing listener drops a second click that arrives before the first is handled, so a
    // fast double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnGetVerificationCodeClicked();
      }
    });
    target.etVerificationCode = Utils.findRequiredViewAsType(source, R.id.et_verification_code, "field 'etVerificationCode'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.etPasswordAgain = Utils.findRequiredViewAsType(source, R.id.et_password_again, "field 'etPasswordAgain'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'onBtnRegisterClicked'");
    // The class passed to castView must fit the field, so AppCompatButton is used here instead of
    // Button.
    target.btnRegister = Utils.castView(view, R.id.btn_register, "field 'btnRegister'", AppCompatButton.class);
    btnRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnRegisterClicked();
      }
    });
    // The checkbox is bound as a field only and gets no click listener.
    target.cbAgree = Utils.findRequiredViewAsType(source, R.id.cb_agree, "field 'cbAgree'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_usage_agreement, "field 'tvUsageAgreement' and method 'onTvUsageAgreementClicked'");
    target.tvUsageAgreement = Utils.castView(view, R.id.tv_usage_agreement, "field 'tvUsageAgreement'", TextView.class);
    tvUsageAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvUsageAgreementClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy_policy, "field 'tvPrivacyPolicy' and method 'onTvPrivacyPolicyClicked'");
    target.tvPrivacyPolicy = Utils.castView(view, R.id.tv_privacy_policy, "field 'tvPrivacyPolicy'", TextView.class);
    tvPrivacyPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvPrivacyPolicyClicked();
      }
    });
  }

  @Override
  public void unbind() {
    RegisterFragment target = this.target;
    // A second unbind throws, since target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etParentName = null;
    target.etPhoneNumber = null;
    target.btnGetVerificationCode = null;
    target.etVerificationCode = null;
    target.etPassword = null;
    target.etPasswordAgain = null;
    target.btnRegister = null;
    target.cbAgree = null;
    target.tvUsageAgreement = null;
    target.tvPrivacyPolicy = null;

    // Each listener is an anonymous object that captures the fragment, so detaching it drops the
    // views' last link to the fragment through this binding.
    btnGetVerificationCodeView.setOnClickListener(null);
    btnGetVerificationCodeView = null;
    btnRegisterView.setOnClickListener(null);
    btnRegisterView = null;
    tvUsageAgreementView.setOnClickListener(null);
    tvUsageAgreementView = null;
    tvPrivacyPolicyView.setOnClickListener(null);
    tvPrivacyPolicyView = null;
  }
}
