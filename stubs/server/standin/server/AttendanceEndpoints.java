// Endpoints of the stand-in school server for attendance (/device/attendance/..., /device/attendanceRate/..., /device/deviceAttendanceMessage/...) and roll call (/device/communicate/...).
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import standin.server.SchoolServer.Code;
import standin.server.SchoolServer.Reply;
import standin.server.SchoolServer.Request;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Tables of /standin/attendance.json:
 * attendances: id, userId (a student's or a teacher's), type (1 entry / 2 leave), status (1 normal,
 * 2 late, 3 leave early, 4 truancy, 5 on leave), time and, for a leave, until (its end time);
 * homeRecords: id, studentId, type (1 arrive / 2 leave home), time;
 * rollCalls: id, classId, time, results [{studentId, status (0 absent / 1 present), remark}].
 * The seed dates a row by "day" (days before the server starts) or "date" (yyyy-MM-dd); on load each
 * row gets its full time (attendanceTime, endTime, createTime, startRollCallTime: yyyy-MM-dd HH:mm:ss).
 * A school record is a gate pass: an attendance of status 1-3.
 */
final class AttendanceEndpoints {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /** Statuses from the most to the least notable: a day's status is its most notable one. */
    private static final int[] NOTABLE = {4, 5, 3, 2, 1};
    private static final int NORMAL = 1, TRUANCY = 4;

    private AttendanceEndpoints() {
    }

    static void register(SchoolServer server, final Store store) {
        store.load("/standin/attendance.json");
        LocalDate start = LocalDate.now();
        for (JsonObject a : store.table("attendances").values()) {
            a.addProperty("attendanceTime", dated(a, "time", start));
            a.addProperty("endTime", dated(a, a.has("until") ? "until" : "time", start));
        }
        for (JsonObject h : store.table("homeRecords").values()) h.addProperty("createTime", dated(h, "time", start));
        for (JsonObject c : store.table("rollCalls").values()) c.addProperty("startRollCallTime", dated(c, "time", start));

        // Attendance of a student between startTime and endTime, newest first.
        server.route("/device/attendance/queryStudentAttendance", true, r -> {
            Reply denied = store.refusedStudent(r.user, r.str("studentId"));
            if (denied != null) return denied;
            LocalDateTime from = parse(r.str("startTime")), to = parse(r.str("endTime"));
            if (from == null || to == null) return Reply.fail(Code.PARAM_ERROR);
            JsonArray out = new JsonArray();
            for (JsonObject a : records(store, r.str("studentId"), false)) {
                LocalDateTime t = time(a, "attendanceTime");
                if (!t.isBefore(from) && !t.isAfter(to)) out.add(attendance(a));
            }
            return Reply.ok(out);
        });

        // Page of a student's home arrivals and leavings.
        server.route("/device/deviceAttendanceMessage/getStudentHomeRecords", true, r -> {
            Reply denied = store.refusedStudent(r.user, r.str("studentId"));
            if (denied != null) return denied;
            List<JsonObject> items = new ArrayList<JsonObject>();
            for (JsonObject h : store.table("homeRecords").values()) {
                if (r.str("studentId").equals(Store.text(h, "studentId"))) items.add(record(h, "createTime"));
            }
            return Reply.ok(SchoolServer.page(byCreateTime(r, items), r));
        });

        // Page of a student's school entries and leavings (its gate passes).
        server.route("/device/deviceAttendanceMessage/getStudentSchoolRecords", true, r -> {
            Reply denied = store.refusedStudent(r.user, r.str("studentId"));
            if (denied != null) return denied;
            List<JsonObject> items = new ArrayList<JsonObject>();
            for (JsonObject a : records(store, r.str("studentId"), false)) {
                if (status(a) <= 3) items.add(record(a, "attendanceTime"));
            }
            return Reply.ok(SchoolServer.page(byCreateTime(r, items), r));
        });

        // Today's class: how many students have each status (no record today counts as truancy).
        server.route("/device/deviceAttendanceMessage/studentTodayApp", true, r -> {
            Reply denied = checkClass(store, r);
            if (denied != null) return denied;
            int[] counts = new int[6];
            for (int status : todayStatuses(store, r.str("classId")).values()) counts[status]++;
            return Reply.ok(totals(counts, ""));
        });

        // Today's students whose status is not normal.
        server.route("/device/deviceAttendanceMessage/studentNoNormal", true, r -> {
            Reply denied = checkClass(store, r);
            if (denied != null) return denied;
            JsonArray out = new JsonArray();
            for (Map.Entry<JsonObject, Integer> e : todayStatuses(store, r.str("classId")).entrySet()) {
                if (e.getValue() == NORMAL) continue;
                JsonObject row = store.student(Store.text(e.getKey(), "id"));
                row.addProperty("status", e.getValue());
                out.add(row);
            }
            return Reply.ok(out);
        });

        // The last 7 days (oldest first): the percentage of the class's students at school each day.
        server.route("/device/deviceAttendanceMessage/studentDiagramApp", true, r -> {
            Reply denied = checkClass(store, r);
            if (denied != null) return denied;
            List<JsonObject> students = classStudents(store, r.str("classId"));
            JsonArray out = new JsonArray();
            for (int d = 6; d >= 0; d--) {
                LocalDate day = LocalDate.now().minusDays(d);
                int present = 0;
                for (JsonObject s : students) {
                    Integer status = dayStatus(onDay(store, Store.text(s, "id"), day));
                    if (status != null && status <= 3) present++;
                }
                JsonObject rate = new JsonObject();
                rate.addProperty("rate", students.isEmpty() ? 0f : Math.round(present * 1000f / students.size()) / 10f);
                rate.addProperty("attendanceTime", day.atStartOfDay().format(TIME));
                out.add(rate);
            }
            return Reply.ok(out);
        });

        // Page of the class's students with the counts of their records of each status in choiceMonth.
        server.route("/device/deviceAttendanceMessage/studentMonthStatisticsApp", true, r -> {
            Reply denied = checkClass(store, r);
            if (denied != null) return denied;
            YearMonth month = month(r.str("choiceMonth"));
            if (month == null) return Reply.fail(Code.PARAM_ERROR);
            List<JsonObject> rows = new ArrayList<JsonObject>();
            for (JsonObject s : classStudents(store, r.str("classId"))) {
                JsonObject row = totals(counts(inMonth(store, Store.text(s, "id"), month)), "Month");
                for (Map.Entry<String, JsonElement> e : store.student(Store.text(s, "id")).entrySet()) row.add(e.getKey(), e.getValue());
                rows.add(row);
            }
            return Reply.ok(SchoolServer.page(rows, r));
        });

        // The caller's own month: totals of its records by status and the records (type 1), or one
        // record a day carrying the day's status (type 0).
        server.route("/device/attendanceRate/monthAttendance", true, r -> {
            YearMonth month = month(r.str("choiceMonth"));
            if (month == null) return Reply.fail(Code.PARAM_ERROR);
            List<JsonObject> records = inMonth(store, Store.text(r.user, "id"), month);
            JsonArray list = new JsonArray();
            if (r.integer("type", 0) == 1) {
                for (JsonObject a : records) list.add(attendance(a));
            } else {
                Map<LocalDate, List<JsonObject>> days = new LinkedHashMap<LocalDate, List<JsonObject>>();
                for (JsonObject a : records) {
                    LocalDate day = time(a, "attendanceTime").toLocalDate();
                    if (!days.containsKey(day)) days.put(day, new ArrayList<JsonObject>());
                    days.get(day).add(a);
                }
                for (List<JsonObject> day : days.values()) {
                    int status = dayStatus(day);
                    for (JsonObject a : day) {
                        if (status(a) == status) {
                            list.add(attendance(a));
                            break;
                        }
                    }
                }
            }
            JsonObject out = new JsonObject();
            out.add("monthAttendanceTotal", totals(counts(records), ""));
            out.add("monthAttendance", list);
            return Reply.ok(out);
        });

        // The caller's month: days due (days with a record), days attended (a status 1-3 that day),
        // their percentage and its rank among the users of its kind.
        server.route("/device/attendanceRate/monthAttendanceRate", true, r -> {
            YearMonth month = month(r.str("choiceMonth"));
            if (month == null) return Reply.fail(Code.PARAM_ERROR);
            int[] mine = rate(store, Store.text(r.user, "id"), month);
            float percentage = percentage(mine);
            int rank = 1;
            for (JsonObject u : store.users.values()) {
                if (u == r.user || Store.isTeacher(u) != Store.isTeacher(r.user)) continue;
                int[] theirs = rate(store, Store.text(u, "id"), month);
                if (theirs[0] > 0 && percentage(theirs) > percentage) rank++;
            }
            JsonObject out = new JsonObject();
            out.addProperty("attendanceTotal", mine[0]);
            out.addProperty("attendanceNum", mine[1]);
            out.addProperty("percentage", percentage);
            out.addProperty("rankNo", rank);
            return Reply.ok(out);
        });

        // Starts a roll call of the class now: a student answers through its badge (absent without
        // one) unless on leave today.
        server.route("/device/communicate/appClassRollCall", true, r -> {
            Reply denied = checkClass(store, r);
            if (denied != null) return denied;
            JsonArray results = new JsonArray();
            for (JsonObject s : classStudents(store, r.str("classId"))) {
                String studentId = Store.text(s, "id");
                boolean badge = false;
                for (JsonObject d : store.devices.values()) badge |= studentId.equals(Store.text(d, "studentId"));
                Integer today = dayStatus(onDay(store, studentId, LocalDate.now()));
                JsonObject result = new JsonObject();
                result.addProperty("studentId", studentId);
                result.addProperty("status", badge && (today == null || today != 5) ? 1 : 0);
                result.addProperty("remark", today != null && today == 5 ? "请假" : badge ? "" : "未绑定设备");
                results.add(result);
            }
            Map<String, JsonObject> rollCalls = store.table("rollCalls");
            int id = 0;
            for (String key : rollCalls.keySet()) id = Math.max(id, Integer.parseInt(key));
            JsonObject rollCall = new JsonObject();
            rollCall.addProperty("id", String.valueOf(id + 1));
            rollCall.addProperty("classId", r.str("classId"));
            rollCall.addProperty("startRollCallTime", LocalDateTime.now().format(TIME));
            rollCall.add("results", results);
            rollCalls.put(String.valueOf(id + 1), rollCall);
            return Reply.ok("");
        });

        // The class's latest roll call (empty data when it has none).
        server.route("/device/communicate/appGetClassRollCallReport", true, r -> {
            Reply denied = checkClass(store, r);
            if (denied != null) return denied;
            JsonObject latest = null;
            for (JsonObject c : store.table("rollCalls").values()) {
                if (r.str("classId").equals(Store.text(c, "classId")) && (latest == null
                        || Store.text(c, "startRollCallTime").compareTo(Store.text(latest, "startRollCallTime")) >= 0)) latest = c;
            }
            if (latest == null) return Reply.ok("");
            JsonArray list = new JsonArray();
            for (JsonElement e : latest.getAsJsonArray("results")) {
                JsonObject result = e.getAsJsonObject();
                JsonObject student = store.students.get(Store.text(result, "studentId"));
                JsonObject row = new JsonObject();
                row.addProperty("studentNumber", Store.text(student, "studentNumber"));
                row.addProperty("studentName", Store.text(student, "name"));
                row.addProperty("remark", Store.text(result, "remark"));
                row.addProperty("status", result.get("status").getAsInt());
                list.add(row);
            }
            JsonObject out = new JsonObject();
            out.addProperty("startRollCallTime", Store.text(latest, "startRollCallTime"));
            out.add("list", list);
            return Reply.ok(out);
        });
    }

    /** A seed row's time key on its "date", or on the day that many days before start. */
    private static String dated(JsonObject row, String timeKey, LocalDate start) {
        String date = row.has("date") ? Store.text(row, "date") : start.minusDays(row.get("day").getAsInt()).toString();
        return date + " " + Store.text(row, timeKey);
    }

    private static LocalDateTime time(JsonObject row, String key) {
        return LocalDateTime.parse(Store.text(row, key), TIME);
    }

    /** yyyy-MM-dd HH:mm:ss (a T in place of the space is taken too), or null. */
    private static LocalDateTime parse(String text) {
        try {
            return text == null ? null : LocalDateTime.parse(text.replace('T', ' '), TIME);
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    private static YearMonth month(String text) {
        try {
            return text == null ? null : YearMonth.parse(text);
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    private static int status(JsonObject attendance) {
        return attendance.get("status").getAsInt();
    }

    /** The most notable status of a day's records, or null for none. */
    private static Integer dayStatus(List<JsonObject> day) {
        for (int status : NOTABLE) {
            for (JsonObject a : day) {
                if (status(a) == status) return status;
            }
        }
        return null;
    }

    /** Null when the classId sent is one of the caller's classes, else the failure. */
    private static Reply checkClass(Store store, Request r) {
        String classId = r.str("classId");
        if (classId == null || !store.classes.containsKey(classId)) return Reply.fail(Code.PARAM_ERROR);
        return store.classIdsOf(r.user).contains(classId) ? null : Reply.fail(Code.HAVE_NO_PRIVILEGE);
    }

    /** The class's students by student number. */
    private static List<JsonObject> classStudents(Store store, String classId) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject s : store.students.values()) {
            if (classId.equals(Store.text(s, "classId"))) out.add(s);
        }
        Collections.sort(out, Comparator.comparing(s -> Store.text(s, "studentNumber")));
        return out;
    }

    /** A user's attendance records by time, newest first unless ascending. */
    private static List<JsonObject> records(Store store, String userId, boolean ascending) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject a : store.table("attendances").values()) {
            if (userId.equals(Store.text(a, "userId"))) out.add(a);
        }
        Comparator<JsonObject> byTime = Comparator.comparing(a -> Store.text(a, "attendanceTime"));
        Collections.sort(out, ascending ? byTime : byTime.reversed());
        return out;
    }

    private static List<JsonObject> onDay(Store store, String userId, LocalDate day) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject a : records(store, userId, true)) {
            if (time(a, "attendanceTime").toLocalDate().equals(day)) out.add(a);
        }
        return out;
    }

    private static List<JsonObject> inMonth(Store store, String userId, YearMonth month) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject a : records(store, userId, true)) {
            if (YearMonth.from(time(a, "attendanceTime")).equals(month)) out.add(a);
        }
        return out;
    }

    /** Each student of the class with its status today (truancy without a record). */
    private static Map<JsonObject, Integer> todayStatuses(Store store, String classId) {
        Map<JsonObject, Integer> out = new LinkedHashMap<JsonObject, Integer>();
        for (JsonObject s : classStudents(store, classId)) {
            Integer status = dayStatus(onDay(store, Store.text(s, "id"), LocalDate.now()));
            out.put(s, status == null ? TRUANCY : status);
        }
        return out;
    }

    /** {days with a record, days with a status 1-3} of a user's month. */
    private static int[] rate(Store store, String userId, YearMonth month) {
        Map<LocalDate, Boolean> days = new LinkedHashMap<LocalDate, Boolean>();
        for (JsonObject a : inMonth(store, userId, month)) {
            LocalDate day = time(a, "attendanceTime").toLocalDate();
            days.put(day, Boolean.TRUE.equals(days.get(day)) || status(a) <= 3);
        }
        int attended = 0;
        for (boolean present : days.values()) attended += present ? 1 : 0;
        return new int[]{days.size(), attended};
    }

    /** Percentage to one decimal. */
    private static float percentage(int[] rate) {
        return rate[0] == 0 ? 0f : Math.round(rate[1] * 1000f / rate[0]) / 10f;
    }

    /** Records per status, indexed by status. */
    private static int[] counts(List<JsonObject> records) {
        int[] counts = new int[6];
        for (JsonObject a : records) counts[status(a)]++;
        return counts;
    }

    /** StatisticsTotal under its plain names or those with a suffix (e.g. normalMonth). */
    private static JsonObject totals(int[] counts, String suffix) {
        JsonObject out = new JsonObject();
        out.addProperty("normal" + suffix, counts[1]);
        out.addProperty("late" + suffix, counts[2]);
        out.addProperty("leaveEarly" + suffix, counts[3]);
        out.addProperty("truancy" + suffix, counts[4]);
        out.addProperty("leave" + suffix, counts[5]);
        return out;
    }

    /** Attendance: its times (upload = attendance; start to end for a leave), type and status. */
    private static JsonObject attendance(JsonObject a) {
        JsonObject out = new JsonObject();
        out.addProperty("id", Store.text(a, "id"));
        out.addProperty("uploadTime", Store.text(a, "attendanceTime"));
        out.addProperty("attendanceTime", Store.text(a, "attendanceTime"));
        out.addProperty("startTime", Store.text(a, "attendanceTime"));
        out.addProperty("endTime", Store.text(a, "endTime"));
        out.addProperty("type", a.get("type").getAsInt());
        out.addProperty("status", status(a));
        return out;
    }

    /** HomeSchoolRecord: id, createTime (and updateTime) from that key, type. */
    private static JsonObject record(JsonObject row, String timeKey) {
        JsonObject out = new JsonObject();
        out.addProperty("id", Store.text(row, "id"));
        out.addProperty("createTime", Store.text(row, timeKey));
        out.addProperty("updateTime", Store.text(row, timeKey));
        out.addProperty("type", row.get("type").getAsInt());
        return out;
    }

    /** The items by createTime: newest first unless isOrderByCreateTime. */
    private static List<JsonObject> byCreateTime(Request r, List<JsonObject> items) {
        Comparator<JsonObject> byTime = Comparator.comparing(o -> Store.text(o, "createTime"));
        Collections.sort(items, "true".equals(r.str("isOrderByCreateTime")) ? byTime : byTime.reversed());
        return items;
    }
}
