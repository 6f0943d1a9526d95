/*
 * Answers pre-registration checks and requests SMS codes: whether a phone number or username
 * already exists, and asking for a code to be sent. Every call wraps a one-field JSON body in an
 * Observable that runs on subscription, posts it under "/system/user/" and passes the reply to
 * handleResponse with the matching endpoint name.
 */
package app.api.user;

import com.calmeren.school.application.MyApplication;
import com.calmeren.school.entity.server.SimpleResponses;

import app.support.JsonUtils;
import app.net.HttpApi;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.HashMap;
import java.util.Map;

public class UserCheckApi extends UserApiBase {
  public Observable<SimpleResponses> isPhoneRegistered(String phoneNumber) {
    return Observable.create(emitter -> queryPhoneExists(phoneNumber, emitter));
  }

  public Observable<SimpleResponses> isUsernameTaken(String attempt) {
    // The candidate name is sent under the key username.
    return Observable.create(emitter -> queryUsernameExists(attempt, emitter));
  }

  public Observable<SimpleResponses> requestSmsCode(String phoneNumber) {
    // The request goes out on subscription, so each subscription asks for another code.
    return Observable.create(emitter -> sendSmsCode(phoneNumber, emitter));
  }

  //判断手机号是否注册过
  private void queryPhoneExists(String phoneNumber, ObservableEmitter emitter) {
    Map<String, Object> map = new HashMap<>();
    map.put("phoneNumber", phoneNumber);
    SimpleResponses responses = MyApplication.httpApi.requestSync(JsonUtils.getInstance().getGson().toJson(map), "/system/user/",
      "existByPhoneNumber");
    handleResponse("existByPhoneNumber", responses, emitter);
  }

  //判断用户名拟定用户名是否重复
  private void queryUsernameExists(String username, ObservableEmitter emitter) {
    Map<String, Object> map = new HashMap<>();
    map.put("username", username);
    SimpleResponses responses =
      MyApplication.httpApi.requestSync(JsonUtils.getInstance().getGson().toJson(map), "/system/user/", "existByUsername");
    handleResponse("existByUsername", responses, emitter);
  }

  //获取短信
  private void sendSmsCode(String phoneNumber, ObservableEmitter emitter) {
    Map<String, Object> map = new HashMap<>();
    map.put("phoneNumber", phoneNumber);
    // Unlike the two existence checks, which go through MyApplication.httpApi, this request uses
    // the HttpApi singleton.
    SimpleResponses responses = HttpApi.getInstance().requestSync(JsonUtils.getInstance().getGson().toJson(map), "/system/user/",
      "sendMessage");
    handleResponse("sendMessage", responses, emitter);
  }
}
