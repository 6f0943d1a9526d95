/*
 * Hosts the password-reset flow: during helper setup it looks up the fragment registered at the
 * forget-password route and shows it inside the single frame container R.id.fl.
 */
package com.calmeren.school.ui.forget_password;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calmeren.school.R;
import com.calmeren.school.utils.manager.RouterManager;

import app.ui.base2.FragmentContainerActivity;

@Route(path = "/school/activity/forgetPassword")
public class ForgetPasswordActivity extends FragmentContainerActivity {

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
        // The route must resolve to a Fragment, or this cast throws ClassCastException.
        Fragment fragment = (Fragment) RouterManager.getFragment("/school/fragment/forgetPassword");
        showFragment(fragment, false);
    }

}
