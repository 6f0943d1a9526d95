/*
 * Shared base for the user-editing fragments. It creates a CurrencyPresenter bound to the host
 * activity and takes the User being edited from the activity-scoped UserViewModel, so sibling
 * fragments of one activity edit the same object. The loading, finished and error states map to
 * PageStateHelper release, detach and attach.
 */
package com.calmeren.school.ui.utils.fragment.user;

import com.calmeren.school.application.MyApplication;
import com.calmeren.school.entity.people.User;
import com.calmeren.school.presenter.user.CurrencyPresenter;
import com.calmeren.school.ui.utils.fragment.BaseFragment;

import androidx.lifecycle.ViewModelProvider;

import i.v.a.viewmodel.UserViewModel;

import school.view.user.PageStateHelper;
import school.view.user.UserPageView;

/**
 * 用户碎片
 */

public abstract class UserFragment extends BaseFragment implements UserPageView {
    public User user;
    public CurrencyPresenter presenter;

    public void initPresenter() {
        presenter = new CurrencyPresenter(activity, this);
    }

    /**
     * 获取已选择对象
     */
    public final void loadUser() {
        // Scoped to the activity, so every fragment of that activity gets the same view model and
        // therefore the same user.
        UserViewModel userViewModel = new ViewModelProvider(activity).get(UserViewModel.class);
        user = userViewModel.getUser();
        if (user != null)
            return;

        // 判断未存在用户对象则创建新的用户对象，并保存
        user = MyApplication.user.cloneUser();
        // Stored back so later loadUser calls in this activity find it instead of cloning again.
        userViewModel.setUser(user);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, replacing the presenter made in initDialogs with a fresh instance
        // each time.
        initPresenter();
    }

    @Override
    public void initDialogs() {
        super.initDialogs();

        initPresenter();
        loadUser();
    }

    @Override
    public void showLoading() {
        PageStateHelper.release(this);
    }

    @Override
    public void hideLoading() {
        PageStateHelper.detach(this);
    }

    @Override
    public void showError() {
        PageStateHelper.attach(this);
    }
}
