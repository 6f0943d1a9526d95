/*
 * Fetches the current user's profile and changes passwords. The data in the profile reply is
 * parsed into a map, adapted with User.adaptiveServer and written back as JSON before
 * handleResponse sees it, so downstream code gets the adapted shape.
 */
package app.api.user;

import com.google.gson.Gson;
import com.calmeren.school.application.MyApplication;
import com.calmeren.school.entity.people.User;
import com.calmeren.school.entity.server.SimpleResponses;

import app.support.JsonUtils;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.HashMap;
import java.util.Map;

public class UserInfoApi extends UserApiBase {
  //获取用户信息
  public Observable<SimpleResponses> getUserInfo() {
    return Observable.create(emitter -> loadUserInfo(emitter));
  }

  //重置密码
  public Observable<SimpleResponses> changePassword(User user, String newPassword, String oldPassword) {
    // Argument order flips here: the public method takes the new password before the old one,
    // while the private one takes the old before the new.
    return Observable.create(emitter -> postResetPassword(user, oldPassword, newPassword, emitter));
  }

  //加载用户信息
  private void loadUserInfo(ObservableEmitter emitter) {
    // The map stays empty, so the request body is just an empty JSON object.
    Map<String, Object> map = new HashMap<>();
    SimpleResponses res = MyApplication.httpApi.requestSync(JsonUtils.getInstance().getGson().toJson(map), "/system/user/",
      "getUserInfo");
    // If parsing or adapting throws, an error is signalled to the subscriber.
    try {
      Map<String, Object> data = parseMap(res.getData());
      data = User.adaptiveServer(data);
      res.setData(new Gson().toJson(data));
    } catch (Exception e) {
      String msg = "数据适配异常 " + e.getMessage();
      // Adaptation runs before handleResponse, so a null reply or data that cannot be parsed ends
      // here with the cause attached and never reaches handleResponse.
      emitter.onError(new Exception(msg, e));
      return;
    }
    handleResponse("getUserInfo", res, emitter);
  }

  //密码重置
  private void postResetPassword(User user, String oldPassword, String newPassword, ObservableEmitter emitter) {
    Map<String, Object> map = new HashMap<>();
    map.put("username", user.getUserName());
    // The old password goes under the plain password key and the new one under newPassword.
    map.put("password", oldPassword);
    map.put("newPassword", newPassword);
    SimpleResponses responses = MyApplication.httpApi.requestSync(JsonUtils.getInstance().getGson().toJson(map), "/system/user/",
      "resetPassword");
    handleResponse("resetPassword", responses, emitter);
  }
}
