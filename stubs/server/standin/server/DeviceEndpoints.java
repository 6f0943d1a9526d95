// Endpoints of the stand-in school server for the student's badge and health (/device/device/assignStudent, /device/deviceSteps/..., /device/iclock/..., /device/studentCard/...) and the face photo (/device/iclock/uploadImg); seeded from device.json.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import standin.server.SchoolServer.Code;
import standin.server.SchoolServer.Reply;
import standin.server.SchoolServer.Request;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * device.json adds schools, a student, a parent without students, an unbound device and older
 * temperatures to the main seed's entities, and holds its own tables: steps (a device's steps on
 * the day daysAgo days before today; today's are the device's "steps"), phoneBooks (a student's
 * card numbers, keyed by student id).
 */
final class DeviceEndpoints {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /** Metres per step, for the day's distance. */
    private static final double STRIDE = 0.6;

    private DeviceEndpoints() {
    }

    static void register(final SchoolServer server, final Store store) {
        store.load("/standin/device.json");
        store.schools.putAll(store.table("schools"));
        store.classes.putAll(store.table("classes"));
        store.students.putAll(store.table("students"));
        store.users.putAll(store.table("users"));
        store.devices.putAll(store.table("devices"));
        store.temperatures.putAll(store.table("temperatures"));
        server.socket = DeviceSocket.start(store);

        // A parent binds a device (scanned id + factory sign) to a student of the chosen school
        // found by number and name; the student then counts among the parent's children.
        server.route("/device/device/assignStudent", true, r -> {
            if (Store.isTeacher(r.user)) return Reply.fail(Code.HAVE_NO_PRIVILEGE);
            String deviceId = r.str("deviceId"), schoolId = r.str("schoolId");
            String name = r.str("studentName"), number = r.str("studentNumber");
            if (deviceId == null || schoolId == null || name == null || number == null) return Reply.fail(Code.PARAM_ERROR);
            JsonObject device = store.devices.get(deviceId);
            if (device == null || !Store.text(device, "factorySign").equals(r.str("factorySign"))) {
                return Reply.fail(Code.DEVICE_DOES_NOT_EXIST);
            }
            if (!store.schools.containsKey(schoolId)) return Reply.fail(Code.PARAM_ERROR);
            JsonObject student = null;
            for (JsonObject s : store.students.values()) {
                if (number.equals(Store.text(s, "studentNumber")) && name.equals(Store.text(s, "name"))
                        && schoolId.equals(Store.text(store.classes.get(Store.text(s, "classId")), "schoolId"))) student = s;
            }
            if (student == null) return Reply.fail(Code.STUDENT_DOES_NOT_EXIST);
            String studentId = Store.text(student, "id");
            String boundTo = Store.text(device, "studentId");
            if (!boundTo.isEmpty() && !boundTo.equals(studentId)) return Reply.fail(Code.OPERATION_ERROR);
            // A student wears one badge: an earlier one is released.
            for (JsonObject d : store.devices.values()) {
                if (studentId.equals(Store.text(d, "studentId"))) d.remove("studentId");
            }
            device.addProperty("studentId", studentId);
            device.addProperty("homeLoc", r.str("homeLoc"));
            device.addProperty("homeWifi", r.str("homeWifi"));
            JsonArray children = r.user.has("studentIds") ? r.user.getAsJsonArray("studentIds") : new JsonArray();
            if (!Store.texts(r.user, "studentIds").contains(studentId)) children.add(studentId);
            r.user.add("studentIds", children);
            return Reply.ok("");
        });

        // Page<StepCounter> of the student's badge: one record a day (sign absent), or the sums of
        // each month (sign 1), inside startTime..endTime.
        server.route("/device/deviceSteps/getPage", true, r -> {
            String studentId = r.str("stuId");
            Reply denied = store.refusedStudent(r.user, studentId);
            if (denied != null) return denied;
            boolean byMonth = r.integer("sign", 0) == 1;
            Map<String, JsonObject> records = new LinkedHashMap<String, JsonObject>();
            for (JsonObject day : days(store, studentId)) {
                String time = Store.text(day, "createTime");
                if (!within(time, r)) continue;
                if (!byMonth) {
                    records.put(time, day);
                    continue;
                }
                String month = time.substring(0, 7);
                JsonObject sum = records.get(month);
                if (sum == null) {
                    records.put(month, sum = stepRecord(studentId + "-" + month, month + "-01 00:00:00", 0));
                }
                sum.addProperty("steps", sum.get("steps").getAsInt() + day.get("steps").getAsInt());
            }
            return Reply.ok(SchoolServer.page(ordered(new ArrayList<JsonObject>(records.values()), "createTime", r), r));
        });

        // DaySteps: today's steps of the student's badge, their distance and its rank in the class.
        server.route("/device/deviceSteps/getStudentStepsRank", true, r -> {
            String studentId = r.str("stuId");
            Reply denied = store.refusedStudent(r.user, studentId);
            if (denied != null) return denied;
            String classId = Store.text(store.students.get(studentId), "classId");
            if (!classId.equals(r.str("classId"))) return Reply.fail(Code.PARAM_ERROR);
            JsonObject device = store.deviceOf(studentId);
            if (device == null) return Reply.fail(Code.DEVICE_DOES_NOT_EXIST);
            int steps = integer(device, "steps");
            int rank = 1;
            for (JsonObject d : store.devices.values()) {
                JsonObject wearer = store.students.get(Store.text(d, "studentId"));
                if (wearer != null && classId.equals(Store.text(wearer, "classId")) && integer(d, "steps") > steps) rank++;
            }
            JsonObject out = new JsonObject();
            out.addProperty("todaySteps", steps);
            out.addProperty("distance", (int) Math.round(steps * STRIDE / 1000));
            out.addProperty("stepsRank", rank);
            out.addProperty("targetSteps", integer(device, "targetSteps"));
            return Reply.ok(out);
        });

        // Page<Temperature> of a student (or of the calling adult itself), newest first unless
        // isOrderByCreateTime.
        server.route("/device/iclock/findUserTemperatureNot", true, r -> {
            String userId = r.str("userId");
            if (userId == null) return Reply.fail(Code.PARAM_ERROR);
            if (!userId.equals(Store.text(r.user, "id"))) {
                Reply denied = store.refusedStudent(r.user, userId);
                if (denied != null) return denied;
            }
            List<JsonObject> items = new ArrayList<JsonObject>();
            for (JsonObject t : store.temperatures.values()) {
                if (!userId.equals(Store.text(t, "userId"))) continue;
                JsonObject item = new JsonObject();
                item.addProperty("temperature", t.get("temperature").getAsFloat());
                item.addProperty("temperatureTime", Store.text(t, "temperatureTime"));
                items.add(item);
            }
            return Reply.ok(SchoolServer.page(ordered(items, "temperatureTime", r), r));
        });

        // The face photo of a student (studentId) or of the calling teacher (teacherId): a url
        // that uploadJpg gave out becomes the person's imgUrl.
        server.route("/device/iclock/uploadImg", true, r -> {
            String url = r.str("url"), studentId = r.str("studentId"), teacherId = r.str("teacherId");
            if (url == null || !url.startsWith(server.baseUrl() + "/files/")) return Reply.fail(Code.PARAM_ERROR);
            JsonObject person;
            if (studentId != null) {
                Reply denied = store.refusedStudent(r.user, studentId);
                if (denied != null) return denied;
                person = store.students.get(studentId);
            } else if (teacherId != null && teacherId.equals(Store.text(r.user, "id")) && Store.isTeacher(r.user)) {
                person = r.user;
            } else {
                return Reply.fail(Code.HAVE_NO_PRIVILEGE);
            }
            person.addProperty("imgUrl", url);
            return Reply.ok("");
        });

        // The student's card numbers, [Contact] ordered by num.
        server.route("/device/studentCard/getStudentPhoneBook", true, r -> {
            String studentId = r.str("studentId");
            Reply denied = store.refusedStudent(r.user, studentId);
            if (denied != null) return denied;
            JsonObject book = store.table("phoneBooks").get(studentId);
            return Reply.ok(book == null ? new JsonArray() : book.getAsJsonArray("phoneBooks"));
        });

        // A parent sets its child's card numbers: each Contact has a num 1 to 3 (once), a name and a number.
        server.route("/device/studentCard/setStudentPhoneBook", true, r -> {
            String studentId = r.str("studentId");
            Reply denied = store.refusedStudent(r.user, studentId);
            if (denied != null) return denied;
            if (Store.isTeacher(r.user)) return Reply.fail(Code.HAVE_NO_PRIVILEGE);
            JsonElement sent = r.body.get("phoneBooks");
            if (sent == null || !sent.isJsonArray()) return Reply.fail(Code.PARAM_ERROR);
            JsonObject[] slots = new JsonObject[3];
            for (JsonElement e : sent.getAsJsonArray()) {
                if (!e.isJsonObject()) return Reply.fail(Code.PARAM_ERROR);
                JsonObject c = e.getAsJsonObject();
                int num = c.has("num") ? (int) c.get("num").getAsDouble() : 0;
                String name = Store.text(c, "name").trim(), phone = Store.text(c, "phoneNumber").trim();
                if (num < 1 || num > 3 || slots[num - 1] != null || name.isEmpty() || phone.isEmpty()) return Reply.fail(Code.PARAM_ERROR);
                JsonObject contact = new JsonObject();
                contact.addProperty("num", num);
                contact.addProperty("name", name);
                contact.addProperty("phoneNumber", phone);
                slots[num - 1] = contact;
            }
            JsonArray contacts = new JsonArray();
            for (JsonObject c : slots) {
                if (c != null) contacts.add(c);
            }
            JsonObject book = new JsonObject();
            book.addProperty("id", studentId);
            book.add("phoneBooks", contacts);
            store.table("phoneBooks").put(studentId, book);
            return Reply.ok("");
        });
    }

    private static int integer(JsonObject o, String key) {
        return o.has(key) ? o.get(key).getAsInt() : 0;
    }

    /** The day records (StepCounter) of the student's badge: the steps table's and today's, oldest first. */
    private static List<JsonObject> days(Store store, String studentId) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        JsonObject device = store.deviceOf(studentId);
        if (device == null) return out;
        String deviceId = Store.text(device, "id");
        LocalDate today = LocalDate.now();
        for (JsonObject s : store.table("steps").values()) {
            if (!deviceId.equals(Store.text(s, "deviceId"))) continue;
            String day = today.minusDays(integer(s, "daysAgo")) + " 00:00:00";
            out.add(stepRecord(Store.text(s, "id"), day, integer(s, "steps")));
        }
        out.add(stepRecord(deviceId + "-" + today, today + " 00:00:00", integer(device, "steps")));
        return ordered(out, "createTime", null);
    }

    private static JsonObject stepRecord(String id, String time, int steps) {
        JsonObject out = new JsonObject();
        out.addProperty("id", id);
        out.addProperty("createTime", time);
        out.addProperty("updateTime", time);
        out.addProperty("steps", steps);
        return out;
    }

    /** Whether a "yyyy-MM-dd HH:mm:ss" time lies in the request's startTime..endTime (either may be absent). */
    private static boolean within(String time, Request r) {
        String t = time.replace(' ', 'T');
        String start = r.str("startTime"), end = r.str("endTime");
        return (start == null || t.compareTo(start.replace(' ', 'T')) >= 0) && (end == null || t.compareTo(end.replace(' ', 'T')) <= 0);
    }

    /** Sorted by that time: oldest first when the request asks isOrderByCreateTime (or there is no request), else newest first. */
    private static List<JsonObject> ordered(List<JsonObject> items, final String timeKey, Request r) {
        final boolean asc = r == null || "true".equals(r.str("isOrderByCreateTime"));
        Collections.sort(items, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                int c = Store.text(a, timeKey).compareTo(Store.text(b, timeKey));
                return asc ? c : -c;
            }
        });
        return items;
    }
}
