/*
 * Hosts the login pages in one frame container, starting with the fragment at the user-name login
 * route. When a hosted login fragment reports a change, onFragmentChanged checks its concrete
 * class. If that page's state is "replaceFragment", it shows the fragment found at the page's
 * targetRoute, so the two login modes swap places.
 */
package com.calmeren.school.ui.login;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calmeren.school.R;
import com.calmeren.school.ui.utils.fragment.BaseFragment;
import com.calmeren.school.utils.manager.RouterManager;

import app.ui.base2.FragmentContainerActivity;

@Route(path = "/school/activity/login")
public class LoginActivity extends FragmentContainerActivity {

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
        Fragment fragment = (Fragment) RouterManager.getFragment("/school/fragment/login/userName");
        showFragment(fragment, false);
    }

    /**
     * 用户名和手机号登录，在跳转目标时，需要替换整个Fragment
     */
    @Override
    public void onFragmentChanged(BaseFragment fragment) {
        super.onFragmentChanged(fragment);
        if (fragment instanceof LoginByUserNameFragment) {
            replaceForUserName((LoginByUserNameFragment) fragment);
        }
        if (fragment instanceof LoginByVerificationCodeFragment) {
            replaceForVerificationCode((LoginByVerificationCodeFragment) fragment);
        }
    }

    public final void replaceForUserName(LoginByUserNameFragment userNameFragment) {
        // state must be non-null, because a switch on a null String throws NullPointerException;
        // any value other than "replaceFragment" is ignored.
        switch (userNameFragment.state) {
            case "replaceFragment":
                showFragment((Fragment) RouterManager.getFragment(userNameFragment.targetRoute), false);
                break;
            default:
        }
    }

    public final void replaceForVerificationCode(LoginByVerificationCodeFragment codeFragment) {
        switch (codeFragment.state) {
            case "replaceFragment":
                // This follows the same rule as replaceForUserName. For example, the code page's
                // user-name button sets targetRoute to "/school/fragment/login/userName", and that
                // fragment is shown here.
                showFragment((Fragment) RouterManager.getFragment(codeFragment.targetRoute), false);
                break;
            default:
        }
    }

}
