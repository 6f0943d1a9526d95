/*
 * Lets the user enter a name, checks its format through the shared user object, and on success
 * passes the name and finishOnSave to the presenter for a further check. Ending a load also
 * publishes this fragment to the activity's FragmentStackViewModel.
 */
package com.calmeren.school.ui.utils.fragment.user;

import android.widget.EditText;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calmeren.school.R;

import i.v.a.viewmodel.FragmentStackViewModel;

import school.view.user.PageStateHelper;

/**
 * 设置姓名的碎片
 */

@Route(path = "/school/fragment/utils/setUserName")
public class SetUserNameFragment extends UserFragment {
    @BindView(R.id.et_user_name) public EditText etUserName;
    @BindView(R.id.btn_yes) public AppCompatButton btnYes;

    /**
     * Passed unchanged to checkUserName on each confirm; true unless setFinishOnSave changes it.
     */
    public boolean finishOnSave = true;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_set_user_name;
    }

    public void setUserNameText(String name) {
        etUserName.setText(name);
    }

    public void setFinishOnSave(boolean finishOnSave) {
        this.finishOnSave = finishOnSave;
    }

    @Override
    public void hideLoading() {
        PageStateHelper.detach(this);
        FragmentStackViewModel.obtain(storeOwner).setValue(this);
    }

    @OnClick(R.id.btn_yes)
    public void onBtnYesClicked() {
        // Trimmed so leading or trailing spaces never reach the format check. If setUserName
        // rejects the text, only a format hint dialog is shown and no request is sent.
        String userName = etUserName.getText().toString().trim();
        if (!user.setUserName(userName))
            showPair(getString(R.string.hint_user_name) + getString(R.string.tips_error_format),
                    getString(R.string.tips_format_user_name));
        else
            presenter.checkUserName(userName, finishOnSave);
    }
}
