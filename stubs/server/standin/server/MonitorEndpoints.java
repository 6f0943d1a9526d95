// Endpoints of the stand-in school server for the pupils' badge devices: locations and tracks, the device mode, fences, warnings and their jobs (/device/...), the student search and reading a message.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import standin.server.SchoolServer.Code;
import standin.server.SchoolServer.Reply;
import standin.server.SchoolServer.Request;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Seeded from monitor.json: fences (fenceObject = the ids of the students or classes it guards),
 * warnings (warningType a PushMessage.Type code, studentId, lng/lat, readBy = user ids), quartzJobs
 * (the repeating alarm of a student's warning type) and more device locations.
 */
final class MonitorEndpoints {
    private MonitorEndpoints() {
    }

    static void register(SchoolServer server, final Store store) {
        store.load("/standin/monitor.json");
        final Map<String, JsonObject> fences = store.table("fences");
        final Map<String, JsonObject> warnings = store.table("warnings");
        final Map<String, JsonObject> jobs = store.table("quartzJobs");

        // {device, deviceLocation: [the newest day's locations, newest first]}.
        server.route("/device/deviceLocation/getStuLatestLocation", true, r -> {
            Reply refused = checkStudent(store, r);
            if (refused != null) return refused;
            JsonObject device = store.deviceOf(r.str("studentId"));
            if (device == null) return Reply.fail(Code.DEVICE_DOES_NOT_EXIST);
            List<JsonObject> located = locations(store, Store.text(device, "id"));
            JsonArray newestDay = new JsonArray();
            String day = located.isEmpty() ? "" : Store.text(located.get(located.size() - 1), "createTime").substring(0, 10);
            for (int i = located.size() - 1; i >= 0 && Store.text(located.get(i), "createTime").startsWith(day); i--) {
                newestDay.add(location(located.get(i)));
            }
            JsonObject out = new JsonObject();
            out.add("device", deviceView(device));
            out.add("deviceLocation", newestDay);
            return Reply.ok(out);
        });

        // The locations between startTime and endTime (sent as yyyy-MM-dd'T'HH:mm:ss), oldest first.
        server.route("/device/deviceLocation/getStudentTrack", true, r -> {
            Reply refused = checkStudent(store, r);
            if (refused != null) return refused;
            String start = r.str("startTime"), end = r.str("endTime");
            if (start == null || end == null) return Reply.fail(Code.PARAM_ERROR);
            JsonObject device = store.deviceOf(r.str("studentId"));
            if (device == null) return Reply.fail(Code.DEVICE_DOES_NOT_EXIST);
            JsonArray out = new JsonArray();
            for (JsonObject l : locations(store, Store.text(device, "id"))) {
                String time = Store.text(l, "createTime");
                if (time.compareTo(start.replace('T', ' ')) >= 0 && time.compareTo(end.replace('T', ' ')) <= 0) out.add(location(l));
            }
            return Reply.ok(out);
        });

        // mode 0 smart / 1 trajectory, on a device of a student the caller deals with.
        server.route("/device/device/changeDeviceMode", true, r -> {
            JsonObject device = store.devices.get(r.str("deviceId"));
            if (device == null) return Reply.fail(Code.DEVICE_DOES_NOT_EXIST);
            if (!SchoolEndpoints.dealsWith(store, r.user, Store.text(device, "studentId"))) return Reply.fail(Code.HAVE_NO_PRIVILEGE);
            int mode = r.integer("mode", -1);
            if (mode != 0 && mode != 1) return Reply.fail(Code.PARAM_ERROR);
            device.addProperty("mode", mode);
            return Reply.ok("");
        });

        // {deviceFences: [Fence]}: the student's own fences and those of its class.
        server.route("/device/deviceFence/getStudentFences", true, r -> {
            Reply refused = checkStudent(store, r);
            if (refused != null) return refused;
            String studentId = r.str("studentId");
            return fenceList(fences, studentId, Store.text(store.students.get(studentId), "classId"));
        });

        // {deviceFences: [Fence]} of a class the caller deals with.
        server.route("/device/deviceFence/getClassFences", true, r -> {
            String classId = r.str("classId");
            if (classId == null || !store.classes.containsKey(classId)) return Reply.fail(Code.PARAM_ERROR);
            if (!store.classIdsOf(r.user).contains(classId)) return Reply.fail(Code.HAVE_NO_PRIVILEGE);
            return fenceList(fences, classId, classId);
        });

        // One new fence guarding every id of fenceObject.
        server.route("/device/deviceFence/batchAdd", true, r -> {
            JsonElement objects = r.body.get("fenceObject");
            if (objects == null || !objects.isJsonArray() || objects.getAsJsonArray().size() == 0) return Reply.fail(Code.PARAM_ERROR);
            JsonObject fence = new JsonObject();
            fence.add("fenceObject", objects);
            if (!mayChange(store, r.user, fence)) return Reply.fail(Code.HAVE_NO_PRIVILEGE);
            if (!fill(fence, r, r.str("fenceRange"))) return Reply.fail(Code.PARAM_ERROR);
            int n = fences.size() + 1;
            while (fences.containsKey("f" + n)) n++;
            fence.addProperty("id", "f" + n);
            fence.addProperty("createTime", Store.now());
            fences.put("f" + n, fence);
            return Reply.ok("");
        });

        // Description, type and range (afterFenceRange) of a fence the caller may change.
        server.route("/device/deviceFence/updateFence", true, r -> {
            JsonObject fence = fences.get(r.str("id"));
            if (fence == null) return Reply.fail(Code.PARAM_ERROR);
            if (!mayChange(store, r.user, fence)) return Reply.fail(Code.HAVE_NO_PRIVILEGE);
            String range = r.str("afterFenceRange");
            return fill(fence, r, range == null ? r.str("fenceRange") : range) ? Reply.ok("") : Reply.fail(Code.PARAM_ERROR);
        });

        // Removes every fence of deviceFenceIds, or none when one is unknown or not the caller's.
        server.route("/device/deviceFence/batchDelete", true, r -> {
            JsonElement ids = r.body.get("deviceFenceIds");
            if (ids == null || !ids.isJsonArray() || ids.getAsJsonArray().size() == 0) return Reply.fail(Code.PARAM_ERROR);
            for (JsonElement id : ids.getAsJsonArray()) {
                JsonObject fence = fences.get(id.getAsString());
                if (fence == null) return Reply.fail(Code.PARAM_ERROR);
                if (!mayChange(store, r.user, fence)) return Reply.fail(Code.HAVE_NO_PRIVILEGE);
            }
            for (JsonElement id : ids.getAsJsonArray()) fences.remove(id.getAsString());
            return Reply.ok("");
        });

        // Page<WarningMessage> of one warningType, newest first: of the student stuId, else of
        // the class or the device sent as id.
        server.route("/device/deviceWarningMessage/getPage", true, r -> {
            int type = r.integer("warningType", -1);
            String studentId = r.str("stuId"), id = r.str("id");
            List<String> studentIds = new ArrayList<String>();
            if (studentId != null) {
                Reply refused = checkStudent(store, r);
                if (refused != null) return refused;
                studentIds.add(studentId);
            } else if (id != null && store.classes.containsKey(id)) {
                if (!store.classIdsOf(r.user).contains(id)) return Reply.fail(Code.HAVE_NO_PRIVILEGE);
                for (JsonObject s : store.students.values()) {
                    if (id.equals(Store.text(s, "classId"))) studentIds.add(Store.text(s, "id"));
                }
            } else if (id != null && store.devices.containsKey(id)) {
                studentIds.add(Store.text(store.devices.get(id), "studentId"));
                if (!SchoolEndpoints.dealsWith(store, r.user, studentIds.get(0))) return Reply.fail(Code.HAVE_NO_PRIVILEGE);
            } else {
                return Reply.fail(Code.PARAM_ERROR);
            }
            List<JsonObject> found = new ArrayList<JsonObject>();
            for (JsonObject w : warnings.values()) {
                if (type == w.get("warningType").getAsInt() && studentIds.contains(Store.text(w, "studentId"))) found.add(w);
            }
            Collections.sort(found, newestFirst());
            JsonArray items = new JsonArray();
            for (JsonObject w : found) items.add(warningMessage(store, w, r.user));
            return Reply.ok(SchoolServer.page(items, r));
        });

        // Stops the repeating alarm of that student's warning type.
        server.route("/device/quartz/deleteJob", true, r -> {
            Reply refused = checkStudent(store, r);
            if (refused != null) return refused;
            String studentId = r.str("studentId");
            int type = r.integer("warningType", -1);
            jobs.values().removeIf(job -> studentId.equals(Store.text(job, "studentId")) && type == job.get("warningType").getAsInt());
            return Reply.ok("");
        });

        // Page<Student> of the caller's school whose name holds the text sent: any for a teacher,
        // a parent's own children for a parent.
        server.route("/school/student/getPage", true, r -> {
            String schoolId = r.str("schoolId"), name = r.str("name");
            boolean ofSchool = false;
            for (String classId : store.classIdsOf(r.user)) ofSchool |= Store.text(store.classes.get(classId), "schoolId").equals(schoolId);
            if (!ofSchool) return Reply.fail(Code.HAVE_NO_PRIVILEGE);
            JsonArray items = new JsonArray();
            for (JsonObject s : store.students.values()) {
                String id = Store.text(s, "id");
                if (!schoolId.equals(Store.text(store.classes.get(Store.text(s, "classId")), "schoolId"))) continue;
                if (!Store.nameHolds(s, name)) continue;
                if (!Store.isTeacher(r.user) && !SchoolEndpoints.dealsWith(store, r.user, id)) continue;
                JsonObject student = student(store, id);
                JsonObject userImg = new JsonObject();
                userImg.addProperty("imgUrl", Store.text(s, "imgUrl"));
                student.add("userImg", userImg);
                items.add(student);
            }
            return Reply.ok(SchoolServer.page(items, r));
        });
    }

    /**
     * /message/readMessage of a warning: the caller (dealing with its student) has read it; null when
     * the id names no warning (then it is a message).
     */
    static Reply readWarning(Store store, Request r) {
        JsonObject read = r.str("messageId") == null ? null : store.table("warnings").get(r.str("messageId"));
        if (read == null) return null;
        if (!SchoolEndpoints.dealsWith(store, r.user, Store.text(read, "studentId"))) return Reply.fail(Code.HAVE_NO_PRIVILEGE);
        if (!read.has("readBy")) read.add("readBy", new JsonArray());
        if (!MessageEndpoints.isRead(read, r.user)) read.getAsJsonArray("readBy").add(Store.text(r.user, "id"));
        return Reply.ok("");
    }

    /** Null when studentId names a student the caller deals with, else the refusal. */
    private static Reply checkStudent(Store store, Request r) {
        String studentId = r.str("studentId") != null ? r.str("studentId") : r.str("stuId");
        return store.refusedStudent(r.user, studentId);
    }

    /** Device: deviceId, factorySign, mode, battery. */
    static JsonObject deviceView(JsonObject device) {
        JsonObject d = new JsonObject();
        d.addProperty("deviceId", Store.text(device, "id"));
        d.addProperty("factorySign", Store.text(device, "factorySign"));
        d.addProperty("mode", device.has("mode") ? device.get("mode").getAsInt() : 0);
        d.addProperty("battery", device.has("battery") ? device.get("battery").getAsInt() : 0);
        return d;
    }

    /** The device's locations of the main seed and of monitor.json, oldest first. */
    private static List<JsonObject> locations(Store store, String deviceId) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (Map<String, JsonObject> table : Arrays.asList(store.deviceLocations, store.table("deviceLocations"))) {
            for (JsonObject l : table.values()) {
                if (deviceId.equals(Store.text(l, "deviceId"))) out.add(l);
            }
        }
        Collections.sort(out, Collections.reverseOrder(newestFirst()));
        return out;
    }

    /** DeviceLocation: id, createTime, updateTime, lng, lat. */
    static JsonObject location(JsonObject l) {
        JsonObject out = new JsonObject();
        out.addProperty("id", Store.text(l, "id"));
        out.addProperty("createTime", Store.text(l, "createTime"));
        out.addProperty("updateTime", Store.text(l, "createTime"));
        out.addProperty("lng", l.get("lng").getAsDouble());
        out.addProperty("lat", l.get("lat").getAsDouble());
        return out;
    }

    private static Comparator<JsonObject> newestFirst() {
        return (a, b) -> Store.text(b, "createTime").compareTo(Store.text(a, "createTime"));
    }

    private static Reply fenceList(Map<String, JsonObject> fences, String objectId, String classId) {
        JsonArray list = new JsonArray();
        for (JsonObject f : fences.values()) {
            List<String> objects = Store.texts(f, "fenceObject");
            if (!objects.contains(objectId) && !objects.contains(classId)) continue;
            JsonObject out = new JsonObject();
            out.addProperty("id", Store.text(f, "id"));
            out.addProperty("createTime", Store.text(f, "createTime"));
            out.addProperty("updateTime", f.has("updateTime") ? Store.text(f, "updateTime") : Store.text(f, "createTime"));
            out.addProperty("fenceDescription", Store.text(f, "fenceDescription"));
            out.addProperty("fenceType", f.get("fenceType").getAsInt());
            out.addProperty("fenceRange", Store.text(f, "fenceRange"));
            out.addProperty("shapeType", Store.text(f, "fenceRange").contains("radius") ? 0 : 1);
            list.add(out);
        }
        JsonObject out = new JsonObject();
        out.add("deviceFences", list);
        return Reply.ok(out);
    }

    /** A parent may change the fences of its children, a teacher those of its classes and their students. */
    private static boolean mayChange(Store store, JsonObject user, JsonObject fence) {
        for (String id : Store.texts(fence, "fenceObject")) {
            boolean may = store.students.containsKey(id) ? SchoolEndpoints.dealsWith(store, user, id)
                    : store.classes.containsKey(id) && Store.isTeacher(user) && store.classIdsOf(user).contains(id);
            if (!may) return false;
        }
        return true;
    }

    /**
     * Sets the description, type and range sent; false, changing nothing, when the description is blank, the type
     * is not 0 or 1, or the range has no shape: a circle is a point and a radius above 0, a
     * polygon at least three points.
     */
    private static boolean fill(JsonObject fence, Request r, String range) {
        String description = r.str("fenceDescription");
        int type = r.integer("fenceType", -1);
        if (description == null || description.trim().isEmpty() || (type != 0 && type != 1) || range == null) return false;
        int points = 0;
        double radius = -1;
        try {
            for (JsonElement e : JsonParser.parseString(range).getAsJsonArray()) {
                JsonObject o = e.getAsJsonObject();
                if (o.has("radius")) radius = o.get("radius").getAsDouble();
                else if (o.has("lng") && o.has("lat")) points++;
                else return false;
            }
        } catch (RuntimeException e) {
            return false;
        }
        if (radius == -1 ? points < 3 : points != 1 || radius <= 0) return false;
        fence.addProperty("fenceDescription", description.trim());
        fence.addProperty("fenceType", type);
        fence.addProperty("fenceRange", range);
        fence.addProperty("updateTime", Store.now());
        return true;
    }

    /** WarningMessage: the position, the student, its type and text, status 1 once the caller read it. */
    private static JsonObject warningMessage(Store store, JsonObject w, JsonObject user) {
        JsonObject out = new JsonObject();
        out.addProperty("id", Store.text(w, "id"));
        out.addProperty("createTime", Store.text(w, "createTime"));
        out.addProperty("updateTime", Store.text(w, "createTime"));
        out.addProperty("sendTime", Store.text(w, "createTime"));
        out.addProperty("longitude", w.get("lng").getAsDouble());
        out.addProperty("latitude", w.get("lat").getAsDouble());
        out.add("student", student(store, Store.text(w, "studentId")));
        out.addProperty("warningType", w.get("warningType").getAsInt());
        out.addProperty("warningContent", Store.text(w, "warningContent"));
        out.addProperty("status", MessageEndpoints.isRead(w, user) ? 1 : 0);
        return out;
    }

    /** Student without its class's timetable, which the client reads as a string only from getUserInfo. */
    private static JsonObject student(Store store, String studentId) {
        JsonObject student = store.student(studentId);
        if (student.has("clazz")) student.getAsJsonObject("clazz").remove("classScheduleTable");
        return student;
    }
}
