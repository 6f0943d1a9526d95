package school.view.user;

import app.ui.base.BaseView;
import school.view.callback.DialogCallback;
import school.view.callback.ViewLifecycle;

/**
 * Forgot-password contract that reports the verification code check and the new password's
 * submission through separate callbacks.
 */
public interface ListPageView extends BaseView, DialogCallback, ViewLifecycle {

    /** 验证码检验通过回执 */
    void onVerificationCodeChecked();

    /** 新密码提交成功回执 */
    void onNewPasswordSubmitted();
}
