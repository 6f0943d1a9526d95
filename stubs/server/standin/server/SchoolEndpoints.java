// Endpoints of the stand-in school server for people's own profiles (/school/parent|teacher/edit) and the student's device (/device/device/...).
package standin.server;

import com.google.gson.JsonObject;

import standin.server.SchoolServer.Code;
import standin.server.SchoolServer.Reply;
import standin.server.SchoolServer.Request;

final class SchoolEndpoints {
    private SchoolEndpoints() {
    }

    static void register(SchoolServer server, final Store store) {
        server.route("/school/parent/edit", true, r -> editSelf(r, false));
        server.route("/school/teacher/edit", true, r -> {
            Reply reply = editSelf(r, true);
            if (!Code.SUCCESS.code.equals(reply.code)) return reply;
            if (r.str("jobNumber") != null) r.user.addProperty("jobNumber", r.str("jobNumber"));
            if (r.str("type") != null) r.user.addProperty("type", r.integer("type", 0));
            if (r.str("category") != null) r.user.addProperty("category", r.integer("category", 0));
            return reply;
        });

        // StuDeviceInfo: the student's device, its newest location, its steps and the newest temperature.
        server.route("/device/device/queryStuDeviceInfo", true, r -> {
            String studentId = r.str("studentId");
            Reply refused = store.refusedStudent(r.user, studentId);
            if (refused != null) return refused;
            JsonObject device = store.deviceOf(studentId);
            if (device == null) return Reply.fail(Code.DEVICE_DOES_NOT_EXIST);
            String deviceId = Store.text(device, "id");

            JsonObject out = new JsonObject();
            out.add("device", MonitorEndpoints.deviceView(device));

            JsonObject location = newest(store.deviceLocations.values(), "deviceId", deviceId, "createTime");
            if (location != null) out.add("deviceLocation", MonitorEndpoints.location(location));

            JsonObject steps = new JsonObject();
            steps.addProperty("steps", device.has("steps") ? device.get("steps").getAsInt() : 0);
            out.add("deviceSteps", steps);

            JsonObject temperature = newest(store.temperatures.values(), "userId", studentId, "temperatureTime");
            if (temperature != null) {
                JsonObject t = new JsonObject();
                t.addProperty("temperature", temperature.get("temperature").getAsFloat());
                t.addProperty("temperatureTime", Store.text(temperature, "temperatureTime"));
                out.add("userTemperature", t);
            }
            return Reply.ok(out);
        });
    }

    /**
     * The logged-in adult edits its own profile: id must be its own (and of the right kind), name
     * not blank; gender 0 woman / 1 man. getUserInfo then shows the new name and gender.
     */
    private static Reply editSelf(Request r, boolean teacher) {
        String id = r.str("id");
        String name = r.str("name");
        if (id == null || name == null || name.trim().isEmpty()) return Reply.fail(Code.PARAM_ERROR);
        if (!id.equals(Store.text(r.user, "id")) || Store.isTeacher(r.user) != teacher) {
            return Reply.fail(Code.HAVE_NO_PRIVILEGE);
        }
        String gender = null;
        if (r.str("gender") != null) {
            int g = r.integer("gender", -1);
            if (g != 0 && g != 1) return Reply.fail(Code.PARAM_ERROR);
            gender = g == 1 ? "MAN" : "WOMAN";
        }
        r.user.addProperty("name", name.trim());
        if (gender != null) r.user.addProperty("gender", gender);
        return Reply.ok("");
    }

    /** A parent deals with its own children, a teacher with the students of its classes. */
    static boolean dealsWith(Store store, JsonObject user, String studentId) {
        if (!Store.isTeacher(user)) return Store.texts(user, "studentIds").contains(studentId);
        JsonObject student = store.students.get(studentId);
        return student != null && Store.texts(user, "classIds").contains(Store.text(student, "classId"));
    }

    /** The item whose key equals value with the greatest time ("yyyy-MM-dd HH:mm:ss" sorts as text), or null. */
    static JsonObject newest(Iterable<JsonObject> items, String key, String value, String timeKey) {
        JsonObject best = null;
        for (JsonObject o : items) {
            if (!value.equals(Store.text(o, key))) continue;
            if (best == null || Store.text(o, timeKey).compareTo(Store.text(best, timeKey)) > 0) best = o;
        }
        return best;
    }
}
