/*
 * Checks whether a user name or phone number is in use and requests SMS codes, reporting to a
 * UserPageView. Each check calls onStart2 before subscribing, and calls onStop2 on completion or
 * error, with a network error tip on failure. The checkForExist flag changes which response is
 * accepted: true accepts a successful response, while false accepts only the matching
 * does-not-exist error code. A rejected response shows a hint taken from localized strings or from
 * the server message.
 */
package com.calmeren.school.presenter.user;

import android.content.Context;

import com.calmeren.school.R;
import com.calmeren.school.entity.server.SimpleResponses;
import com.calmeren.school.presenter.Presenter;

import school.view.callback.DialogCallback;
import school.view.callback.ViewLifecycle;
import school.view.user.UserPageView;
import school.entity.enums.ErrorCode;
import app.api.user.UserCheckApi;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

public class CurrencyPresenter extends Presenter<UserPageView> {

    public UserCheckApi currencyModel;
    public String userNameError;
    public String phoneNumberError;

    public CurrencyPresenter(Context context, UserPageView view) {
        super(view);
        this.currencyModel = new UserCheckApi();
        //检测用户是否占用提醒
        this.userNameError = context.getString(R.string.hint_user_name) +
                context.getString(R.string.tips_error_exist);
        this.phoneNumberError = context.getString(R.string.hint_phone_number) +
                context.getString(R.string.tips_error_exist);
    }


    private void onLoadingFinished(String result) {
        view.showLoading();
    }

    //检测返回结果是否允许注册
    public void checkUserName(String userName, boolean checkForExist) {
        //正在检查中提醒
        view.onStart2();
        subscribeObserver(currencyModel.isUsernameTaken(userName), new Observer<SimpleResponses>() {
            @Override
            public void onNext(SimpleResponses responses) {
                // Trace: checkForExist true with success calls hideLoading and shows no hint. True
                // with failure shows the server message. False with the USERNAME_DOES_NOT_EXIST
                // code calls hideLoading. False with any other code shows userNameError.
                String error = userNameError;
                if (checkForExist) {//检查是否占用
                    if (responses.success()) {
                        view.hideLoading();
                        return;
                    } else {//否则显示提示信息
                        error = responses.getMsg();
                    }
                } else {//检查是否存在
                    if (responses.getCode().equals(ErrorCode.USERNAME_DOES_NOT_EXIST.getCode())) {
                        view.hideLoading();
                        return;
                    }
                }
                //显示提示信息
                view.showHint(error);
            }

            @Override
            public void onError(Throwable e) {
                //停止检查提醒,并显示网络错误提示
                view.onStop2();
                view.showCount(R.string.tips_error_network);
            }

            @Override
            public void onComplete() {
                //停止检查提醒
                view.onStop2();
            }

            @Override
            public void onSubscribe(Disposable d) {
            }
        });
    }

    public void checkPhoneNumber(String phoneNumber, boolean checkForExist) {
        view.onStart2();
        subscribeObserver(currencyModel.isPhoneRegistered(phoneNumber), new Observer<SimpleResponses>() {
            @Override
            public void onNext(SimpleResponses responses) {
                // The branching is the same as in checkUserName, but an accepted response calls
                // showError rather than hideLoading, and the fallback hint is phoneNumberError.
                String error = phoneNumberError;

                if (checkForExist) {//判断是否注册
                    if (responses.success()) {
                        view.showError();
                        return;
                    } else {//否则显示提示信息
                        error = responses.getMsg();
                    }
                } else {//判断是否存在
                    if (responses.getCode().equals(ErrorCode.PHONE_NUMBER_DOES_NOT_EXIST.getCode())) {
                        view.showError();
                        return;
                    }
                }
                view.showHint(error);
            }

            @Override
            public void onError(Throwable e) {
                view.onStop2();
                view.showCount(R.string.tips_error_network);
            }

            @Override
            public void onComplete() {
                view.onStop2();
            }

            @Override
            public void onSubscribe(Disposable d) {
            }
        });
    }

    public void loadCurrency(String phone) {
        // On success, onLoadingFinished ignores the response and calls view.showLoading. The view
        // must implement ViewLifecycle and DialogCallback for these casts.
        subscribe(currencyModel.requestSmsCode(phone), (ViewLifecycle) view, (DialogCallback) view,
                result -> onLoadingFinished(result));
    }

}
