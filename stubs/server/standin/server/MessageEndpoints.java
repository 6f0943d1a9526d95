// Endpoints of the stand-in school server for messages: what a user receives (/message/...), news and notices and their comments and likes (/message/...), homework (/school/homework/...) and leave requests (/school/askForLeave/...).
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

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
 * A stored message: id, messageType (PushMessage.Type code: 0-3 news and notices, 19 homework),
 * title, content, createTime, updateTime, createUserId, important, sent (false for a draft; absent =
 * sent), readBy (ids of the users who read it), thumbsUp (likes), appendixIds and its audience:
 * studentId (a warning about one student), or classIds, or else the whole school schoolId.
 * Comments are the table "leaveMessages" (messageId, userId, content, createTime), leave requests
 * the table "leaves" (status 0 wait, 1 agree, 2 disagree, 3 canceled; 5 and 6 are the approver's
 * views). Both come from /standin/message.json, which also adds messages.
 */
final class MessageEndpoints {
    private MessageEndpoints() {
    }

    /** News and notices: each kind's path prefix at the index of its message type. */
    private static final String[] NEWS = {"/message/schoolNews/", "/message/schoolNotice/", "/message/classNews/", "/message/classNotice/"};
    private static final int HOMEWORK = 19;

    static void register(SchoolServer server, final Store store) {
        store.load("/standin/message.json");
        store.messages.putAll(store.tables.remove("messages"));
        final Map<String, JsonObject> comments = store.table("leaveMessages");
        final Map<String, JsonObject> leaves = store.table("leaves");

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

        // One message the caller sent or receives, as NewsNotice.
        server.route("/message/getMessage", true, r -> {
            JsonObject m = visible(store, r, r.str("messageId"));
            return m == null ? Reply.fail(Code.PARAM_ERROR) : Reply.ok(newsNotice(store, m, r.user));
        });

        // The caller has read it (for the student sent, which must be the caller's), or a warning.
        server.route("/message/readMessage", true, r -> {
            Reply warning = MonitorEndpoints.readWarning(store, r);
            if (warning != null) return warning;
            JsonObject m = visible(store, r, r.str("messageId"));
            if (m == null) return Reply.fail(Code.PARAM_ERROR);
            String studentId = r.str("studentId");
            if (studentId != null && !SchoolEndpoints.dealsWith(store, r.user, studentId)) return Reply.fail(Code.HAVE_NO_PRIVILEGE);
            if (!isRead(m, r.user)) m.getAsJsonArray("readBy").add(Store.text(r.user, "id"));
            return Reply.ok("");
        });

        // MessageInformation: how many users it went to, how many of them have not read it.
        server.route("/message/getMessageInfo", true, r -> {
            JsonObject m = visible(store, r, r.str("messageId"));
            if (m == null) return Reply.fail(Code.PARAM_ERROR);
            List<JsonObject> audience = audience(store, m);
            JsonObject out = new JsonObject();
            out.addProperty("sendUserCount", audience.size());
            out.addProperty("unReadCount", audience.size() - withReadStatus(audience, m, 1).size());
            return Reply.ok(out);
        });

        // ReadStatisticPage: the users it went to that have (readStatus 1) or have not (0) read it.
        server.route("/message/getMessageUserList", true, r -> {
            JsonObject m = visible(store, r, r.str("messageId"));
            int readStatus = r.integer("readStatus", -1);
            if (m == null || (readStatus != 0 && readStatus != 1)) return Reply.fail(Code.PARAM_ERROR);
            List<JsonObject> users = new ArrayList<JsonObject>();
            for (JsonObject u : withReadStatus(audience(store, m), m, readStatus)) {
                JsonObject user = new JsonObject();
                user.addProperty("id", Store.text(u, "id"));
                user.addProperty("username", Store.text(u, "username"));
                user.addProperty("name", Store.text(u, "name"));
                user.addProperty("phoneNumber", Store.text(u, "phoneNumber"));
                user.addProperty("userType", Store.isTeacher(u) ? "1" : "0");
                users.add(user);
            }
            JsonObject out = new JsonObject();
            out.addProperty("totalCount", users.size());
            out.add("pb", SchoolServer.page(users, r));
            return Reply.ok(out);
        });

        // ---- news and notices: add, edit, delete, send (the teacher's own) and the caller's page ----
        for (int i = 0; i < NEWS.length; i++) {
            final int type = i;
            server.route(NEWS[type] + "add", true, r -> add(store, r, type));
            server.route(NEWS[type] + "edit", true, r -> edit(store, r, own(store, r, r.str("id"), type)));
            server.route(NEWS[type] + "delete", true, r -> delete(store, own(store, r, r.str("id"), type)));
            server.route(NEWS[type] + "send", true, r -> send(own(store, r, r.str("id"), type)));
            server.route(NEWS[type] + "getMobilePage", true, r -> mobilePage(store, r, type));
        }

        // ---- homework: the same, sent by its homeworkId; items are Homework (classes, status) ----
        server.route("/school/homework/add", true, r -> add(store, r, HOMEWORK));
        server.route("/school/homework/edit", true, r -> edit(store, r, own(store, r, r.str("id"), HOMEWORK)));
        server.route("/school/homework/delete", true, r -> delete(store, own(store, r, r.str("id"), HOMEWORK)));
        server.route("/school/homework/send", true, r -> send(own(store, r, r.str("homeworkId"), HOMEWORK)));
        server.route("/school/homework/getMobilePage", true, r -> mobilePage(store, r, HOMEWORK));

        // ---- comments and likes of a message ----
        // Page<LeaveMessage> of the message's comments, newest first.
        server.route("/message/userLeaveMessage/getUserLeaveMessage", true, r -> {
            JsonObject m = visible(store, r, r.str("messageId"));
            if (m == null) return Reply.fail(Code.PARAM_ERROR);
            List<JsonObject> items = new ArrayList<JsonObject>();
            for (JsonObject c : comments.values()) {
                if (!Store.text(m, "id").equals(Store.text(c, "messageId"))) continue;
                JsonObject item = new JsonObject();
                item.addProperty("id", Store.text(c, "id"));
                item.addProperty("createTime", Store.text(c, "createTime"));
                item.addProperty("updateTime", Store.text(c, "createTime"));
                item.addProperty("userId", Store.text(c, "userId"));
                item.addProperty("username", Store.text(store.users.get(Store.text(c, "userId")), "name"));
                item.addProperty("content", Store.text(c, "content"));
                items.add(item);
            }
            return Reply.ok(SchoolServer.page(newestFirst(items), r));
        });

        // A new comment by the caller; its id.
        server.route("/message/userLeaveMessage/leaveMessage", true, r -> {
            JsonObject m = visible(store, r, r.str("messageId"));
            String content = r.str("messageContent");
            if (m == null || content == null || content.trim().isEmpty()) return Reply.fail(Code.PARAM_ERROR);
            JsonObject c = new JsonObject();
            c.addProperty("id", newId(comments));
            c.addProperty("messageId", Store.text(m, "id"));
            c.addProperty("userId", Store.text(r.user, "id"));
            c.addProperty("content", content.trim());
            c.addProperty("createTime", Store.now());
            comments.put(Store.text(c, "id"), c);
            return Reply.ok(Store.text(c, "id"));
        });

        // Deletes one of the caller's own comments.
        server.route("/message/userLeaveMessage/delete", true, r -> {
            JsonObject c = comments.get(r.str("id"));
            if (c == null) return Reply.fail(Code.PARAM_ERROR);
            if (!Store.text(c, "userId").equals(Store.text(r.user, "id"))) return Reply.fail(Code.HAVE_NO_PRIVILEGE);
            comments.remove(Store.text(c, "id"));
            return Reply.ok("");
        });

        // The likes of a message, as text.
        server.route("/message/userLeaveMessage/getThumbsUp", true, r -> {
            JsonObject m = visible(store, r, r.str("messageId"));
            return m == null ? Reply.fail(Code.PARAM_ERROR) : Reply.ok(String.valueOf(likes(m)));
        });

        // One more like (the app counts every tap).
        server.route("/message/userLeaveMessage/thumbsUp", true, r -> {
            JsonObject m = visible(store, r, r.str("messageId"));
            if (m == null) return Reply.fail(Code.PARAM_ERROR);
            m.addProperty("thumbsUp", likes(m) + 1);
            return Reply.ok("");
        });

        // ---- leave requests ----
        // A parent asks for its child (askingPersonType 0), a teacher for itself (1); the approver
        // is the one sent, else a teacher of the child's class. Times come in the T form.
        server.route("/school/askForLeave/askForLeave", true, r -> {
            int personType = r.integer("askingPersonType", -1);
            String askingUserId = r.str("askingUserId");
            String begin = time(r.str("beginTime")), end = time(r.str("endTime"));
            int type = r.integer("type", -1);
            if (askingUserId == null || begin == null || end == null || end.compareTo(begin) < 0
                    || (type != 0 && type != 1) || (personType != 0 && personType != 1)) {
                return Reply.fail(Code.PARAM_ERROR);
            }
            if (personType == 0 ? !SchoolEndpoints.dealsWith(store, r.user, askingUserId)
                    : !askingUserId.equals(Store.text(r.user, "id"))) {
                return Reply.fail(Code.HAVE_NO_PRIVILEGE);
            }
            String approver = r.str("approveUserId");
            if ((approver == null || approver.isEmpty()) && personType == 0) {
                String classId = Store.text(store.students.get(askingUserId), "classId");
                for (JsonObject u : store.users.values()) {
                    if (Store.isTeacher(u) && Store.texts(u, "classIds").contains(classId)) approver = Store.text(u, "id");
                }
            }
            JsonObject leave = new JsonObject();
            leave.addProperty("id", newId(leaves));
            leave.addProperty("askingPersonType", personType);
            leave.addProperty("askingUserId", askingUserId);
            leave.addProperty("createUserId", Store.text(r.user, "id"));
            leave.addProperty("approveUserId", approver == null ? "" : approver);
            leave.addProperty("type", type);
            leave.addProperty("reason", r.str("reason") == null ? "" : r.str("reason"));
            leave.addProperty("beginTime", begin);
            leave.addProperty("endTime", end);
            leave.addProperty("status", 0);
            leave.add("appendixIds", appendixIds(r));
            leave.addProperty("createTime", Store.now());
            leaves.put(Store.text(leave, "id"), leave);
            return Reply.ok("");
        });

        // Page<Leave>: those the caller asked (for its children or itself) or is to approve, newest
        // first; status 5 = waiting for the caller's approval, 6 = decided by the caller.
        server.route("/school/askForLeave/getPage", true, r -> {
            int status = r.integer("status", -1);
            String askingUserId = r.str("askingUserId");
            String me = Store.text(r.user, "id");
            List<JsonObject> items = new ArrayList<JsonObject>();
            for (JsonObject leave : leaves.values()) {
                boolean approver = me.equals(Store.text(leave, "approveUserId"));
                boolean asker = me.equals(Store.text(leave, "createUserId")) || (leave.get("askingPersonType").getAsInt() == 0
                        && Store.texts(r.user, "studentIds").contains(Store.text(leave, "askingUserId")));
                if (!approver && !asker) continue;
                if (askingUserId != null && !askingUserId.equals(Store.text(leave, "askingUserId"))) continue;
                int shown = shownStatus(leave, me);
                if (status == 6 ? !(approver && (shown == 1 || shown == 2)) : status != -1 && status != shown) continue;
                items.add(leave(store, leave, shown));
            }
            return Reply.ok(SchoolServer.page(newestFirst(items), r));
        });

        // The approver agrees or disagrees (with a reason) while it waits; the asker cancels it.
        server.route("/school/askForLeave/agree", true, r -> decide(leaves.get(r.str("id")), r, 1));
        server.route("/school/askForLeave/disagree", true, r -> decide(leaves.get(r.str("id")), r, 2));
        server.route("/school/askForLeave/cancel", true, r -> decide(leaves.get(r.str("id")), r, 3));
    }

    // ---- news, notices and homework ----

    /** A new draft of that type by the teacher, to its own classes (school news and notices: to its school); its id. */
    private static Reply add(Store store, Request r, int type) {
        if (!Store.isTeacher(r.user)) return Reply.fail(Code.HAVE_NO_PRIVILEGE);
        JsonObject m = new JsonObject();
        m.addProperty("id", newId(store.messages));
        m.addProperty("messageType", type);
        m.addProperty("createUserId", Store.text(r.user, "id"));
        m.addProperty("createTime", Store.now());
        m.addProperty("sent", false);
        m.add("readBy", new JsonArray());
        Reply reply = edit(store, r, m);
        if (Code.SUCCESS.code.equals(reply.code)) {
            store.messages.put(Store.text(m, "id"), m);
            return Reply.ok(Store.text(m, "id"));
        }
        return reply;
    }

    /** Title (not blank), content, classIds (the teacher's, at least one for class kinds) and appendixUrl of the caller's message. */
    private static Reply edit(Store store, Request r, JsonObject m) {
        if (m == null) return Reply.fail(Code.HAVE_NO_PRIVILEGE);
        String title = r.str("title");
        JsonElement classIds = r.body.get("classIds");
        if (title == null || title.trim().isEmpty() || classIds == null || !classIds.isJsonArray()) return Reply.fail(Code.PARAM_ERROR);
        List<String> mine = Store.texts(r.user, "classIds");
        for (JsonElement id : classIds.getAsJsonArray()) {
            if (!mine.contains(id.getAsString())) return Reply.fail(Code.HAVE_NO_PRIVILEGE);
        }
        int type = m.get("messageType").getAsInt();
        if (type == 0 || type == 1) {
            m.addProperty("schoolId", mine.isEmpty() ? "" : Store.text(store.classes.get(mine.get(0)), "schoolId"));
        } else {
            if (classIds.getAsJsonArray().size() == 0) return Reply.fail(Code.PARAM_ERROR);
            m.add("classIds", classIds);
        }
        m.addProperty("title", title.trim());
        m.addProperty("content", r.str("content") == null ? "" : r.str("content"));
        m.add("appendixIds", appendixIds(r));
        m.addProperty("updateTime", Store.now());
        return Reply.ok("");
    }

    private static Reply delete(Store store, JsonObject m) {
        if (m == null) return Reply.fail(Code.HAVE_NO_PRIVILEGE);
        store.messages.remove(Store.text(m, "id"));
        return Reply.ok("");
    }

    private static Reply send(JsonObject m) {
        if (m == null) return Reply.fail(Code.HAVE_NO_PRIVILEGE);
        m.addProperty("sent", true);
        m.addProperty("updateTime", Store.now());
        return Reply.ok("");
    }

    /** Page of the messages of that type the caller receives or sent (drafts included), newest first. */
    private static Reply mobilePage(Store store, Request r, int type) {
        List<JsonObject> received = received(store, r);
        if (received == null) return studentError(store, r);
        List<JsonObject> items = new ArrayList<JsonObject>();
        for (JsonObject m : store.messages.values()) {
            if (m.get("messageType").getAsInt() != type) continue;
            if (!received.contains(m) && !Store.text(r.user, "id").equals(Store.text(m, "createUserId"))) continue;
            JsonObject item = newsNotice(store, m, r.user);
            if (type == HOMEWORK) {
                item.add("classes", item.get("classList"));
                item.add("status", item.get("type"));
            }
            items.add(item);
        }
        return Reply.ok(SchoolServer.page(newestFirst(items), r));
    }

    /** The caller's own message of that type, or null. */
    private static JsonObject own(Store store, Request r, String id, int type) {
        JsonObject m = id == null ? null : store.messages.get(id);
        boolean mine = m != null && m.get("messageType").getAsInt() == type
                && Store.text(m, "createUserId").equals(Store.text(r.user, "id"));
        return mine ? m : null;
    }

    /** A message the caller sent or receives, or null. */
    private static JsonObject visible(Store store, Request r, String id) {
        JsonObject m = id == null ? null : store.messages.get(id);
        if (m == null) return null;
        boolean mine = Store.text(m, "createUserId").equals(Store.text(r.user, "id"));
        return mine || (sent(m) && receives(store, r.user, null, m)) ? m : null;
    }

    /**
     * Sent messages the caller receives, newest first, not counting its own: for the studentId
     * sent (which the caller must deal with), else for all the parent's children or the teacher's
     * classes. Null when the studentId is unknown or not the caller's.
     */
    static List<JsonObject> received(Store store, Request r) {
        String studentId = r.str("studentId");
        if (studentId != null && !studentId.isEmpty()) {
            if (!store.students.containsKey(studentId) || !SchoolEndpoints.dealsWith(store, r.user, studentId)) return null;
        } else {
            studentId = null;
        }
        List<JsonObject> out = new ArrayList<JsonObject>();
        String userId = Store.text(r.user, "id");
        for (JsonObject m : store.messages.values()) {
            if (userId.equals(Store.text(m, "createUserId")) || !sent(m)) continue;
            if (receives(store, r.user, studentId, m)) out.add(m);
        }
        return newestFirst(out);
    }

    /** Whether the message reaches the user: about one of its students, to one of its classes or to its school. */
    private static boolean receives(Store store, JsonObject user, String studentId, JsonObject m) {
        List<String> studentIds = new ArrayList<String>();
        List<String> classIds = new ArrayList<String>();
        if (studentId != null) {
            studentIds.add(studentId);
            classIds.add(Store.text(store.students.get(studentId), "classId"));
        } else {
            classIds.addAll(store.classIdsOf(user));
            if (Store.isTeacher(user)) {
                for (JsonObject s : store.students.values()) {
                    if (classIds.contains(Store.text(s, "classId"))) studentIds.add(Store.text(s, "id"));
                }
            } else {
                studentIds.addAll(Store.texts(user, "studentIds"));
            }
        }
        if (m.has("studentId")) return studentIds.contains(Store.text(m, "studentId"));
        if (m.has("classIds")) return !Collections.disjoint(classIds, Store.texts(m, "classIds"));
        for (String classId : classIds) {
            if (Store.text(store.classes.get(classId), "schoolId").equals(Store.text(m, "schoolId"))) return true;
        }
        return false;
    }

    /** The users a sent message reaches (its sender not counted). */
    private static List<JsonObject> audience(Store store, JsonObject m) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        if (!sent(m)) return out;
        for (JsonObject u : store.users.values()) {
            if (!Store.text(u, "id").equals(Store.text(m, "createUserId")) && receives(store, u, null, m)) out.add(u);
        }
        return out;
    }

    private static List<JsonObject> withReadStatus(List<JsonObject> users, JsonObject m, int readStatus) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject u : users) {
            if (isRead(m, u) == (readStatus == 1)) out.add(u);
        }
        return out;
    }

    private static boolean sent(JsonObject m) {
        return !m.has("sent") || m.get("sent").getAsBoolean();
    }

    private static int likes(JsonObject m) {
        return m.has("thumbsUp") ? m.get("thumbsUp").getAsInt() : 0;
    }

    private static Reply studentError(Store store, Request r) {
        return store.students.containsKey(r.str("studentId"))
                ? Reply.fail(Code.HAVE_NO_PRIVILEGE) : Reply.fail(Code.STUDENT_DOES_NOT_EXIST);
    }

    static boolean isRead(JsonObject message, JsonObject user) {
        return Store.texts(message, "readBy").contains(Store.text(user, "id"));
    }

    /**
     * NewsNotice as the client reads a message: appendixUrl a JSON-array string, type 0 draft / 1
     * sent, readStatus for this user (its own count as read), the read and unread counts and the
     * classes it went to.
     */
    static JsonObject newsNotice(Store store, JsonObject m, JsonObject user) {
        JsonObject out = new JsonObject();
        out.addProperty("id", Store.text(m, "id"));
        out.addProperty("createTime", Store.text(m, "createTime"));
        out.addProperty("updateTime", m.has("updateTime") ? Store.text(m, "updateTime") : Store.text(m, "createTime"));
        out.addProperty("title", Store.text(m, "title"));
        out.addProperty("content", Store.text(m, "content"));
        JsonElement appendix = m.get("appendixIds");
        out.addProperty("appendixUrl", appendix == null ? "[]" : SchoolServer.GSON.toJson(appendix));
        out.addProperty("type", sent(m) ? 1 : 0);
        boolean own = Store.text(user, "id").equals(Store.text(m, "createUserId"));
        out.addProperty("readStatus", own || isRead(m, user) ? 1 : 0);
        List<JsonObject> audience = audience(store, m);
        int read = withReadStatus(audience, m, 1).size();
        out.addProperty("readCount", read);
        out.addProperty("unReadCount", audience.size() - read);
        JsonObject sender = store.users.get(Store.text(m, "createUserId"));
        JsonObject createUser = new JsonObject();
        if (sender != null) {
            createUser.addProperty("id", Store.text(sender, "id"));
            createUser.addProperty("name", Store.text(sender, "name"));
            createUser.addProperty("userType", Store.isTeacher(sender) ? "1" : "0");
        }
        out.add("createUser", createUser);
        JsonArray classList = new JsonArray();
        for (String classId : Store.texts(m, "classIds")) {
            JsonObject c = store.classInfo(classId);
            if (c != null) classList.add(withoutTimetable(c));
        }
        out.add("classList", classList);
        return out;
    }

    // ---- leave requests ----

    /** Agree (1) or disagree (2) by the approver, or cancel (3) by the asker, of a waiting leave. */
    private static Reply decide(JsonObject leave, Request r, int status) {
        if (leave == null || leave.get("status").getAsInt() != 0) return Reply.fail(Code.PARAM_ERROR);
        String who = Store.text(leave, status == 3 ? "createUserId" : "approveUserId");
        if (!who.equals(Store.text(r.user, "id"))) return Reply.fail(Code.HAVE_NO_PRIVILEGE);
        if (status == 2) leave.addProperty("disagreeReason", r.str("disagreeReason") == null ? "" : r.str("disagreeReason"));
        leave.addProperty("status", status);
        leave.addProperty("updateTime", Store.now());
        return Reply.ok("");
    }

    /** The stored status, or 5 when it waits for that user's approval. */
    private static int shownStatus(JsonObject leave, String userId) {
        int status = leave.get("status").getAsInt();
        return status == 0 && userId.equals(Store.text(leave, "approveUserId")) ? 5 : status;
    }

    /** Leave as the client reads it: the asking student or teacher, appendixUrl a JSON-array string. */
    private static JsonObject leave(Store store, JsonObject leave, int status) {
        JsonObject out = new JsonObject();
        for (String key : new String[]{"id", "createTime", "beginTime", "endTime", "askingUserId", "approveUserId", "reason", "disagreeReason"}) {
            if (leave.has(key)) out.addProperty(key, Store.text(leave, key));
        }
        out.addProperty("updateTime", leave.has("updateTime") ? Store.text(leave, "updateTime") : Store.text(leave, "createTime"));
        int personType = leave.get("askingPersonType").getAsInt();
        out.addProperty("askingPersonType", String.valueOf(personType));
        out.addProperty("type", Store.text(leave, "type"));
        out.addProperty("status", String.valueOf(status));
        String asker = Store.text(leave, "askingUserId");
        if (personType == 0) {
            JsonObject student = store.student(asker);
            if (student != null) {
                if (student.has("clazz")) withoutTimetable(student.getAsJsonObject("clazz"));
                out.add("student", student);
            }
        } else {
            JsonObject teacher = new JsonObject();
            teacher.addProperty("id", asker);
            teacher.addProperty("name", Store.text(store.users.get(asker), "name"));
            out.add("teacher", teacher);
        }
        JsonElement appendix = leave.get("appendixIds");
        out.addProperty("appendixUrl", appendix == null ? "[]" : SchoolServer.GSON.toJson(appendix));
        return out;
    }

    // ---- shared ----

    /** ClassInformation without classScheduleTable: a string there, which only the user info's adapter turns into the object the app reads. */
    private static JsonObject withoutTimetable(JsonObject classInfo) {
        classInfo.remove("classScheduleTable");
        return classInfo;
    }

    /** The ids in the request's appendixUrl (a JSON-array string). */
    private static JsonArray appendixIds(Request r) {
        String text = r.str("appendixUrl");
        JsonElement ids = text == null || text.isEmpty() ? null : JsonParser.parseString(text);
        return ids != null && ids.isJsonArray() ? ids.getAsJsonArray() : new JsonArray();
    }

    private static List<JsonObject> newestFirst(List<JsonObject> items) {
        Collections.sort(items, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Store.text(b, "createTime").compareTo(Store.text(a, "createTime"));
            }
        });
        return items;
    }

    /** One more than the greatest numeric id of the table. */
    static String newId(Map<String, JsonObject> table) {
        long max = 0;
        for (String id : table.keySet()) {
            try {
                max = Math.max(max, Long.parseLong(id));
            } catch (NumberFormatException e) {
                // not a numeric id
            }
        }
        return String.valueOf(max + 1);
    }

    /** A request time ("yyyy-MM-dd'T'HH:mm:ss" or with a space) in the stored form, or null. */
    private static String time(String text) {
        if (text == null || !text.matches("\\d{4}-\\d{2}-\\d{2}[T ]\\d{2}:\\d{2}:\\d{2}")) return null;
        return text.replace('T', ' ');
    }
}
