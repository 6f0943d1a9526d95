// Endpoints of the stand-in school server for accounts (/system/user/...) and the push registration (/message/addUserMessage).
package standin.server;

import com.google.gson.JsonObject;

import standin.server.SchoolServer.Code;
import standin.server.SchoolServer.Reply;
import standin.server.SchoolServer.Request;

final class UserEndpoints {
    private UserEndpoints() {
    }

    static void register(SchoolServer server, final Store store) {
        final String user = "/system/user/";

        server.route(user + "login", false, r -> {
            JsonObject u = store.userByUsername(r.str("username"));
            String password = r.str("password");
            if (u == null || password == null || !password.equals(Store.text(u, "password"))) {
                return Reply.fail(Code.USERNAME_OR_PASSWORD_ERROR);
            }
            return Reply.ok(store.newSession(u));
        });

        server.route(user + "loginByVerificationCode", false, r -> {
            String phone = r.str("phoneNumber");
            String code = r.str("verificationCode");
            if (code == null || code.trim().isEmpty()) return Reply.fail(Code.VERIFICATION_CODE_CANNOT_BE_EMPTY);
            String sent = phone == null ? null : store.smsCodes.get(phone);
            if (sent == null) return Reply.fail(Code.GET_VERIFICATION_CODE);
            if (!sent.equals(code.trim())) return Reply.fail(Code.VERIFICATION_CODE_INCORRECT);
            JsonObject u = store.userByPhone(phone);
            if (u == null) return Reply.fail(Code.PHONE_NUMBER_DOES_NOT_EXIST);
            store.smsCodes.remove(phone);
            return Reply.ok(store.newSession(u));
        });

        // 000000 = a user has this phone / name; the client reads only the code.
        server.route(user + "existByPhoneNumber", false, r ->
                store.userByPhone(r.str("phoneNumber")) != null
                        ? Reply.ok("") : Reply.fail(Code.PHONE_NUMBER_DOES_NOT_EXIST));

        server.route(user + "existByUsername", false, r ->
                store.userByUsername(r.str("username")) != null
                        ? Reply.ok("") : Reply.fail(Code.USERNAME_DOES_NOT_EXIST));

        server.route(user + "sendMessage", false, r -> {
            String phone = r.str("phoneNumber");
            if (phone == null || phone.trim().isEmpty()) return Reply.fail(Code.PARAM_ERROR);
            phone = phone.trim();
            String code = store.newSmsCode(phone);
            System.out.println("[school-server] SMS to " + phone + ": " + code);
            return Reply.ok("");
        });

        server.route(user + "getUserInfo", true, r -> Reply.ok(store.userInfo(r.user, r.token)));

        server.route("/message/addUserMessage", true, (Request r) -> {
            JsonObject u = store.users.get(r.str("userId"));
            if (u == null) return Reply.fail(Code.USER_DOES_NOT_EXIST);
            if (u != r.user) return Reply.fail(Code.HAVE_NO_PRIVILEGE);
            String registrationId = r.str("registrationId");
            if (registrationId != null) u.addProperty("registrationId", registrationId);
            return Reply.ok("");
        });
    }
}
