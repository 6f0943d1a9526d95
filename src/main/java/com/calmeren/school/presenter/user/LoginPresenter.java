/*
 * Coordinates login for an activity by acting as the view for three child presenters:
 * LoginRegisterPresenter, InformationPresenter and MessagePresenter. A login clears app state and
 * authenticates. showDetail then stores the user and reloads user info, and showUser checks the
 * user type, fills in the push registration ID and sends the user to messagePresenter.
 * showEmptyState rebuilds the app list and routes by role, while showPair shows a message and puts
 * back the password-login credentials.
 */
package com.calmeren.school.presenter.user;

import android.content.Context;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.calmeren.school.R;
import com.calmeren.school.application.MyApplication;
import com.calmeren.school.entity.people.User;
import com.calmeren.school.presenter.Presenter;
import com.calmeren.school.presenter.message.MessagePresenter;
import com.calmeren.school.utils.manager.RouterManager;
import com.calmeren.school.utils.show.result.BaseResult;
import com.calmeren.school.utils.show.wait_dialog.WaitDialog;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import school.view.callback.DialogCallback;
import school.view.callback.ViewLifecycle;
import app.view.notice.NoticeView;
import app.view.notice.StudentRequestView;
import school.view.user.SimpleView;
import school.view.user.UserDetailView;
import school.view.user.UserEditView;
import school.view.user.UserOperationCallback;
import app.ui.base2.BaseActivity;
import app.home.AppListManager;
import app.prefs.UserSession;
import i.v.a.h.x.dialog.DialogView;
import i.v.a.h.x.message.MessageView;

public class LoginPresenter extends Presenter<SimpleView>
        implements UserOperationCallback, UserDetailView,
        UserEditView, NoticeView, MessageView, DialogView {

    public BaseActivity activity;

    // 处理用户登录和注册
    public LoginRegisterPresenter registerPresenter = new LoginRegisterPresenter(this);
    /**
     * Field initializers run before the constructor body, so the child presenters receive this
     * while activity, waitDialog and baseResult are still null.
     */
    public InformationPresenter informationPresenter = new InformationPresenter(this);

    public WaitDialog waitDialog;
    public BaseResult baseResult;

    public User loginUser;

    public StudentRequestView messagePresenter = new MessagePresenter(this);

    public LoginPresenter(BaseActivity activity, SimpleView view) {
        super(view);
        this.activity = activity;
        // 注册订阅事件
        activity.getLifecycle().addObserver(this);

        this.waitDialog = new WaitDialog(activity);
        this.baseResult = new BaseResult(activity);
    }

    /**
     * Login and register results arrive here. The chain continues to loadInformation, then
     * showUser, then messagePresenter.addUserMessage.
     */
    @Override
    public void showDetail(User user) {
        // 更新用户信息
        MyApplication.user.copyFrom(user);
        informationPresenter.loadInformation();
    }


    public final void navigateAfterLogin(User user) {
        //如果用户没有学生信息（家长角色则需添加学生信息）
        if (user.getUserType() == User.UserType.PARENT
                && user.getStudentList().size() <= 0) {
            //跳转分配学生界面
            RouterManager.navigation("/school/activity/assignStudent");
        } else {
            //跳转主界面
            RouterManager.navigationOnlyOne("/school/activity/main");

        }
    }

    @Override
    public ViewLifecycle getToggleable() {
        return waitDialog;
    }

    @Override
    public DialogCallback getMessenger() {
        return baseResult;
    }

    @Override
    public void showUser(User user) {
        // An UNKNOWN user type stops the chain here, so MyApplication.user is not updated and
        // nothing is sent.
        if (user.getUserType() == User.UserType.UNKNOWN) {
            showCount(R.string.tips_error_unknown_user_type);
            return;
        }
        //更新本地用户对象信息
        MyApplication.user.copyFrom(user);
        //是否已设置极光注册ID
        if (TextUtils.isEmpty(MyApplication.user.getRegistrationId())) {
            // Only an empty or null registration ID is replaced, so an ID already on the session
            // is kept.
            MyApplication.user.setRegistrationId(JPushInterface.getRegistrationID(activity));
        }
        //发送数据
        messagePresenter.addUserMessage(MyApplication.user);
    }


    public final void clearAppState() {
        ((MyApplication) activity.getApplication()).reset();
    }

    @Override
    public void loginByVerificationCode(User user, String verificationCode) {
        //清空app状态
        clearAppState();
        //登录
        registerPresenter.loginByVerificationCode(user, verificationCode);
    }

    @Override
    public void loginByUserName(User user) {
        clearAppState();
        // loginUser carries only the name and password, so that showPair can write them back onto
        // MyApplication.user. That session object is replaced below and later updated through
        // copyFrom.
        loginUser = new User();
        loginUser.setPassword(user.getPassword());
        loginUser.setUserName(user.getUserName());
        // This runs after clearAppState, so the later copyFrom calls write into the new session
        // object.
        MyApplication.user = UserSession.getInstance(activity, true);
        registerPresenter.loginByUserName(loginUser);
    }


    @Override
    public void showPair(String hint, String subHint) {
        getMessenger().showPair(hint, subHint);
        if (view != null)
            view.onPageReady();

        // Only a password login (loginByUserName) sets loginUser; its credentials are kept again.
        if (loginUser == null)
            return;
        MyApplication.user.setUserName(loginUser.getUserName());
        MyApplication.user.setPassword(loginUser.getPassword());
    }

    @Override
    public Context getContext() {
        return activity;
    }

    @Override
    public void showEmptyState() {
        // The app list is recreated before navigating, and routing uses MyApplication.user as the
        // login chain filled it in.
        AppListManager.recreateInstance(activity);
        navigateAfterLogin(MyApplication.user);
    }

    @Override
    public Lifecycle getLifecycle() {
        // Delegates to the view, while the constructor registers this as an observer of the
        // activity's lifecycle.
        return view.getLifecycle();
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {

    }

}
