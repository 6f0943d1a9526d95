/*
 * Fetches exam report data from "/school/schoolReport/": a per-student analysis, class-wide exam
 * data, a paged exam list and a student's report list. Each public method wraps a private request
 * method in Observable.create, so the blocking requestSync call runs on subscription. Its response
 * goes to handleResponse under the action name. Exams are identified by year and the semester's
 * value, and by title in every request except the paged list.
 */
package app.api.school;

import android.text.TextUtils;

import com.calmeren.school.application.MyApplication;
import com.calmeren.school.entity.people.Student;
import com.calmeren.school.entity.server.Exam;
import com.calmeren.school.entity.server.RequestPage;
import com.calmeren.school.entity.server.SimpleResponses;
import com.calmeren.school.entity.server.achievement.Analyse;
import com.calmeren.school.entity.server.achievement.CourseReport;

import app.support.JsonUtils;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.HashMap;
import java.util.Map;

/**
 * 成绩单相关服务
 */
public class ExamReportService extends SchoolBaseService {

    private void requestAnalysisReport(Student student, Exam exam, Analyse.Type type,
                                       CourseReport courseReport, ObservableEmitter emitter) {
        // The student, the exam, its semester and the type must all be non-null, since their
        // fields are read without checks.
        Map<String, Object> map = new HashMap<>();
        map.put("studentId", student.getId());
        map.put("year", exam.getYear());
        map.put("semester", exam.getSemester().value);
        map.put("title", exam.title);
        map.put("type", type.value);
        // The course key is optional: with a null course report, the request carries only the
        // student, exam and type fields.
        if (courseReport != null) {
            map.put("course", courseReport.course);
        }

        String json = JsonUtils.getInstance().getGson().toJson(map);
        SimpleResponses responses = MyApplication.httpApi.requestSync(json, "/school/schoolReport/",
                "analysisStudentSchoolReport");
        handleResponse("analysisStudentSchoolReport", responses, emitter);
    }

    private void requestClassExamData(Exam exam, ObservableEmitter emitter) {
        Map<String, Object> map = new HashMap<>();
        // This request needs exam.classInformation with an id, because classId is put without a
        // check.
        map.put("classId", exam.classInformation.getId());
        map.put("year", exam.getYear());
        map.put("semester", exam.getSemester().value);
        map.put("title", exam.title);

        String json = JsonUtils.getInstance().getGson().toJson(map);
        SimpleResponses responses = MyApplication.httpApi.requestSync(json, "/school/schoolReport/",
                "getClassExamData");
        handleResponse("getClassExamData", responses, emitter);
    }

    private void requestExamDataList(RequestPage requestPage, Exam exam, Student student,
                                     ObservableEmitter emitter) {
        // No title is sent here, so the list is filtered by year and semester plus the optional
        // student and class.
        Map<String, Object> map = toMap(requestPage);
        map.put("year", exam.getYear());
        map.put("semester", exam.getSemester().value);
        if (student != null) {
            map.put("studentId", student.getId());
        }
        // TextUtils.isEmpty treats null and "" alike, so an exam whose class has no id skips the
        // class filter; classInformation itself must still be non-null.
        if (!TextUtils.isEmpty(exam.classInformation.getId())) {
            map.put("classId", exam.classInformation.getId());
        }

        String json = JsonUtils.getInstance().getGson().toJson(map);
        SimpleResponses responses = MyApplication.httpApi.requestSync(json, "/school/schoolReport/",
                "getExamDataList");
        handleResponse("getExamDataList", responses, emitter);
    }

    private void requestStudentReportList(Student student, Exam exam, ObservableEmitter emitter) {
        Map<String, Object> map = new HashMap<>();
        map.put("studentId", student.getId());
        map.put("year", exam.getYear());
        map.put("semester", exam.getSemester().value);
        map.put("title", exam.title);

        String json = JsonUtils.getInstance().getGson().toJson(map);
        SimpleResponses responses = MyApplication.httpApi.requestSync(json, "/school/schoolReport/",
                "getStudentSchoolReportDataList");
        handleResponse("getStudentSchoolReportDataList", responses, emitter);
    }

    public Observable<SimpleResponses> analyseReport(Exam exam, CourseReport courseReport,
                                              Student student, Analyse.Type type) {
        // Arguments are reordered for the private method (student, exam, type, courseReport); keep
        // the mapping when changing either signature.
        return Observable.create(emitter -> requestAnalysisReport(student, exam, type, courseReport, emitter));
    }

    public Observable<SimpleResponses> getClassExamData(Exam exam) {
        return Observable.create(emitter -> requestClassExamData(exam, emitter));
    }

    public Observable<SimpleResponses> getExamDataList(RequestPage requestPage, Exam exam, Student student) {
        return Observable.create(emitter -> requestExamDataList(requestPage, exam, student, emitter));
    }

    public Observable<SimpleResponses> getStudentReportList(Exam exam, Student student) {
        // The same reordering applies here: the public method takes exam first and the private one
        // takes student first.
        return Observable.create(emitter -> requestStudentReportList(student, exam, emitter));
    }
}
