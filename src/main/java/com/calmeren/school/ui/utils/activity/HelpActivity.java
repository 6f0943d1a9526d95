/*
 * Routed at /school/activity/help, this screen adds nothing to BaseActivity except supplying the
 * activity_help layout.
 */
package com.calmeren.school.ui.utils.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calmeren.school.R;

import app.ui.base2.BaseActivity;

@Route(path = "/school/activity/help")
public class HelpActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_help;
    }
}
