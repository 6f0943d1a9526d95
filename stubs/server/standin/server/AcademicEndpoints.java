// Endpoints of the stand-in school server for exams and scores (/school/schoolReport/...), evaluations, class schedules, course ware (and GET /courseWare/<file>) and the school and teacher look-ups; data from academic.json.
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
import java.util.Locale;
import java.util.Map;
import java.util.function.ToDoubleFunction;

/**
 * Tables of academic.json: exams {id, title, examDate, semester 1/2, classIds (the classes that
 * sat it), courses [{course, fullScore}]}; scores {examId, studentId, classId, scores {course:
 * score}} (one row a pupil an exam; pupils of other classes of the grade need not be in the
 * store); evaluations {studentId, teacherId, semester, teacherEvaluation, parentId,
 * parentEvaluation, createTime}; courseWares {course, title, typeName, remark, icon, fileName,
 * teacherId, classIds, createTime}; classSchedules {id = class id, content, courseTimeList},
 * which become the classScheduleTable of the store's class records.
 */
final class AcademicEndpoints {
    private static final int BANDS = 10;

    private AcademicEndpoints() {
    }

    static void register(final SchoolServer server, final Store store) {
        store.load("/standin/academic.json");
        for (JsonObject schedule : store.table("classSchedules").values()) {
            JsonObject clazz = store.classes.get(Store.text(schedule, "id"));
            if (clazz == null) continue;
            JsonObject table = schedule.deepCopy();
            table.remove("id");
            clazz.add("classScheduleTable", table);
        }
        registerReports(server, store);
        registerEvaluations(server, store);
        registerLookups(server, store);

        // CourseWare of the student's class, or of every class of the caller; title filters by part of the title.
        server.route("/school/courseWare/getPage", true, r -> {
            List<String> classIds = new ArrayList<String>();
            String studentId = r.str("studentId");
            if (studentId != null) {
                Reply refused = store.refusedStudent(r.user, studentId);
                if (refused != null) return refused;
                classIds.add(Store.text(store.students.get(studentId), "classId"));
            } else {
                classIds.addAll(store.classIdsOf(r.user));
            }
            String title = r.str("title") == null ? "" : r.str("title").toLowerCase(Locale.ROOT);
            List<JsonObject> items = new ArrayList<JsonObject>();
            for (JsonObject c : newestFirst(store.table("courseWares").values())) {
                if (Collections.disjoint(classIds, Store.texts(c, "classIds"))) continue;
                if (!Store.text(c, "title").toLowerCase(Locale.ROOT).contains(title)) continue;
                JsonObject out = dated(c);
                for (String key : new String[]{"course", "title", "typeName", "remark"}) out.addProperty(key, Store.text(c, key));
                out.addProperty("typeUrl", server.baseUrl() + "/files/" + Store.text(c, "icon"));
                out.addProperty("url", server.baseUrl() + "/courseWare/" + Store.text(c, "fileName"));
                out.add("teacher", adult(store, Store.text(c, "teacherId")));
                items.add(out);
            }
            return Reply.ok(page(r, items));
        });
        server.download("/courseWare/", name -> {
            for (JsonObject c : store.table("courseWares").values()) {
                if (name.equals(Store.text(c, "fileName"))) return AppEndpoints.bytes(name);
            }
            return null;
        });

        // ClassInformation (with its classScheduleTable) of each class of the caller.
        server.route("/school/class/getClassScheduleTable", true, r -> {
            JsonArray out = new JsonArray();
            for (String classId : store.classIdsOf(r.user)) {
                JsonObject clazz = store.classInfo(classId);
                if (clazz != null) out.add(clazz);
            }
            return Reply.ok(out);
        });
    }

    // ---- exams and scores ----

    private static void registerReports(SchoolServer server, final Store store) {
        // Page<Exam> of a year and semester, newest first: a student's exams with the student's total,
        // or a class's exams with the class's average total.
        server.route("/school/schoolReport/getExamDataList", true, r -> {
            String studentId = r.str("studentId");
            String classId = r.str("classId");
            if (studentId != null) {
                Reply refused = store.refusedStudent(r.user, studentId);
                if (refused != null) return refused;
                classId = Store.text(store.students.get(studentId), "classId");
            } else if (classId == null) {
                return Reply.fail(Code.PARAM_ERROR);
            } else if (!store.classIdsOf(r.user).contains(classId)) {
                return Reply.fail(Code.HAVE_NO_PRIVILEGE);
            }
            List<JsonObject> exams = new ArrayList<JsonObject>();
            for (JsonObject exam : store.table("exams").values()) {
                if (inTerm(exam, r) && Store.texts(exam, "classIds").contains(classId)) exams.add(exam);
            }
            Collections.sort(exams, (a, b) -> Store.text(b, "examDate").compareTo(Store.text(a, "examDate")));
            List<JsonObject> items = new ArrayList<JsonObject>();
            for (JsonObject exam : exams) {
                List<JsonObject> rows = scores(store, exam, null);
                double total;
                if (studentId != null) {
                    JsonObject row = rowOf(rows, studentId);
                    if (row == null) continue;
                    total = score(row, null);
                } else {
                    total = average(scores(store, exam, classId), null);
                }
                JsonObject out = new JsonObject();
                out.addProperty("title", Store.text(exam, "title"));
                out.addProperty("totalScore", total);
                out.addProperty("semester", "SEMESTER_" + exam.get("semester").getAsInt());
                out.add("classInformation", store.classInfo(classId));
                out.addProperty("examDate", Store.text(exam, "examDate"));
                items.add(out);
            }
            return Reply.ok(page(r, items));
        });

        // Report of a student: total, ranks by total in the class and in all who sat the exam, each course's score.
        server.route("/school/schoolReport/getStudentSchoolReportDataList", true, r -> {
            Reply refused = store.refusedStudent(r.user, r.str("studentId"));
            if (refused != null) return refused;
            JsonObject row = studentRow(store, r);
            if (row == null) return Reply.fail(Code.PARAM_ERROR);
            JsonObject exam = store.table("exams").get(Store.text(row, "examId"));
            JsonObject out = report(exam, score(row, null), "schoolReports", "score", course -> score(row, course));
            out.addProperty("classRank", rank(scores(store, exam, Store.text(row, "classId")), score(row, null)));
            out.addProperty("gradeRank", rank(scores(store, exam, null), score(row, null)));
            return Reply.ok(out);
        });

        // Report of a class: its average total, the rank of that average among the classes that sat the
        // exam, each course's class average.
        server.route("/school/schoolReport/getClassExamData", true, r -> {
            String classId = r.str("classId");
            if (classId == null) return Reply.fail(Code.PARAM_ERROR);
            if (!store.classIdsOf(r.user).contains(classId)) return Reply.fail(Code.HAVE_NO_PRIVILEGE);
            JsonObject exam = exam(store, r, classId);
            List<JsonObject> rows = exam == null ? new ArrayList<JsonObject>() : scores(store, exam, classId);
            if (rows.isEmpty()) return Reply.fail(Code.PARAM_ERROR);
            double average = average(rows, null);
            JsonObject out = report(exam, average, "classSchoolReportData", "averageScore", course -> average(rows, course));
            List<Double> averages = new ArrayList<Double>();
            for (String other : Store.texts(exam, "classIds")) {
                List<JsonObject> otherRows = scores(store, exam, other);
                if (!otherRows.isEmpty()) averages.add(average(otherRows, null));
            }
            out.addProperty("gradeRank", rankOf(averages, average));
            return Reply.ok(out);
        });

        // Analyse of a student's score (a course's, or the total without course) against the class
        // (type 0) or all who sat the exam (type 1): counts, both averages, the score band and the
        // distribution over ten bands of the full score.
        server.route("/school/schoolReport/analysisStudentSchoolReport", true, r -> {
            Reply refused = store.refusedStudent(r.user, r.str("studentId"));
            if (refused != null) return refused;
            JsonObject row = studentRow(store, r);
            String course = r.str("course");
            int type = r.integer("type", -1);
            if (row == null || (type != 0 && type != 1)) return Reply.fail(Code.PARAM_ERROR);
            JsonObject exam = store.table("exams").get(Store.text(row, "examId"));
            double full = 0;
            for (JsonElement c : exam.getAsJsonArray("courses")) {
                JsonObject o = c.getAsJsonObject();
                if (course == null || course.equals(Store.text(o, "course"))) full += o.get("fullScore").getAsDouble();
            }
            if (full == 0) return Reply.fail(Code.PARAM_ERROR);
            List<JsonObject> classRows = scores(store, exam, Store.text(row, "classId"));
            List<JsonObject> gradeRows = scores(store, exam, null);
            double mine = score(row, course);
            int[] counts = new int[BANDS];
            for (JsonObject other : type == 0 ? classRows : gradeRows) counts[band(score(other, course), full)]++;
            JsonArray distribution = new JsonArray();
            for (int i = 0; i < BANDS; i++) {
                JsonObject d = new JsonObject();
                d.addProperty("section", section(i, full));
                d.addProperty("count", counts[i]);
                distribution.add(d);
            }
            JsonObject out = new JsonObject();
            out.addProperty("section", section(band(mine, full), full));
            out.addProperty("classStudentCount", classRows.size());
            out.addProperty("gradeStudentCount", gradeRows.size());
            out.addProperty("totalScore", mine);
            out.addProperty("classAverageScore", average(classRows, course));
            out.addProperty("gradeAverageScore", average(gradeRows, course));
            out.add("distributionDataRespList", distribution);
            return Reply.ok(out);
        });
    }

    /** Whether the exam is of the year (of its date) and semester sent. */
    private static boolean inTerm(JsonObject exam, Request r) {
        return Store.text(exam, "examDate").startsWith(r.str("year") + "-")
                && exam.get("semester").getAsInt() == r.integer("semester", 0);
    }

    /** The exam of the year, semester and title sent that the class sat, or null. */
    private static JsonObject exam(Store store, Request r, String classId) {
        for (JsonObject exam : store.table("exams").values()) {
            if (inTerm(exam, r) && Store.text(exam, "title").equals(r.str("title"))
                    && Store.texts(exam, "classIds").contains(classId)) return exam;
        }
        return null;
    }

    /** The score row of the student sent in the exam sent (year, semester, title), or null. */
    private static JsonObject studentRow(Store store, Request r) {
        String studentId = r.str("studentId");
        JsonObject exam = exam(store, r, Store.text(store.students.get(studentId), "classId"));
        return exam == null ? null : rowOf(scores(store, exam, null), studentId);
    }

    /** The exam's score rows, of one class or (classId null) of all who sat it. */
    private static List<JsonObject> scores(Store store, JsonObject exam, String classId) {
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonObject row : store.table("scores").values()) {
            if (Store.text(row, "examId").equals(Store.text(exam, "id"))
                    && (classId == null || classId.equals(Store.text(row, "classId")))) rows.add(row);
        }
        return rows;
    }

    private static JsonObject rowOf(List<JsonObject> rows, String studentId) {
        for (JsonObject row : rows) {
            if (studentId.equals(Store.text(row, "studentId"))) return row;
        }
        return null;
    }

    /** A row's score of that course, or its total when course is null. */
    private static double score(JsonObject row, String course) {
        double sum = 0;
        for (Map.Entry<String, JsonElement> e : row.getAsJsonObject("scores").entrySet()) {
            if (course == null || course.equals(e.getKey())) sum += e.getValue().getAsDouble();
        }
        return sum;
    }

    /** Average to one decimal (0 for no rows). */
    private static double average(List<JsonObject> rows, String course) {
        if (rows.isEmpty()) return 0;
        double sum = 0;
        for (JsonObject row : rows) sum += score(row, course);
        return Math.round(sum * 10 / rows.size()) / 10.0;
    }

    /** 1 + the number of rows whose total is higher. */
    private static int rank(List<JsonObject> rows, double total) {
        List<Double> totals = new ArrayList<Double>();
        for (JsonObject row : rows) totals.add(score(row, null));
        return rankOf(totals, total);
    }

    private static int rankOf(List<Double> values, double value) {
        int rank = 1;
        for (double v : values) {
            if (v > value) rank++;
        }
        return rank;
    }

    private static int band(double score, double full) {
        return Math.max(0, Math.min(BANDS - 1, (int) (score * BANDS / full)));
    }

    private static String section(int band, double full) {
        return Math.round(full * band / BANDS) + "-" + Math.round(full * (band + 1) / BANDS);
    }

    /** Report without ranks: title, examDate, totalScore, totalFullScore and each course with its score under scoreKey. */
    private static JsonObject report(JsonObject exam, double totalScore, String listKey, String scoreKey, ToDoubleFunction<String> scoreOf) {
        double totalFull = 0;
        for (JsonElement c : exam.getAsJsonArray("courses")) totalFull += c.getAsJsonObject().get("fullScore").getAsDouble();
        JsonArray courses = new JsonArray();
        for (JsonElement c : exam.getAsJsonArray("courses")) {
            JsonObject out = new JsonObject();
            out.addProperty("course", Store.text(c.getAsJsonObject(), "course"));
            out.addProperty(scoreKey, scoreOf.applyAsDouble(Store.text(out, "course")));
            out.addProperty("fullScore", c.getAsJsonObject().get("fullScore").getAsDouble());
            out.addProperty("totalFullScore", (int) totalFull);
            courses.add(out);
        }
        JsonObject out = new JsonObject();
        out.addProperty("title", Store.text(exam, "title"));
        out.addProperty("examDate", Store.text(exam, "examDate"));
        out.addProperty("totalScore", totalScore);
        out.addProperty("totalFullScore", (int) totalFull);
        out.add(listKey, courses);
        return out;
    }

    // ---- evaluations ----

    private static void registerEvaluations(SchoolServer server, final Store store) {
        final Map<String, JsonObject> evaluations = store.table("evaluations");

        // Page<Evaluation>, newest first: of the student sent, or of every student the caller deals with.
        server.route("/school/evaluation/getPage", true, r -> {
            String studentId = r.str("studentId");
            if (studentId != null) {
                Reply refused = store.refusedStudent(r.user, studentId);
                if (refused != null) return refused;
            }
            List<JsonObject> items = new ArrayList<JsonObject>();
            for (JsonObject e : newestFirst(evaluations.values())) {
                String of = Store.text(e, "studentId");
                if (studentId == null ? SchoolEndpoints.dealsWith(store, r.user, of) : studentId.equals(of)) {
                    items.add(evaluation(store, e));
                }
            }
            return Reply.ok(page(r, items));
        });

        // A teacher's evaluation of a student for a semester: the record of that student and semester is
        // written again, or a new one made.
        server.route("/school/evaluation/teacherEvaluate", true, r -> {
            if (!Store.isTeacher(r.user)) return Reply.fail(Code.HAVE_NO_PRIVILEGE);
            String semester = r.str("semester");
            String text = r.str("teacherEvaluation");
            if (blank(semester) || blank(text)) return Reply.fail(Code.PARAM_ERROR);
            String studentId = r.str("studentId");
            Reply refused = store.refusedStudent(r.user, studentId);
            if (refused != null) return refused;
            JsonObject e = null;
            for (JsonObject other : evaluations.values()) {
                if (studentId.equals(Store.text(other, "studentId")) && semester.equals(Store.text(other, "semester"))) e = other;
            }
            String now = Store.now();
            if (e == null) {
                e = new JsonObject();
                e.addProperty("id", MessageEndpoints.newId(evaluations));
                e.addProperty("studentId", studentId);
                e.addProperty("semester", semester);
                e.addProperty("createTime", now);
                evaluations.put(Store.text(e, "id"), e);
            }
            e.addProperty("teacherId", Store.text(r.user, "id"));
            e.addProperty("teacherEvaluation", text);
            e.addProperty("updateTime", now);
            return Reply.ok(Store.text(e, "id"));
        });

        // A parent's answer to the evaluation of one of its children.
        server.route("/school/evaluation/parentEvaluate", true, r -> {
            if (Store.isTeacher(r.user)) return Reply.fail(Code.HAVE_NO_PRIVILEGE);
            JsonObject e = evaluations.get(String.valueOf(r.str("id")));
            String studentId = r.str("studentId");
            String text = r.str("parentEvaluation");
            if (e == null || blank(text) || !Store.text(e, "studentId").equals(studentId)) return Reply.fail(Code.PARAM_ERROR);
            Reply refused = store.refusedStudent(r.user, studentId);
            if (refused != null) return refused;
            e.addProperty("parentId", Store.text(r.user, "id"));
            e.addProperty("parentEvaluation", text);
            e.addProperty("updateTime", Store.now());
            return Reply.ok("");
        });

        // A teacher deletes an evaluation of a student of its classes.
        server.route("/school/evaluation/delete", true, r -> {
            JsonObject e = evaluations.get(String.valueOf(r.str("id")));
            if (e == null) return Reply.fail(Code.PARAM_ERROR);
            if (!Store.isTeacher(r.user) || !SchoolEndpoints.dealsWith(store, r.user, Store.text(e, "studentId"))) {
                return Reply.fail(Code.HAVE_NO_PRIVILEGE);
            }
            evaluations.remove(Store.text(e, "id"));
            return Reply.ok("");
        });
    }

    /** Evaluation: semester, both texts, student, teacher and parent (Teacher / Parent objects). */
    private static JsonObject evaluation(Store store, JsonObject e) {
        JsonObject out = dated(e);
        out.addProperty("updateTime", e.has("updateTime") ? Store.text(e, "updateTime") : Store.text(e, "createTime"));
        for (String key : new String[]{"semester", "teacherEvaluation", "parentEvaluation"}) {
            if (e.has(key)) out.addProperty(key, Store.text(e, key));
        }
        out.add("student", store.student(Store.text(e, "studentId")));
        out.add("teacher", adult(store, Store.text(e, "teacherId")));
        if (e.has("parentId")) out.add("parent", adult(store, Store.text(e, "parentId")));
        return out;
    }

    // ---- schools, students and teachers ----

    private static void registerLookups(SchoolServer server, final Store store) {
        // Page<School> whose name holds the name sent.
        server.route("/school/school/getPage", true, r -> {
            List<JsonObject> items = new ArrayList<JsonObject>();
            for (String schoolId : store.schools.keySet()) {
                JsonObject school = store.school(schoolId);
                if (Store.nameHolds(school, r.str("name"))) items.add(school);
            }
            return Reply.ok(page(r, items));
        });

        // The students of a class of the caller.
        server.route("/school/student/getClassStudents", true, r -> {
            String classId = r.str("classId");
            if (classId == null) return Reply.fail(Code.PARAM_ERROR);
            if (!store.classIdsOf(r.user).contains(classId)) return Reply.fail(Code.HAVE_NO_PRIVILEGE);
            JsonArray out = new JsonArray();
            for (JsonObject s : store.students.values()) {
                if (classId.equals(Store.text(s, "classId"))) out.add(store.student(Store.text(s, "id")));
            }
            return Reply.ok(withoutTables(out));
        });

        // Page<Teacher> of the school whose name holds the name sent.
        server.route("/school/teacher/getPage", true, r -> {
            List<JsonObject> items = new ArrayList<JsonObject>();
            for (JsonObject u : store.users.values()) {
                if (!Store.isTeacher(u)) continue;
                JsonObject teacher = adult(store, Store.text(u, "id"));
                if (Store.text(teacher, "schoolId").equals(r.str("schoolId")) && Store.nameHolds(teacher, r.str("name"))) items.add(teacher);
            }
            return Reply.ok(page(r, items));
        });
    }

    // ---- shared ----

    /** A parent or teacher as its Parent / Teacher object (the otherData of getUserInfo); {} when unknown. */
    private static JsonObject adult(Store store, String userId) {
        JsonObject user = store.users.get(userId);
        return user == null ? new JsonObject() : store.userInfo(user, "").getAsJsonObject("otherData");
    }

    /** A new object with the record's id, createTime and updateTime (= createTime). */
    private static JsonObject dated(JsonObject record) {
        JsonObject out = new JsonObject();
        out.addProperty("id", Store.text(record, "id"));
        out.addProperty("createTime", Store.text(record, "createTime"));
        out.addProperty("updateTime", Store.text(record, "createTime"));
        return out;
    }

    private static List<JsonObject> newestFirst(Iterable<JsonObject> records) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject o : records) out.add(o);
        Collections.sort(out, Comparator.comparing((JsonObject o) -> Store.text(o, "createTime")).reversed());
        return out;
    }

    /** Page of the items without their classes' timetables. */
    static JsonObject page(Request r, List<JsonObject> items) {
        JsonArray stripped = new JsonArray();
        for (JsonObject item : items) stripped.add(withoutTables(item));
        return SchoolServer.page(stripped, r);
    }

    /**
     * The element without the classScheduleTable strings of the classes in it: the app parses them
     * only where getUserInfo and getClassScheduleTable are read (elsewhere a string there fails the
     * whole parse).
     */
    private static <T extends JsonElement> T withoutTables(T element) {
        if (element.isJsonArray()) {
            for (JsonElement e : element.getAsJsonArray()) withoutTables(e);
        } else if (element.isJsonObject()) {
            element.getAsJsonObject().remove("classScheduleTable");
            for (Map.Entry<String, JsonElement> e : element.getAsJsonObject().entrySet()) withoutTables(e.getValue());
        }
        return element;
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }
}
