/*
 * Student record with a student number, photo fields and a lazily created class. Its helpers
 * normalize server maps and build one display line per student.
 */
package com.calmeren.school.entity.people;

import android.content.Context;
import android.text.TextUtils;

import com.calmeren.school.R;
import com.calmeren.school.entity.server.ClassInformation;
import com.calmeren.school.entity.server.Image;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Student extends People {
    public static final String KEY_STUDENT = "student";
    public static final String KEY_STUDENTS = "students";
    public static final String KEY_STUDENT_ID = "studentId";
    public static final String KEY_STUDENT_NAME = "studentName";
    public static final String KEY_STUDENT_NUMBER = "studentNumber";
    public static final String KEY_STU_ID = "stuId";

    private String studentNumber = "";
    public String imgUrl;
    private ClassInformation clazz;
    public Image userImg = new Image();

    public Student() {
    }

    /**
     * 创建学生
     *
     * @param id 学生编号
     */
    public Student(String id) {
        // Sets only the id. The name keeps its "" default and the student number stays "".
        this.id = id;
    }

    /**
     * 转换服务器数据
     *
     * @param map 服务器数据
     * @return 学生数据
     */
    public static Map adaptiveServer(Map map) {
        if (map == null)
            return new HashMap();
        // A missing "clazz" entry passes null on. The helper's return value is not used, and the
        // same map object is returned.
        ClassInformation.adaptiveServer(((Map) map.get("clazz")));
        return map;
    }

    /**
     * 获得学生信息列表
     *
     * @param context 上下文
     * @param list    学生列表
     * @return 列表
     */
    public static List<String> getMsgList(Context context, List<Student> list) {
        // A null list yields an empty result. Otherwise the output keeps the input order, with one
        // getMsg line per student.
        List<String> msgList = new ArrayList<>();
        if (list == null)
            return msgList;
        for (Student student : list) {
            msgList.add(student.getMsg(context));
        }
        return msgList;
    }

    public ClassInformation getClazz() {
        // Created on first read and kept, so callers can change the returned object directly.
        if (clazz == null)
            clazz = new ClassInformation();
        return clazz;
    }

    /**
     * 获得学生信息
     *
     * @param context 上下文
     * @return 信息
     */
    public String getMsg(Context context) {
        // For name "Li" and number "12" this gives "Li (<label>: 12)", where the label is the
        // hint_student_number_2 string from the context.
        return getName() + " (" + context.getString(R.string.hint_student_number_2) + ": " + getStudentNumber() + ")";
    }

    /**
     * 获得学号
     *
     * @return 学号
     */
    public String getStudentNumber() {
        return studentNumber;
    }

    /**
     * 设置学号
     *
     * @param studentNumber 学号
     * @return 是否成功
     */
    public boolean setStudentNumber(String studentNumber) {
        // Null or empty numbers are refused, which leaves the previous value and returns false.
        if (TextUtils.isEmpty(studentNumber))
            return false;
        this.studentNumber = studentNumber;
        return true;
    }
}
