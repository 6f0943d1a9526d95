/*
 * Checks the format of a typed verification code and, if it passes, publishes this fragment
 * through the activity's FragmentStackViewModel. The code is not stored; an observer reads it from
 * etVerificationCode.
 */
package com.calmeren.school.ui.utils.fragment.user;

import android.widget.EditText;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.calmeren.school.R;
import com.calmeren.school.entity.people.User;
import com.calmeren.school.ui.utils.fragment.BaseFragment;

import i.v.a.viewmodel.FragmentStackViewModel;

public class InputVerificationCodeFragment
        extends
        BaseFragment {

    @BindView(R.id.et_verification_code)
    public EditText etVerificationCode;
    @BindView(R.id.btn_yes)
    public AppCompatButton btnYes;

    @OnClick(R.id.btn_yes)
    public void onBtnYesClicked() {
        if (!User.checkVerificationCodeFormat(
                etVerificationCode
                        .getText()
                        .toString()
                        .trim()
        )) {
            showPair(
                    getString(R.string.hint_verification_code) + getString(R.string.tips_error_format),
                    getString(R.string.tips_format_verification_code)
            );
            return;
        }
        // The view model is obtained from activity, not from storeOwner as in the other fragments
        // here.
        FragmentStackViewModel.obtain(activity).setValue(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_input_verification_code;
    }
}
