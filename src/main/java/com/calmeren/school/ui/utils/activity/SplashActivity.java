/*
 * Routes the launch screen to the login route. With a stored user name and password it logs in
 * through LoginPresenter; otherwise it calls onTick(500L) on the DelayPresenter. showMessage,
 * refresh and onPageReady each call navigateToLogin, so the message text is ignored.
 */
package com.calmeren.school.ui.utils.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calmeren.school.R;
import com.calmeren.school.application.MyApplication;
import com.calmeren.school.presenter.local.DelayPresenter;
import com.calmeren.school.presenter.user.LoginPresenter;
import com.calmeren.school.utils.manager.RouterManager;

import app.view.callback.RefreshableView;
import app.view.callback.TickListener;
import school.view.user.SimpleView;
import school.view.user.UserOperationCallback;
import app.ui.base2.BaseActivity;

@Route(path = "/school/activity/splash")
public class SplashActivity extends BaseActivity implements RefreshableView, SimpleView {

    public UserOperationCallback loginPresenter;
    public TickListener delayPresenter = new DelayPresenter(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // TextUtils.isEmpty treats null and an empty string alike, so a missing name or password
        // takes the delay path and loginPresenter stays null.
        if (TextUtils.isEmpty(MyApplication.user.getUserName()) ||
                TextUtils.isEmpty(MyApplication.user.getPassword())) {
            delayPresenter.onTick(500L);
        } else {
            loginPresenter = new LoginPresenter(this, this);
            loginPresenter.loginByUserName(MyApplication.user);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void showMessage(String message) {
        navigateToLogin();
    }

    @Override
    public void refresh() {
        navigateToLogin();
    }

    @Override
    public void onPageReady() {
        navigateToLogin();
    }

    public final void navigateToLogin() {
        RouterManager.navigationOnlyOne("/school/activity/login");
    }
}
