// Endpoints of the stand-in school server for the messages a student or adult receives (/message/getImportMessage, /message/getMessageUnReadInfo).
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import standin.server.SchoolServer.Code;
import standin.server.SchoolServer.Reply;
import standin.server.SchoolServer.Request;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * A stored message: id, messageType (PushMessage.Type code), title, content, createTime,
 * createUserId, important, readBy (ids of the users who read it) and its audience: studentId (a
 * warning about one student), or classIds, or else the whole school schoolId.
 */
final class MessageEndpoints {
    private MessageEndpoints() {
    }

    static void register(SchoolServer server, final Store store) {
        // The important messages the caller receives, newest first, as PushMessage {messageType, content: NewsNotice}.
        server.route("/message/getImportMessage", true, r -> {
            List<JsonObject> received = received(store, r);
            if (received == null) return studentError(store, r);
            JsonArray out = new JsonArray();
            for (JsonObject m : received) {
                if (!m.has("important") || !m.get("important").getAsBoolean()) continue;
                JsonObject push = new JsonObject();
                push.addProperty("messageType", m.get("messageType").getAsInt());
                push.add("content", newsNotice(store, m, r.user));
                out.add(push);
            }
            return Reply.ok(out);
        });

        // Unread {type, amount} for each message type the caller receives (amount 0 once all are read).
        server.route("/message/getMessageUnReadInfo", true, r -> {
            List<JsonObject> received = received(store, r);
            if (received == null) return studentError(store, r);
            Map<Integer, Integer> amounts = new TreeMap<Integer, Integer>();
            for (JsonObject m : received) {
                int type = m.get("messageType").getAsInt();
                Integer amount = amounts.get(type);
                amounts.put(type, (amount == null ? 0 : amount) + (isRead(m, r.user) ? 0 : 1));
            }
            JsonArray out = new JsonArray();
            for (Map.Entry<Integer, Integer> e : amounts.entrySet()) {
                JsonObject unread = new JsonObject();
                unread.addProperty("type", e.getKey());
                unread.addProperty("amount", e.getValue());
                out.add(unread);
            }
            return Reply.ok(out);
        });
    }

    /**
     * Messages the caller receives, newest first, not counting its own: for the studentId sent
     * (which the caller must deal with), else for all the parent's children or the teacher's
     * classes. Null when the studentId is unknown or not the caller's.
     */
    static List<JsonObject> received(Store store, Request r) {
        String studentId = r.str("studentId");
        List<String> studentIds = new ArrayList<String>();
        List<String> classIds = new ArrayList<String>();
        if (studentId != null && !studentId.isEmpty()) {
            if (!store.students.containsKey(studentId) || !SchoolEndpoints.dealsWith(store, r.user, studentId)) return null;
            studentIds.add(studentId);
            classIds.add(Store.text(store.students.get(studentId), "classId"));
        } else {
            classIds.addAll(store.classIdsOf(r.user));
            if (Store.isTeacher(r.user)) {
                for (JsonObject s : store.students.values()) {
                    if (classIds.contains(Store.text(s, "classId"))) studentIds.add(Store.text(s, "id"));
                }
            } else {
                studentIds.addAll(Store.texts(r.user, "studentIds"));
            }
        }
        List<String> schoolIds = new ArrayList<String>();
        for (String classId : classIds) schoolIds.add(Store.text(store.classes.get(classId), "schoolId"));

        List<JsonObject> out = new ArrayList<JsonObject>();
        String userId = Store.text(r.user, "id");
        for (JsonObject m : store.messages.values()) {
            if (userId.equals(Store.text(m, "createUserId"))) continue;
            boolean to;
            if (m.has("studentId")) {
                to = studentIds.contains(Store.text(m, "studentId"));
            } else if (m.has("classIds")) {
                to = !Collections.disjoint(classIds, Store.texts(m, "classIds"));
            } else {
                to = schoolIds.contains(Store.text(m, "schoolId"));
            }
            if (to) out.add(m);
        }
        Collections.sort(out, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Store.text(b, "createTime").compareTo(Store.text(a, "createTime"));
            }
        });
        return out;
    }

    private static Reply studentError(Store store, Request r) {
        return store.students.containsKey(r.str("studentId"))
                ? Reply.fail(Code.HAVE_NO_PRIVILEGE) : Reply.fail(Code.STUDENT_DOES_NOT_EXIST);
    }

    static boolean isRead(JsonObject message, JsonObject user) {
        return Store.texts(message, "readBy").contains(Store.text(user, "id"));
    }

    /** NewsNotice as the client reads a message's content: appendixUrl a JSON-array string, type 1 (sent), readStatus for this user. */
    static JsonObject newsNotice(Store store, JsonObject m, JsonObject user) {
        JsonObject out = new JsonObject();
        out.addProperty("id", Store.text(m, "id"));
        out.addProperty("createTime", Store.text(m, "createTime"));
        out.addProperty("updateTime", Store.text(m, "createTime"));
        out.addProperty("title", Store.text(m, "title"));
        out.addProperty("content", Store.text(m, "content"));
        JsonElement appendix = m.get("appendixIds");
        out.addProperty("appendixUrl", appendix == null ? "[]" : SchoolServer.GSON.toJson(appendix));
        out.addProperty("type", 1);
        out.addProperty("readStatus", isRead(m, user) ? 1 : 0);
        out.addProperty("readCount", Store.texts(m, "readBy").size());
        JsonObject sender = store.users.get(Store.text(m, "createUserId"));
        JsonObject createUser = new JsonObject();
        if (sender != null) {
            createUser.addProperty("id", Store.text(sender, "id"));
            createUser.addProperty("name", Store.text(sender, "name"));
            createUser.addProperty("userType", Store.isTeacher(sender) ? "1" : "0");
        }
        out.add("createUser", createUser);
        return out;
    }
}
