// In-memory data of the stand-in school server: what school-seed.json holds, plus sessions and SMS codes.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import standin.server.SchoolServer.Code;
import standin.server.SchoolServer.Reply;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Entities are kept as the seed's JSON objects, keyed by their "id". Callers hold the lock
 * (the server synchronizes on the store around every call).
 */
final class Store {
    final Map<String, JsonObject> schools = new LinkedHashMap<String, JsonObject>();
    final Map<String, JsonObject> classes = new LinkedHashMap<String, JsonObject>();
    final Map<String, JsonObject> students = new LinkedHashMap<String, JsonObject>();
    final Map<String, JsonObject> users = new LinkedHashMap<String, JsonObject>();
    // App editions, files (bytes under /standin/files/<newName>), messages (readBy = user ids),
    // devices (studentId, battery, steps), device locations and temperatures (latest = newest createTime/temperatureTime).
    final Map<String, JsonObject> appEditions = new LinkedHashMap<String, JsonObject>();
    final Map<String, JsonObject> files = new LinkedHashMap<String, JsonObject>();
    final Map<String, JsonObject> messages = new LinkedHashMap<String, JsonObject>();
    final Map<String, JsonObject> devices = new LinkedHashMap<String, JsonObject>();
    final Map<String, JsonObject> deviceLocations = new LinkedHashMap<String, JsonObject>();
    final Map<String, JsonObject> temperatures = new LinkedHashMap<String, JsonObject>();
    /** Other areas' data, table name -> id -> entity, loaded by {@link #load} from their own seed files. */
    final Map<String, Map<String, JsonObject>> tables = new HashMap<String, Map<String, JsonObject>>();
    /** session token -> user id */
    final Map<String, String> sessions = new HashMap<String, String>();
    /** phone number -> last SMS code sent and not yet used */
    final Map<String, String> smsCodes = new HashMap<String, String>();

    private final SecureRandom random = new SecureRandom();

    static Store fromResource(String resource) {
        InputStream in = Store.class.getResourceAsStream(resource);
        if (in == null) throw new IllegalStateException("seed not on the classpath: " + resource);
        try {
            Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8);
            JsonObject seed = JsonParser.parseReader(reader).getAsJsonObject();
            reader.close();
            Store store = new Store();
            fill(store.schools, seed.getAsJsonArray("schools"));
            fill(store.classes, seed.getAsJsonArray("classes"));
            fill(store.students, seed.getAsJsonArray("students"));
            fill(store.users, seed.getAsJsonArray("users"));
            fill(store.appEditions, seed.getAsJsonArray("appEditions"));
            fill(store.files, seed.getAsJsonArray("files"));
            fill(store.messages, seed.getAsJsonArray("messages"));
            fill(store.devices, seed.getAsJsonArray("devices"));
            fill(store.deviceLocations, seed.getAsJsonArray("deviceLocations"));
            fill(store.temperatures, seed.getAsJsonArray("temperatures"));
            return store;
        } catch (java.io.IOException e) {
            throw new IllegalStateException("cannot read " + resource, e);
        }
    }

    /** The table of that name (empty when no seed file has it). */
    Map<String, JsonObject> table(String name) {
        Map<String, JsonObject> table = tables.get(name);
        if (table == null) tables.put(name, table = new LinkedHashMap<String, JsonObject>());
        return table;
    }

    /** Adds every array of a seed file on the classpath to the table of its name. */
    void load(String resource) {
        InputStream in = Store.class.getResourceAsStream(resource);
        if (in == null) throw new IllegalStateException("seed not on the classpath: " + resource);
        try {
            Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8);
            JsonObject seed = JsonParser.parseReader(reader).getAsJsonObject();
            reader.close();
            for (Map.Entry<String, JsonElement> entry : seed.entrySet()) fill(table(entry.getKey()), entry.getValue().getAsJsonArray());
        } catch (java.io.IOException e) {
            throw new IllegalStateException("cannot read " + resource, e);
        }
    }

    private static void fill(Map<String, JsonObject> into, JsonArray items) {
        if (items == null) return;
        for (JsonElement e : items) {
            JsonObject o = e.getAsJsonObject();
            into.put(text(o, "id"), o);
        }
    }

    /** A member as a string ("" when absent or null). */
    static String text(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static List<String> texts(JsonObject o, String key) {
        List<String> out = new ArrayList<String>();
        JsonElement e = o == null ? null : o.get(key);
        if (e != null && e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) out.add(x.getAsString());
        }
        return out;
    }

    JsonObject userByUsername(String username) {
        if (username == null || username.isEmpty()) return null;
        for (JsonObject u : users.values()) {
            if (username.equals(text(u, "username"))) return u;
        }
        return null;
    }

    JsonObject userByPhone(String phoneNumber) {
        if (phoneNumber == null || phoneNumber.isEmpty()) return null;
        for (JsonObject u : users.values()) {
            if (phoneNumber.equals(text(u, "phoneNumber"))) return u;
        }
        return null;
    }

    /** The user behind a live session token, or null. */
    JsonObject sessionUser(String token) {
        String userId = token == null ? null : sessions.get(token);
        return userId == null ? null : users.get(userId);
    }

    String newSession(JsonObject user) {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder token = new StringBuilder();
        for (byte b : bytes) token.append(String.format("%02x", b & 0xff));
        sessions.put(token.toString(), text(user, "id"));
        return token.toString();
    }

    String newSmsCode(String phoneNumber) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phoneNumber, code);
        return code;
    }

    // ---- views: entities shaped as the app's classes read them (Gson field names) ----

    /** ClassInformation: id/classId, name, num, classScheduleTable (JSON string), grade.school. */
    JsonObject classInfo(String classId) {
        JsonObject c = classes.get(classId);
        if (c == null) return null;
        JsonObject out = new JsonObject();
        out.addProperty("id", classId);
        out.addProperty("classId", classId);
        out.addProperty("name", text(c, "name"));
        out.addProperty("num", c.has("num") ? c.get("num").getAsInt() : 0);
        JsonElement table = c.get("classScheduleTable");
        if (table == null || !table.isJsonObject()) {
            JsonObject empty = new JsonObject();
            empty.add("content", new JsonArray());
            empty.add("courseTimeList", new JsonObject());
            table = empty;
        }
        out.addProperty("classScheduleTable", SchoolServer.GSON.toJson(table));
        JsonObject grade = new JsonObject();
        grade.add("school", school(text(c, "schoolId")));
        out.add("grade", grade);
        return out;
    }

    /** School: id, name (an empty object when unknown). */
    JsonObject school(String schoolId) {
        JsonObject out = new JsonObject();
        JsonObject s = schools.get(schoolId);
        if (s != null) {
            out.addProperty("id", schoolId);
            out.addProperty("name", text(s, "name"));
        }
        return out;
    }

    /** Student: id, name, gender, studentNumber, imgUrl, clazz. */
    JsonObject student(String studentId) {
        JsonObject s = students.get(studentId);
        if (s == null) return null;
        JsonObject out = new JsonObject();
        out.addProperty("id", studentId);
        out.addProperty("name", text(s, "name"));
        out.addProperty("gender", s.has("gender") ? text(s, "gender") : "MAN");
        out.addProperty("studentNumber", text(s, "studentNumber"));
        if (s.has("imgUrl")) out.addProperty("imgUrl", text(s, "imgUrl"));
        JsonObject clazz = classInfo(text(s, "classId"));
        if (clazz != null) out.add("clazz", clazz);
        return out;
    }

    /** Ids of the classes an adult deals with: a teacher's classIds, a parent's children's classes. */
    List<String> classIdsOf(JsonObject user) {
        if (isTeacher(user)) return texts(user, "classIds");
        List<String> ids = new ArrayList<String>();
        for (String studentId : texts(user, "studentIds")) {
            String classId = text(students.get(studentId), "classId");
            if (!classId.isEmpty() && !ids.contains(classId)) ids.add(classId);
        }
        return ids;
    }

    /** Null when the caller deals with that student, else the failure to send. */
    Reply refusedStudent(JsonObject user, String studentId) {
        if (studentId == null) return Reply.fail(Code.PARAM_ERROR);
        if (!students.containsKey(studentId)) return Reply.fail(Code.STUDENT_DOES_NOT_EXIST);
        return SchoolEndpoints.dealsWith(this, user, studentId) ? null : Reply.fail(Code.HAVE_NO_PRIVILEGE);
    }

    /** The badge device of a student, or null. */
    JsonObject deviceOf(String studentId) {
        for (JsonObject d : devices.values()) {
            if (studentId.equals(text(d, "studentId"))) return d;
        }
        return null;
    }

    /** True when no name is asked for or the item's name holds it, whatever the case. */
    static boolean nameHolds(JsonObject o, String name) {
        return name == null || text(o, "name").toLowerCase(Locale.ROOT).contains(name.trim().toLowerCase(Locale.ROOT));
    }

    /** The time now as the server stores and sends it. */
    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
    }

    static boolean isTeacher(JsonObject user) {
        return "1".equals(text(user, "userType"));
    }

    /**
     * User as getUserInfo returns it: otherData is an object (Parent or Teacher), students a list
     * of Student, userType "0"/"1" (the app's enum is @SerializedName("0")/("1")).
     */
    JsonObject userInfo(JsonObject user, String token) {
        boolean teacher = isTeacher(user);
        JsonObject out = new JsonObject();
        out.addProperty("id", text(user, "id"));
        out.addProperty("username", text(user, "username"));
        out.addProperty("name", text(user, "name"));
        out.addProperty("email", text(user, "email"));
        out.addProperty("phoneNumber", text(user, "phoneNumber"));
        out.addProperty("userType", teacher ? "1" : "0");
        out.addProperty("token", token);
        if (user.has("registrationId")) out.addProperty("registrationId", text(user, "registrationId"));

        JsonArray studentList = new JsonArray();
        if (!teacher) {
            for (String studentId : texts(user, "studentIds")) {
                JsonObject s = student(studentId);
                if (s != null) studentList.add(s);
            }
        }
        out.add("students", studentList);

        JsonObject other = new JsonObject();
        other.addProperty("id", text(user, "id"));
        other.addProperty("name", text(user, "name"));
        other.addProperty("gender", user.has("gender") ? text(user, "gender") : "MAN");
        other.addProperty("phoneNumber", text(user, "phoneNumber"));
        JsonArray classList = new JsonArray();
        String schoolId = "";
        for (String classId : classIdsOf(user)) {
            JsonObject c = classInfo(classId);
            if (c == null) continue;
            classList.add(c);
            if (schoolId.isEmpty()) schoolId = text(classes.get(classId), "schoolId");
        }
        other.add("classes", classList);
        other.addProperty("schoolId", schoolId);
        other.addProperty("schoolName", text(schools.get(schoolId), "name"));
        if (teacher) {
            other.addProperty("jobNumber", text(user, "jobNumber"));
            other.addProperty("type", user.has("type") ? user.get("type").getAsInt() : 0);
            other.addProperty("category", user.has("category") ? user.get("category").getAsInt() : 0);
        }
        out.add("otherData", other);
        return out;
    }
}
