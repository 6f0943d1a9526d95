/*
 * Changes the current user's password from three inputs: the old password, the new one and the new
 * one repeated. onBtnYesClicked checks each input's format with User.checkPassword, then checks
 * that both new entries match, and only then asks InformationPresenter to make the change.
 * onSubmit shows a success prompt and clears all three fields.
 */
package com.calmeren.school.ui.app.fragment;

import android.widget.EditText;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calmeren.school.R;
import com.calmeren.school.application.MyApplication;
import com.calmeren.school.entity.people.User;
import com.calmeren.school.presenter.user.InformationPresenter;
import com.calmeren.school.ui.app.fragment.base.AppFragment;

import school.view.user.UserEditView;
import school.view.user.UserPageHelper;

@Route(path = "/school/fragment/app/resetPassword")
public class ResetPasswordFragment extends AppFragment implements UserEditView {

    @BindView(R.id.et_old_password)
    public EditText etOldPassword;
    @BindView(R.id.et_new_password_1)
    public EditText etNewPassword1;
    @BindView(R.id.et_new_password_2)
    public EditText etNewPassword2;
    @BindView(R.id.btn_yes)
    public AppCompatButton btnYes;
    /**
     * Receives this fragment as its UserEditView.
     */
    public InformationPresenter presenter = new InformationPresenter(this);

    @Override
    public int getLayoutId() {
        return R.layout.fragment_reset_password;
    }

    @Override
    public void showUser(User user) {
        UserPageHelper.bindUser(this, user);
    }

    @Override
    public void onSubmit() {
        showPrompt(getString(R.string.tips_success_operate), null);
        etOldPassword.setText("");
        etNewPassword1.setText("");
        etNewPassword2.setText("");
    }

    @OnClick(R.id.btn_yes)
    public void onBtnYesClicked() {
        // All three inputs are trimmed first, so leading or trailing spaces never reach the format
        // checks or the request.
        String oldPass = etOldPassword.getText().toString().trim();
        String newPass1 = etNewPassword1.getText().toString().trim();
        String newPass2 = etNewPassword2.getText().toString().trim();
        // The format checks run on the old, new and repeated entries in that order, each with its
        // own message, before the equality check. If both new entries pass the format check but
        // differ in one character, only the mismatch hint shows.
        if (!User.checkPassword(oldPass)) {
            showPair(
                    getString(R.string.reset_password_old) + getString(R.string.tips_error_format),
                    getString(R.string.tips_format_password));
            return;
        }
        if (!User.checkPassword(newPass1)) {
            showPair(
                    getString(R.string.reset_password_new) + getString(R.string.tips_error_format),
                    getString(R.string.tips_format_password));
            return;
        }
        if (!User.checkPassword(newPass2)) {
            showPair(
                    getString(R.string.hint_again_input_password) + getString(R.string.tips_error_format),
                    getString(R.string.tips_format_password));
            return;
        }
        if (!newPass1.equals(newPass2)) {
            showHint(getString(R.string.tips_error_equals_password_again));
            return;
        }
        // The new password comes before the old one in this call's arguments.
        presenter.changePassword(MyApplication.user, newPass1, oldPass);
    }
}
