/*
 * Collects a phone number and asks the presenter to check it, passing sendFlag along; invalid
 * numbers stop at a format hint. showLoading marks the send as successful, publishes this fragment
 * through the FragmentStackViewModel of storeOwner and shows the success tip. showError calls
 * presenter.loadCurrency with the user's phone number.
 */
package com.calmeren.school.ui.utils.fragment.user;

import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calmeren.school.R;

import i.v.a.viewmodel.FragmentStackViewModel;

@Route(path = "/school/fragment/utils/getCode")
public class GetVerificationCodeFragment
        extends
        UserFragment {

    @BindView(R.id.et_phone_number)
    public EditText etPhoneNumber;
    @BindView(R.id.btn_get_verification_code)
    public AppCompatButton btnGetVerificationCode;

    /**
     * Passed unchanged to presenter.checkPhoneNumber on each click.
     */
    public boolean sendFlag = true;
    /**
     * Cleared on each click and set only in showLoading, so a host notified by this fragment can
     * check it.
     */
    public boolean sendSuccess = false;

    public void setPhoneNumberText(String text) {
        etPhoneNumber.setText(text);
    }

    /**
     * After a send, the host screen's number field and send button are locked, so the code cannot
     * be requested again for another number.
     */
    public void lockSender(EditText phoneNumber, Button button) {
        phoneNumber.setEnabled(false);
        button.setEnabled(false);
        button.setText(getString(R.string.tips_send_code_success));
        button.setTextColor(getResources().getColor(R.color.color_black));
    }

    public void setSendFlag(boolean sendFlag) {
        this.sendFlag = sendFlag;
    }

    @Override
    public void showLoading() {
        sendSuccess = true;
        FragmentStackViewModel.obtain(storeOwner).setValue(this);
        showSelector(getString(R.string.tips_send_code_success), null, null);
    }

    @Override
    public void showError() {
        presenter.loadCurrency(user.getPhoneNumber());
    }

    @OnClick(R.id.btn_get_verification_code)
    public void onBtnGetVerificationCodeClicked() {
        // Reset first so a success from an earlier send is not seen if this attempt fails
        // validation.
        sendSuccess = false;
        String phoneNumber = etPhoneNumber.getText().toString().trim();
        // The trimmed text is stored on user only when setPhoneNumber accepts it; a false return
        // shows the format hint and sends nothing.
        if (!user.setPhoneNumber(phoneNumber)) {
            showPair(
                    getString(R.string.hint_phone_number) + getString(R.string.tips_error_format),
                    getString(R.string.tips_format_phone_number)
            );
            return;
        }

        presenter.checkPhoneNumber(phoneNumber, sendFlag);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_get_verification_code;
    }
}
