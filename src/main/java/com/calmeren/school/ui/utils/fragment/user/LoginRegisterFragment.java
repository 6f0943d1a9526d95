/*
 * Shared base for login and register screens. It keeps the activity as a
 * FragmentContainerActivity, shares one LoginRegisterPresenter through the activity's
 * PresenterViewModel and builds a LoginPresenter on each initDialogs. Detail and page callbacks go
 * to helpers, closing the detail publishes hostFragment with state "register", and the two
 * agreement links open dialogs. onAttach must run before initPresenter and initDialogs, since both
 * use callback.
 */
package com.calmeren.school.ui.utils.fragment.user;

import android.content.Context;

import com.calmeren.school.R;
import com.calmeren.school.entity.Agreement;
import com.calmeren.school.entity.people.User;
import com.calmeren.school.presenter.Presenter;
import com.calmeren.school.presenter.user.LoginPresenter;
import com.calmeren.school.presenter.user.LoginRegisterPresenter;

import androidx.lifecycle.ViewModelProvider;

import butterknife.OnClick;

import school.view.user.SimplePageHelper;
import school.view.user.SimpleView;
import school.view.user.UserDetailHelper;
import school.view.user.UserDetailView;
import school.view.user.UserOperationCallback;
import app.ui.base2.FragmentContainerActivity;
import i.v.a.viewmodel.FragmentStackViewModel;
import i.v.a.viewmodel.PresenterViewModel;

import java.util.List;

public abstract class LoginRegisterFragment
        extends
        UserFragment
        implements
        UserDetailView,
        SimpleView {

    /**
     * Set in onAttach; the cast fails unless the host activity is a FragmentContainerActivity.
     */
    public FragmentContainerActivity callback;
    public UserOperationCallback loginPresenter;

    @Override
    public void onDetailClosed() {
        state = "register";
        FragmentStackViewModel.obtain(storeOwner).setValue(hostFragment);
    }

    @Override
    public void initPresenter() {
        super.initPresenter();

        // Scoped to the activity, so the presenter list outlives this fragment's own instances.
        PresenterViewModel presenterViewModel = new ViewModelProvider(callback).get(PresenterViewModel.class);

        loginRegisterPresenter = (LoginRegisterPresenter) presenterViewModel.findPresenter(LoginRegisterPresenter.class);
        List<Presenter> presenters = presenterViewModel.getPresenters();
        // Keeps one presenter per activity: an existing one is reattached to this view, otherwise
        // a new one is made and added to the shared list.
        if (loginRegisterPresenter == null) {
            presenters.add(
                    loginRegisterPresenter = new LoginRegisterPresenter(this)
            );
        } else {
            loginRegisterPresenter.attachView(this);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        callback = (FragmentContainerActivity) context;
    }

    @Override
    public void initDialogs() {
        super.initDialogs();
        // A new LoginPresenter is made on each call, tied to the activity and this view.
        loginPresenter = new LoginPresenter(callback, this);
    }

    @Override
    public void showDetail(User user) {
        UserDetailHelper.bindDetail(this, user);
    }

    @Override
    public void onPageReady() {
        SimplePageHelper.attachSimple(this);
    }

    public LoginRegisterPresenter loginRegisterPresenter;

    /**
     * The agreement links of the user-name login and register screens.
     */
    @OnClick(R.id.tv_usage_agreement)
    public void onTvUsageAgreementClicked() {
        new Agreement(getString(R.string.title_usage_agreement), getString(R.string.usage_agreement)).show(activity);
    }

    @OnClick(R.id.tv_privacy_policy)
    public void onTvPrivacyPolicyClicked() {
        new Agreement(getString(R.string.title_privacy_policy), getString(R.string.privacy_policy)).show(activity);
    }
}
