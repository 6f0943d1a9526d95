/*
 * Hosts one routed fragment below a toolbar whose own text view shows the page title. ARouter
 * injection first fills title, fragmentRoute and data from the intent extras. initHelpers then
 * builds the fragment from fragmentRoute, shows it in the R.id.fl container and installs the
 * toolbar as the action bar.
 */
package com.calmeren.school.ui.app;

import android.view.Menu;

import androidx.appcompat.widget.Toolbar;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.calmeren.school.R;
import com.calmeren.school.ui.app.fragment.base.AppFragment;
import com.calmeren.school.ui.utils.DrawableTextView;
import com.calmeren.school.utils.manager.RouterManager;

import app.ui.base2.FragmentContainerActivity;
import app.ui.StatusBarUtils;

@Route(path = "/school/activity/app")
public class AppActivity extends FragmentContainerActivity {

    public DrawableTextView titleView;
    @Autowired(name = "title")
    public String title;
    @Autowired(name = "fragmentRoute")
    public String fragmentRoute;
    @Autowired(name = "data")
    public String data = "";
    /**
     * -1 means no menu; onCreateOptionsMenu inflates any other value as a menu resource.
     */
    public int menuResId = -1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_app;
    }

    @Override
    public int getContainerId() {
        return R.id.fl;
    }

    @Override
    public void initHelpers() {
        super.initHelpers();
        StatusBarUtils.applyStatusBarMode(getWindow());
        loadFragment();
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        titleView = toolbar.findViewById(R.id.tv_title);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (menuResId != -1) {
            getMenuInflater().inflate(menuResId, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean setTitle(String title) {
        super.setTitle("");  // app名字不显示
        titleView.setText(title);
        return true;
    }

    public String getData() {
        // Injection sets data to null when the intent had no "data" extra, as with launches from
        // startAppActivity, so callers always get a non-null string here.
        if (this.data == null) {
            this.data = "";
        }
        return this.data;
    }

    public AppFragment loadFragment() {
        // The route must resolve to an AppFragment, or the cast throws ClassCastException.
        AppFragment fragment =
                (AppFragment) RouterManager.getFragment(fragmentRoute);
        fragment.setPageTag(this.title);
        showFragment(fragment, false);
        return fragment;
    }
}
