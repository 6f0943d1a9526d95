/*
 * Hosts the fragment routed at /school/fragment/app/mark inside the R.id.fl container of
 * only_frame_layout, placing it after BaseActivity's own helpers are set up.
 */
package com.calmeren.school.ui.utils.activity;

import androidx.fragment.app.Fragment;

import com.calmeren.school.R;
import com.calmeren.school.utils.manager.RouterManager;

import app.ui.base2.BaseActivity;

public class TestActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.only_frame_layout;
    }

    @Override
    public void initHelpers() {
        super.initHelpers();
        replaceFragment(R.id.fl, (Fragment) RouterManager.
                getFragment("/school/fragment/app/mark"));
    }
}
