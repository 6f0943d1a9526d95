/*
 * Handles password login, verification-code login and registration. Each public method returns an
 * Observable whose subscription builds a JSON body from the user and posts it synchronously under
 * "/system/user/" through the HttpApi singleton. The inherited handleResponse then decides what
 * the subscriber receives, keyed by the same endpoint name that was called.
 */
package app.api.user;

import com.calmeren.school.entity.people.User;
import com.calmeren.school.entity.server.SimpleResponses;

import app.support.JsonUtils;
import app.net.HttpApi;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.HashMap;
import java.util.Map;

public class AccountApi extends UserApiBase {
  /**
   * 登录
   */
  public Observable<SimpleResponses> login(User user) {
    // Nothing is sent until subscription, and each subscriber sends a separate login request.
    return Observable.create(emitter -> postLogin(user, emitter));
  }

  // 验证码快捷登录
  public Observable<SimpleResponses> loginByCode(User user, String verificationCode) {
    return Observable.create(emitter -> postLoginByCode(user, verificationCode, emitter));
  }

  //注册功能
  public Observable<SimpleResponses> register(User user, String verificationCode) {
    return Observable.create(emitter -> postRegister(user, verificationCode, emitter));
  }

  //登陆功能
  private void postLogin(User user, ObservableEmitter emitter) {
    Map<String, Object> map = new HashMap<>();
    // The password goes into the body exactly as the User returns it.
    map.put("username", user.getUserName());
    map.put("password", user.getPassword());
    SimpleResponses responses = HttpApi.getInstance().requestSync(JsonUtils.getInstance().getGson().toJson(map), "/system/user/", "login");
    handleResponse("login", responses, emitter);
  }

  /**
   * 验证码快捷登录
   */
  private void postLoginByCode(User user, String verificationCode, ObservableEmitter emitter) {
    Map<String, Object> map = new HashMap<>();
    // Code login identifies the user by phone number alone; no username or password is sent.
    map.put("phoneNumber", user.getPhoneNumber());
    map.put("verificationCode", verificationCode);
    SimpleResponses responses = HttpApi.getInstance().requestSync(JsonUtils.getInstance().getGson().toJson(map), "/system/user/",
      "loginByVerificationCode");
    handleResponse("loginByVerificationCode", responses, emitter);
  }

  /**
   * 注册
   */
  private void postRegister(User user, String verificationCode, ObservableEmitter emitter) {
    // Registration sends six fields: the credentials, the phone number with its verification code,
    // the user type and the display name.
    Map<String, Object> map = new HashMap<>();
    map.put("username", user.getUserName());
    map.put("password", user.getPassword());
    map.put("phoneNumber", user.getPhoneNumber());
    map.put("verificationCode", verificationCode);
    map.put("userType", user.getUserType());
    map.put("name", user.getName());
    SimpleResponses responses = HttpApi.getInstance().requestSync(JsonUtils.getInstance().getGson().toJson(map), "/system/user/",
      "register");
    handleResponse("register", responses, emitter);
  }
}
