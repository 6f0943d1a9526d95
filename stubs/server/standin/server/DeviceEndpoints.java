// Endpoints of the stand-in school server for the student's badge and health (/device/device/assignStudent, /device/deviceSteps/..., /device/iclock/..., /device/studentCard/...), the school search (/school/school/getPage) and the face photo upload (/data/file/uploadJpg, GET /uploads/<name>); seeded from device.json.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import standin.server.SchoolServer.Code;
import standin.server.SchoolServer.Reply;
import standin.server.SchoolServer.Request;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * device.json adds schools, a student, a parent without students, an unbound device and older
 * temperatures to the main seed's entities, and holds its own tables: steps (a device's steps on
 * the day daysAgo days before today; today's are the device's "steps"), phoneBooks (a student's
 * card numbers, keyed by student id) and uploads (face photos sent to uploadJpg).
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

        // Page<School> of the schools whose name contains the text sent.
        server.route("/school/school/getPage", true, r -> {
            String name = r.str("name") == null ? "" : r.str("name").trim();
            List<JsonObject> found = new ArrayList<JsonObject>();
            for (String id : store.schools.keySet()) {
                JsonObject school = store.school(id);
                if (Store.text(school, "name").toLowerCase().contains(name.toLowerCase())) found.add(school);
            }
            return Reply.ok(page(found, r));
        });

        // Page<StepCounter> of the student's badge: one record a day (sign absent), or the sums of
        // each month (sign 1), inside startTime..endTime.
        server.route("/device/deviceSteps/getPage", true, r -> {
            String studentId = r.str("stuId");
            Reply denied = denied(store, r, studentId);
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
            return Reply.ok(page(ordered(new ArrayList<JsonObject>(records.values()), "createTime", r), r));
        });

        // DaySteps: today's steps of the student's badge, their distance and its rank in the class.
        server.route("/device/deviceSteps/getStudentStepsRank", true, r -> {
            String studentId = r.str("stuId");
            Reply denied = denied(store, r, studentId);
            if (denied != null) return denied;
            String classId = Store.text(store.students.get(studentId), "classId");
            if (!classId.equals(r.str("classId"))) return Reply.fail(Code.PARAM_ERROR);
            JsonObject device = deviceOf(store, studentId);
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
                Reply denied = denied(store, r, userId);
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
            return Reply.ok(page(ordered(items, "temperatureTime", r), r));
        });

        // The face photo of a student (studentId) or of the calling teacher (teacherId): a url
        // that uploadJpg gave out becomes the person's imgUrl.
        server.route("/device/iclock/uploadImg", true, r -> {
            String url = r.str("url"), studentId = r.str("studentId"), teacherId = r.str("teacherId");
            if (url == null || upload(store, url.substring(url.lastIndexOf('/') + 1)) == null) return Reply.fail(Code.PARAM_ERROR);
            JsonObject person;
            if (studentId != null) {
                Reply denied = denied(store, r, studentId);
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

        // The photo part "file" (and studentId, whose photo it is); the data is its URL here.
        server.route("/data/file/uploadJpg", true, r -> {
            Map<String, Part> parts = multipart(r);
            Part file = parts.get("file");
            if (file == null || file.bytes.length == 0) return Reply.fail(Code.PARAM_ERROR);
            Part student = parts.get("studentId");
            if (student != null) {
                Reply denied = denied(store, r, new String(student.bytes, StandardCharsets.UTF_8));
                if (denied != null) return denied;
            }
            Map<String, JsonObject> uploads = store.table("uploads");
            String id = String.valueOf(uploads.size() + 1);
            JsonObject upload = new JsonObject();
            upload.addProperty("id", id);
            upload.addProperty("fileName", file.fileName);
            upload.addProperty("newName", "face-" + id + ".jpg");
            upload.addProperty("userId", Store.text(r.user, "id"));
            upload.addProperty("createTime", LocalDateTime.now().format(TIME));
            upload.addProperty("bytes", Base64.getEncoder().encodeToString(file.bytes));
            uploads.put(id, upload);
            return Reply.ok(server.baseUrl() + "/uploads/" + Store.text(upload, "newName"));
        });
        server.download("/uploads/", name -> {
            JsonObject upload = upload(store, name);
            return upload == null ? null : Base64.getDecoder().decode(Store.text(upload, "bytes"));
        });

        // The student's card numbers, [Contact] ordered by num.
        server.route("/device/studentCard/getStudentPhoneBook", true, r -> {
            String studentId = r.str("studentId");
            Reply denied = denied(store, r, studentId);
            if (denied != null) return denied;
            JsonObject book = store.table("phoneBooks").get(studentId);
            return Reply.ok(book == null ? new JsonArray() : book.getAsJsonArray("phoneBooks"));
        });

        // A parent sets its child's card numbers: each Contact has a num 1 to 3 (once), a name and a number.
        server.route("/device/studentCard/setStudentPhoneBook", true, r -> {
            String studentId = r.str("studentId");
            Reply denied = denied(store, r, studentId);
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

    /** Null when the caller may see that student; else the failure to send. */
    static Reply denied(Store store, Request r, String studentId) {
        if (studentId == null) return Reply.fail(Code.PARAM_ERROR);
        if (!store.students.containsKey(studentId)) return Reply.fail(Code.STUDENT_DOES_NOT_EXIST);
        if (!SchoolEndpoints.dealsWith(store, r.user, studentId)) return Reply.fail(Code.HAVE_NO_PRIVILEGE);
        return null;
    }

    static JsonObject deviceOf(Store store, String studentId) {
        for (JsonObject d : store.devices.values()) {
            if (studentId.equals(Store.text(d, "studentId"))) return d;
        }
        return null;
    }

    private static int integer(JsonObject o, String key) {
        return o.has(key) ? o.get(key).getAsInt() : 0;
    }

    /** The day records (StepCounter) of the student's badge: the steps table's and today's, oldest first. */
    private static List<JsonObject> days(Store store, String studentId) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        JsonObject device = deviceOf(store, studentId);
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

    /** Page of the items at the request's currentPage and pageSize (1 and 10 when absent). */
    static JsonObject page(List<JsonObject> items, Request r) {
        int size = Math.max(1, r.integer("pageSize", 10));
        int current = Math.max(1, r.integer("currentPage", 1));
        int total = (items.size() + size - 1) / size;
        JsonArray pageItems = new JsonArray();
        for (int i = (current - 1) * size; i < Math.min(items.size(), current * size); i++) pageItems.add(items.get(i));
        JsonObject out = new JsonObject();
        out.add("pageItems", pageItems);
        out.addProperty("currentPage", current);
        out.addProperty("pageSize", size);
        out.addProperty("totalCount", items.size());
        out.addProperty("totalPages", total);
        out.addProperty("nextPage", current < total ? current + 1 : current);
        return out;
    }

    private static JsonObject upload(Store store, String newName) {
        for (JsonObject u : store.table("uploads").values()) {
            if (newName.equals(Store.text(u, "newName"))) return u;
        }
        return null;
    }

    /** One part of a multipart/form-data body. */
    static final class Part {
        String fileName;
        byte[] bytes;
    }

    /** The parts of a multipart/form-data call by name (empty when it is not one). */
    static Map<String, Part> multipart(Request r) {
        Map<String, Part> parts = new HashMap<String, Part>();
        int at = r.contentType == null ? -1 : r.contentType.indexOf("boundary=");
        if (at < 0) return parts;
        byte[] delimiter = ("\r\n--" + r.contentType.substring(at + 9).replace("\"", "").trim()).getBytes(StandardCharsets.UTF_8);
        // The body starts with the delimiter without its leading CRLF.
        byte[] body = concat("\r\n".getBytes(StandardCharsets.UTF_8), r.raw);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int headersStart = start + delimiter.length + 2;
            int next = indexOf(body, delimiter, headersStart);
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.UTF_8), headersStart);
            if (next < 0 || headersEnd < 0 || headersEnd > next) break;
            String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
            Part part = new Part();
            part.fileName = attribute(headers, "filename");
            part.bytes = java.util.Arrays.copyOfRange(body, headersEnd + 4, next);
            String name = attribute(headers, "name");
            if (name != null) parts.put(name, part);
            start = next;
        }
        return parts;
    }

    private static String attribute(String headers, String key) {
        int at = headers.indexOf(" " + key + "=\"");
        if (at < 0) at = headers.indexOf(";" + key + "=\"");
        if (at < 0) return null;
        int from = at + key.length() + 3;
        return headers.substring(from, headers.indexOf('"', from));
    }

    private static byte[] concat(byte[] a, byte[] b) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(a, 0, a.length);
        out.write(b, 0, b.length);
        return out.toByteArray();
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }
}
