/*
 * Drives a password reset in two calls on PasswordResetApi: checkVerificationCode, then
 * submitNewPassword. Each call uses the ListPageView as its wait dialog and message handler.
 * Neither step reads the response, and success only triggers the matching view callback.
 */
package com.calmeren.school.presenter.user;

import com.calmeren.school.entity.people.User;
import com.calmeren.school.presenter.Presenter;

import school.view.callback.DialogCallback;
import school.view.callback.ViewLifecycle;
import school.view.user.ListPageView;
import school.view.user.UserActionCallback;
import school.view.user.UserRequestApi;
import app.api.user.PasswordResetApi;

public class ForgotPasswordPresenter extends Presenter<ListPageView>
        implements UserActionCallback {


    public UserRequestApi model;

    public ForgotPasswordPresenter(ListPageView view) {
        super(view);
        this.model = new PasswordResetApi();
    }

    /**
     * The response body is ignored. Success only calls onVerificationCodeChecked.
     */
    private void onVerificationCodeChecked(String result) {
        view.onVerificationCodeChecked();
    }

    @Override
    public void checkVerificationCode(User user, String verifyCode) {
        // The view is cast to ViewLifecycle and DialogCallback, so a ListPageView that lacks
        // either interface throws ClassCastException here.
        subscribe(model.checkVerificationCode(user, verifyCode), (ViewLifecycle) view, (DialogCallback) view,
                result -> onVerificationCodeChecked(result));
    }


    private void onPasswordResetSuccess(String result) {
        view.onNewPasswordSubmitted();
    }

    @Override
    public void submitNewPassword(User user) {
        // The response body is ignored. Success calls onNewPasswordSubmitted.
        subscribe(model.submitNewPassword(user), (ViewLifecycle) view, (DialogCallback) view,
                result -> onPasswordResetSuccess(result));
    }
}
