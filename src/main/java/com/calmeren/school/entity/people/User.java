/*
 * Account record for a user: credentials, contact data, user type, the linked students, and a raw
 * JSON string of type-specific data. adaptiveServer reshapes a server map so that its "otherData"
 * object becomes that JSON string. getOtherData parses the string lazily into the Teacher or
 * Parent held on the object, and setOtherDataString drops both so the next read parses again. The
 * first entry of the student list counts as the selected student, and the setSelectStudent methods
 * reorder the list to change it.
 */
package com.calmeren.school.entity.people;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.calmeren.school.R;
import com.calmeren.school.entity.server.ServerBaseData;

import app.support.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class User extends ServerBaseData {
    public static final String KEY_USER_ID = "userId";
    public static final String KEY_NEW_PASSWORD = "newPassword";
    public static final String KEY_PASSWORD = "password";
    public static final String KEY_VERIFICATION_CODE = "verificationCode";
    public static final String KEY_TOKEN = "token";
    public static final String KEY_USER_TYPE = "userType";
    public static final String KEY_USER_NAME = "username";
    public static final String KEY_PHONE_NUMBER = "phoneNumber";
    public static final String KEY_REGISTRATION_ID = "registrationId";
    public static final String KEY_EMAIL = "email";
    public static final String KEY_NAME = "name";
    public static final String KEY_OTHER_DATA = "otherData";

    private String email;
    private String phoneNumber;
    private UserType userType;
    @SerializedName("username")
    private String userName;
    /**
     * Gson skips transient fields by default, so the password is left out of this object's JSON.
     */
    private transient String password;
    private String token;
    @SerializedName("students")
    private List<Student> studentList;
    private String otherData;
    /**
     * teacher and parent act as a parse cache for otherData. An empty id marks an entry as not yet
     * filled.
     */
    private Teacher teacher = new Teacher();
    private Parent parent = new Parent();
    private String registrationId;
    private String name;

    public User() {
    }

    /**
     * Each check only requires a non-null, non-empty string. No length or pattern rule is applied.
     */
    public static boolean checkUserName(String userName) {
        return !TextUtils.isEmpty(userName);
    }

    public static boolean checkPassword(String password) {
        return !TextUtils.isEmpty(password);
    }

    public static boolean checkVerificationCodeFormat(String verificationCode) {
        return !TextUtils.isEmpty(verificationCode);
    }

    public static List<String> toStringList(List<User> users) {
        List<String> result = new ArrayList<>();
        for (User x : users) {
            // Each entry reads name(phone), for example "Li(123)". A null field prints as "null".
            result.add(x.name + "(" + x.phoneNumber + ")");
        }
        return result;
    }

    public static Map adaptiveServer(Map map) {
        if (map == null)
            return new HashMap();
        // A missing "otherData" becomes an empty map in Adult.adaptiveServer, so the field is
        // replaced by the string "{}". A present map is normalized and written back as its JSON
        // text.
        Map otherDataMap = ((Map) map.get("otherData"));
        otherDataMap = Adult.adaptiveServer(otherDataMap);
        map.put("otherData", new Gson().toJson(otherDataMap));

        List<Map> students = (List<Map>) map.get("students");
        // Without a students list nothing more changes. Otherwise each student map goes through
        // Student.adaptiveServer, and the same map is returned.
        if (students == null)
            students = new ArrayList<>();

        for (Map student : students) {
            Student.adaptiveServer(student);
        }
        return map;
    }

    public void clearPassword() {
        password = "";
    }

    public User cloneUser() {
        User newUser = new User();

        newUser.email = email;
        newUser.phoneNumber = phoneNumber;
        newUser.userType = userType;
        newUser.userName = userName;
        newUser.password = password;
        newUser.token = token;
        // studentList is shared with the copy. teacher and parent go through their own clone
        // methods, which still share their classes lists.
        newUser.studentList = studentList;
        newUser.otherData = otherData;
        newUser.teacher = teacher.clone();
        newUser.parent = parent.clone();
        newUser.registrationId = registrationId;
        newUser.name = name;
        return newUser;
    }

    public String getCourtesyName(Context context) {
        String name = getName();
        // PARENT and UNKNOWN keep the full name. TEACHER keeps only the first char and appends the
        // teacher suffix, so "Ab" becomes "A" plus that string.
        switch (getUserType()) {
            case PARENT:
                break;
            case TEACHER:
                if (name.length() > 0)
                    name = name.substring(0, 1);
                name += context.getString(R.string.user_type_teacher_2);
                break;
        }
        return name;
    }

    /**
     * 获得邮箱
     *
     * @return 邮箱
     */
    public String getEmail() {
        return email;
    }

    /**
     * 获得用户名称
     *
     * @return 用户名称
     */
    public String getName() {
        // A null or empty name is stored as "", so the result is never null.
        if (TextUtils.isEmpty(name))
            name = "";
        return name;
    }

    /**
     * 获得附加数据
     *
     * @return 附加数据
     */
    public <T extends Adult> T getOtherData() {
        // A cached Teacher or Parent counts only when its id is non-empty. Because teacher is
        // checked first, it wins if both are filled.
        if (!TextUtils.isEmpty(teacher.id))
            return (T) teacher;
        if (!TextUtils.isEmpty(parent.id))
            return (T) parent;
        // Otherwise otherData is parsed into the class tied to the user type, and a failed parse
        // gives a fresh object. UNKNOWN parses nothing. A parse result with an empty id is not
        // treated as cached, so the next call parses again.
        switch (getUserType()) {
            case PARENT:
                parent = (Parent) JsonUtils.getInstance().fromJsonType(otherData, getUserType().clazz);
                if (parent == null)
                    parent = new Parent();
                break;
            case TEACHER:
                teacher = (Teacher) JsonUtils.getInstance().fromJsonType(otherData, getUserType().clazz);
                if (teacher == null)
                    teacher = new Teacher();
                break;
            case UNKNOWN:
                break;
        }
        // PARENT users, or any user whose parent has an id, get the parent. All others, UNKNOWN
        // included, get the teacher. The cast to T is unchecked, so a caller expecting the other
        // subtype gets a ClassCastException at its assignment.
        if (getUserType() == UserType.PARENT || !TextUtils.isEmpty(parent.id))
            return (T) parent;
        return (T) teacher;
    }

    /**
     * 获得未转换附加数据
     *
     * @return 附加数据
     */
    public String getOtherDataString() {
        if (otherData == null)
            otherData = "";
        return otherData;
    }

    /**
     * 获得密码
     *
     * @return 密码
     */
    public String getPassword() {
        return password;
    }

    /**
     * 获得电话号码
     *
     * @return 电话号码
     */
    public String getPhoneNumber() {
        return phoneNumber;
    }

    /**
     * 获得推送码
     *
     * @return 推送码
     */
    public String getRegistrationId() {
        return registrationId;
    }

    public Student getSelectStudent() {
        // A null or empty list gives a new Student built with the fixed id shown, and that Student
        // is not added to the list. Otherwise the first entry is the selected one.
        if (studentList == null || studentList.size() == 0)
            return new Student("MSSM");
        return studentList.get(0);
    }

    /**
     * 获得学生列表
     *
     * @return 学生列表
     */
    public List<Student> getStudentList() {
        if (studentList == null)
            studentList = new ArrayList<>();
        return studentList;
    }

    public List<String> getStudentNameList() {
        List<String> nameList = new ArrayList<>();
        for (Student student : getStudentList()) {
            nameList.add(student.getName());
        }
        return nameList;
    }

    /**
     * 获得登录Token
     *
     * @return 登录Token
     */
    public String getToken() {
        if (token == null)
            token = "";
        return token;
    }

    /**
     * 获得用户登录账号
     *
     * @return 用户登录账号
     */
    public String getUserName() {
        return userName;
    }

    /**
     * 获得用户类型
     *
     * @return 用户类型
     */
    public UserType getUserType() {
        // A null type is stored as UNKNOWN, so the switch statements on it never receive null.
        if (userType == null)
            userType = UserType.UNKNOWN;
        return userType;
    }

    /**
     * 设置邮箱
     *
     * @param email 邮箱
     * @return 是否成功
     */
    public boolean setEmail(String email) {
        if (TextUtils.isEmpty(email))
            return false;
        this.email = email;
        return true;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOtherDataString(String otherData) {
        // Both cached objects are replaced before the new text is stored, so getOtherData cannot
        // return data parsed from the old string.
        if (otherData == null)
            otherData = "";
        parent = new Parent();
        teacher = new Teacher();
        this.otherData = otherData;
    }

    /**
     * 设置密码
     *
     * @param password 密码
     * @return 是否成功
     */
    public boolean setPassword(String password) {
        if (!checkPassword(password))
            return false;
        this.password = password;
        return true;
    }

    /**
     * 设置电话号码
     *
     * @param phoneNumber 电话号码
     * @return 是否成功
     */
    public boolean setPhoneNumber(String phoneNumber) {
        if (TextUtils.isEmpty(phoneNumber))
            return false;
        this.phoneNumber = phoneNumber;
        return true;
    }

    /**
     * 设置推送编号
     *
     * @param registrationId 推送编号
     * @return 是否成功
     */
    public boolean setRegistrationId(String registrationId) {
        if (TextUtils.isEmpty(registrationId))
            return false;
        this.registrationId = registrationId;
        return true;
    }

    public void setSelectStudent(int index) {
        // Moves the entry at index to the front. For example, [A, B, C] with index 2 gives [C, A,
        // B]. An index outside the list throws IndexOutOfBoundsException.
        studentList.add(0, studentList.remove(index));
    }

    /**
     * 设置所选中学生
     *
     * @param studentName 学生名称
     */
    public void setSelectStudent(String studentName) {
        for (Student student : getStudentList()) {
            // Only the first student with that exact name moves. No match leaves the order as it
            // is.
            if (student.getName().equals(studentName)) {
                studentList.remove(student);
                studentList.add(0, student);
                // The break ends the for-each right after the list changes, since continuing would
                // make its iterator throw ConcurrentModificationException.
                break;
            }
        }
    }

    /**
     * 设置学生列表
     *
     * @param studentList 学生列表
     */
    public void setStudentList(List<Student> studentList) {
        // Null is stored as an empty list, so later reads see a list.
        if (studentList == null)
            studentList = new ArrayList<>();
        this.studentList = studentList;
    }

    /**
     * 设置接口请求Token
     *
     * @param token 接口请求Token
     */
    public void setToken(String token) {
        if (TextUtils.isEmpty(token))
            return;
        this.token = token;
    }

    /**
     * 设置用户登录账号
     *
     * @param userName 用户登录账号
     * @return 是否成功
     */
    public boolean setUserName(String userName) {
        if (!checkUserName(userName))
            return false;
        this.userName = userName;
        return true;
    }

    /**
     * 设置用户类型
     *
     * @param userType 用户类型
     * @return 是否成功
     */
    public boolean setUserType(int userType) {
        // Always returns true, since convert maps any int to some type. For example, -1 gives
        // UNKNOWN, 1 gives TEACHER, and an unmatched value such as 5 gives PARENT.
        this.userType = UserType.convert(userType);
        return true;
    }

    /**
     * 设置用户类型
     *
     * @param userType 用户类型
     */
    public void setUserType(UserType userType) {
        this.userType = userType;
    }

    /**
     * value is the numeric code matched by convert, msg holds a string resource id, and clazz is
     * the class getOtherData parses otherData into.
     */
    public enum UserType {
        UNKNOWN(-1, R.string.tips_unknown, Parent.class),
        /**
         * The SerializedName values make Gson read and write these two types as "0" and "1".
         * UNKNOWN has none, so Gson uses its constant name.
         */
        @SerializedName("0")
        PARENT(0, R.string.user_type_parent, Parent.class),

        @SerializedName("1")
        TEACHER(1, R.string.user_type_teacher, Teacher.class);

        public int value;
        private int msg;
        private Class clazz;

        UserType(int value, int stringId, Class clazz) {
            this.value = value;
            this.msg = stringId;
            this.clazz = clazz;
        }

        public static UserType convert(int value) {
            for (UserType x : UserType.values()) {
                if (x.value == value)
                    return x;
            }
            return PARENT;
        }
    }
}
