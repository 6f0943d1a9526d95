/*
 * Loads the current user's profile and changes the password through UserInfoApi. The profile JSON
 * is parsed into a User for UserEditView.showUser, and the no-data hint is shown when parsing
 * gives null.
 */
package com.calmeren.school.presenter.user;

import com.calmeren.school.R;
import com.calmeren.school.entity.people.User;
import com.calmeren.school.presenter.Presenter;

import school.view.callback.DialogCallback;
import school.view.callback.ViewLifecycle;
import school.view.user.UserEditView;
import app.api.user.UserInfoApi;
import app.support.JsonUtils;

public class InformationPresenter extends Presenter<UserEditView> {

    public UserInfoApi model;

    public InformationPresenter(UserEditView view) {
        super(view);
        model = new UserInfoApi();
    }

    private void parseUser(String result) {
        User user = JsonUtils.getInstance().fromJson(result, User.class);
        if (user == null) {
            view.showCount(R.string.hint_no_data);
            return;
        }
        view.showUser(user);
    }

    public void loadInformation() {
        subscribe(model.getUserInfo(), (ViewLifecycle) view, (DialogCallback) view,
                result -> parseUser(result));
    }

    private void applyPassword(User user, String password, String result) {
        // The password is written onto the caller's User only inside the success callback, not
        // when changePassword is called, and the response body is unused.
        user.setPassword(password);
        view.onSubmit();
    }

    public void changePassword(final User user, final String password, String verifyCode) {
        subscribe(model.changePassword(user, password, verifyCode), (ViewLifecycle) view, (DialogCallback) view,
                result -> applyPassword(user, password, result));
    }
}
