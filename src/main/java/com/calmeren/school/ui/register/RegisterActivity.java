/*
 * Hosts the registration flow by showing the register fragment, fetched from the router, in the
 * single frame layout. When the container switches to a RegisterFragment, it shows the
 * registration-success prompt and closes once that prompt calls finish.
 */
package com.calmeren.school.ui.register;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calmeren.school.R;
import com.calmeren.school.ui.utils.fragment.BaseFragment;
import com.calmeren.school.utils.manager.RouterManager;

import app.ui.base2.FragmentContainerActivity;

@Route(path = "/school/activity/register")
public class RegisterActivity extends FragmentContainerActivity {

    @Override
    public int getLayoutId() {
        return R.layout.only_frame_layout;
    }

    @Override
    public int getContainerId() {
        return R.id.fl;
    }

    @Override
    public void initHelpers() {
        super.initHelpers();
        showFragment((Fragment) RouterManager.getFragment("/school/fragment/register"), false);
    }

    @Override
    public void onFragmentChanged(BaseFragment newFragment) {
        super.onFragmentChanged(newFragment);
        // Only the new fragment's type is checked, so any switch to a RegisterFragment ends the
        // activity after the prompt.
        if (newFragment instanceof RegisterFragment)
            // 注册成功
        {
            showSuccessAndFinish();
        }
    }

    public final void showSuccessAndFinish() {
        showPrompt(getString(R.string.tips_success_register), this::finish);
    }
}
