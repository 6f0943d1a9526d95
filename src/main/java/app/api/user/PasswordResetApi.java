/*
 * Carries the second and third steps of a phone-based password reset: checking the verification
 * code, then submitting the new password. Each step posts a small JSON body keyed by phone number
 * under "/system/user/" and leaves the result to the inherited handleResponse. The class keeps no
 * state between the steps, so their order is up to the caller.
 */
package app.api.user;

import com.calmeren.school.application.MyApplication;
import com.calmeren.school.entity.people.User;
import com.calmeren.school.entity.server.SimpleResponses;

import app.support.JsonUtils;
import school.view.user.UserRequestApi;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.HashMap;
import java.util.Map;

public class PasswordResetApi extends UserApiBase implements UserRequestApi {
  //检验验证码
  @Override
  public Observable<SimpleResponses> checkVerificationCode(User user, String verificationCode) {
    // The check runs only when subscribed and repeats for every subscriber.
    return Observable.create(emitter -> sendForgotVerification(user, verificationCode, emitter));
  }

  //再次修改密码
  @Override
  public Observable<SimpleResponses> submitNewPassword(User user) {
    return Observable.create(emitter -> sendNewPassword(user, emitter));
  }

  /**
   * 验证码忘记密码第二步
   */
  private void sendForgotVerification(User user, String verificationCode, ObservableEmitter emitter) {
    Map<String, Object> map = new HashMap<>();
    map.put("phoneNumber", user.getPhoneNumber());
    map.put("verificationCode", verificationCode);
    SimpleResponses responses = MyApplication.httpApi.requestSync(JsonUtils.getInstance().getGson().toJson(map), "/system/user/",
      "forgotPasswordStep2");
    handleResponse("forgotPasswordStep2", responses, emitter);
  }
  /**
   * 忘记密码第三步，提交新密码
   */
  private void sendNewPassword(User user, ObservableEmitter emitter) {
    Map<String, Object> map = new HashMap<>();
    map.put("phoneNumber", user.getPhoneNumber());
    // The new password is read from the user object, so the caller must set it there before
    // subscribing.
    map.put("password", user.getPassword());
    SimpleResponses responses = MyApplication.httpApi.requestSync(JsonUtils.getInstance().getGson().toJson(map), "/system/user/",
      "forgotPasswordStep3");
    handleResponse("forgotPasswordStep3", responses, emitter);
  }
}
