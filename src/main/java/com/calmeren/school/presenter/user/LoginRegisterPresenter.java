/*
 * Performs user name login, verification code login and registration through AccountApi, reporting
 * to a UserDetailView. Both logins treat the response string as the token, set it on the given
 * User and pass that User to showDetail. Registration ignores its response and calls
 * onDetailClosed.
 */
package com.calmeren.school.presenter.user;

import com.calmeren.school.entity.people.User;
import com.calmeren.school.presenter.Presenter;

import school.view.callback.DialogCallback;
import school.view.callback.ViewLifecycle;
import school.view.user.UserDetailView;
import app.api.user.AccountApi;

public class LoginRegisterPresenter extends Presenter<UserDetailView> {

    public AccountApi model;

    public LoginRegisterPresenter(UserDetailView view) {
        super(view);
        this.model = new AccountApi();
    }

    /**
     * Replaces the view used by later callbacks. The success methods read view when they run, so a
     * request already in flight reports its success to the new view.
     */
    public void attachView(UserDetailView view) {
        this.view = view;
    }

    // 登录注册成功后,保存token
    private void saveTokenOnUserNameLogin(User user, String token) {
        // 存token
        user.setToken(token);
        view.showDetail(user);
    }

    private void saveTokenOnCodeLogin(User user, String token) {
        // 存token
        user.setToken(token);
        view.showDetail(user);
    }

    public void loginByUserName(User user) {
        // The user name login calls model.login and treats the response as a token.
        subscribe(model.login(user), (ViewLifecycle) view, (DialogCallback) view,
                token -> saveTokenOnUserNameLogin(user, token));
    }

    public void loginByVerificationCode(User user, String verificationCode) {
        // The code login calls model.loginByCode, and the response is stored as the token.
        subscribe(model.loginByCode(user, verificationCode), (ViewLifecycle) view, (DialogCallback) view,
                token -> saveTokenOnCodeLogin(user, token));
    }


    private void onRegisterFinished(String result) {
        view.onDetailClosed();
    }


    public void register(User user, String phoneVerifyCode) {
        // The view is cast to ViewLifecycle and DialogCallback on each call, so it must implement
        // both.
        subscribe(model.register(user, phoneVerifyCode), (ViewLifecycle) view, (DialogCallback) view,
                result -> onRegisterFinished(result));
    }
}
