// Endpoints of the stand-in school server that make and change accounts: register, forgotten password (steps 2 and 3), password change.
package standin.server;

import com.google.gson.JsonObject;

import java.util.HashSet;
import java.util.Set;

import standin.server.SchoolServer.Code;
import standin.server.SchoolServer.Reply;

final class AccountEndpoints {
    private AccountEndpoints() {
    }

    static void register(SchoolServer server, final Store store) {
        final String user = "/system/user/";
        // Phones whose SMS code step 2 accepted; step 3 may then set their password once.
        final Set<String> verifiedPhones = new HashSet<String>();

        server.route(user + "register", false, r -> {
            String username = r.str("username"), password = r.str("password"), phone = r.str("phoneNumber");
            String userType = r.str("userType"), name = r.str("name");
            if (isEmpty(username) || isEmpty(password) || isEmpty(phone) || isEmpty(name)) return Reply.fail(Code.PARAM_ERROR);
            if (!"0".equals(userType) && !"1".equals(userType)) return Reply.fail(Code.USER_TYPE_DOES_NOT_EXIST);
            Code wrongCode = checkSmsCode(store, phone, r.str("verificationCode"));
            if (wrongCode != null) return Reply.fail(wrongCode);
            if (store.userByUsername(username) != null) return Reply.fail(Code.DUPLICATE_USERNAME);
            if (store.userByPhone(phone) != null) return Reply.fail(Code.USER_ALREADY_EXIST);
            store.smsCodes.remove(phone);

            int n = store.users.size() + 1;
            while (store.users.containsKey(String.valueOf(n))) n++;
            String id = String.valueOf(n);
            JsonObject u = new JsonObject();
            u.addProperty("id", id);
            u.addProperty("userType", userType);
            u.addProperty("username", username);
            u.addProperty("password", password);
            u.addProperty("phoneNumber", phone);
            u.addProperty("name", name);
            store.users.put(id, u);
            return Reply.ok("");
        });

        server.route(user + "forgotPasswordStep2", false, r -> {
            String phone = r.str("phoneNumber");
            Code wrongCode = checkSmsCode(store, phone, r.str("verificationCode"));
            if (wrongCode != null) return Reply.fail(wrongCode);
            if (store.userByPhone(phone) == null) return Reply.fail(Code.PHONE_NUMBER_DOES_NOT_EXIST);
            store.smsCodes.remove(phone);
            verifiedPhones.add(phone);
            return Reply.ok("");
        });

        server.route(user + "forgotPasswordStep3", false, r -> {
            String phone = r.str("phoneNumber"), password = r.str("password");
            if (isEmpty(password)) return Reply.fail(Code.PARAM_ERROR);
            if (!verifiedPhones.remove(phone)) return Reply.fail(Code.GET_VERIFICATION_CODE);
            store.userByPhone(phone).addProperty("password", password);
            return Reply.ok("");
        });

        server.route(user + "resetPassword", true, r -> {
            String newPassword = r.str("newPassword");
            if (isEmpty(newPassword)) return Reply.fail(Code.PARAM_ERROR);
            if (!Store.text(r.user, "username").equals(r.str("username"))) return Reply.fail(Code.HAVE_NO_PRIVILEGE);
            if (!Store.text(r.user, "password").equals(r.str("password"))) return Reply.fail(Code.PASSWORD_ERROR);
            r.user.addProperty("password", newPassword);
            return Reply.ok("");
        });
    }

    /** Null when code is the SMS code last sent to phone; otherwise why not. */
    private static Code checkSmsCode(Store store, String phone, String code) {
        if (isEmpty(code)) return Code.VERIFICATION_CODE_CANNOT_BE_EMPTY;
        String sent = phone == null ? null : store.smsCodes.get(phone);
        if (sent == null) return Code.GET_VERIFICATION_CODE;
        return sent.equals(code.trim()) ? null : Code.VERIFICATION_CODE_INCORRECT;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }
}
