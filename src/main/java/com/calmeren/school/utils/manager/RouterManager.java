/*
 * Holds the ARouter path strings for the app's activities and fragments, plus helpers that
 * navigate to them. Every path is built by concatenation from the /school root, then an /activity
 * or /fragment segment, then optional group segments such as /dialog, /utils, /login or /app.
 * getFragment and navigation pass a route straight to ARouter. navigationOnlyOne keeps the last
 * route and its time in static fields, drops a repeat of the same route within one second, and
 * otherwise starts the target as the root of a fresh task.
 */
package com.calmeren.school.utils.manager;

import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;

import java.util.Calendar;

public class RouterManager {
    /**
     * Every path starts with this segment, which ARouter takes as the default group when a route
     * does not name one.
     */
    private static final String ROUTE = "/school";


    ////////////////////////////////////////////////////////////////////////////////////////////////
    private static final String ROUTE_A = ROUTE + "/activity";

    /**
     * Resolves to /school/activity/forgetPassword; activity routes only need to match the path
     * declared on their target, not the constant name.
     */
    public static final String ROUTE_A_FORGET_PASSWORD = ROUTE_A + "/forgetPassword";
    public static final String ROUTE_A_ASSIGN_STUDENT = ROUTE_A + "/assignStudent";

    public static final String ROUTE_A_REGISTER = ROUTE_A + "/register";
    public static final String ROUTE_A_LOGIN = ROUTE_A + "/login";
    /**
     * PushMessageReceiver opens this route through navigationOnlyOne when an opened notification
     * has no stored message.
     */
    public static final String ROUTE_A_MAIN = ROUTE_A + "/main";
    /**
     * Resolves to /school/activity/app, the host activity that PushMessageReceiver opens with
     * fragmentRoute, title and data extras; it is a different path from ROUTE_F_APP.
     */
    public static final String ROUTE_A_APP = ROUTE_A + "/app";
    public static final String ROUTE_A_APP_EDITION = ROUTE_A + "/appEdition";
    public static final String ROUTE_A_SPLASH = ROUTE_A + "/splash";
    public static final String ROUTE_A_COLLECT_FACE = ROUTE_A + "/collectFace";
    public static final String ROUTE_A_COLLECT_FACE_READY = ROUTE_A + "/collectFaceReady";
    public static final String ROUTE_A_FACE_UPLOAD = ROUTE_A + "/faceUpload";
    public static final String ROUTE_A_HELP = ROUTE_A + "/help";


    ////////////////////////////////////////////////////////////////////////////////////////////////
    private static final String ROUTE_F = ROUTE + "/fragment";

    /**
     * A private prefix that is never a route by itself; dialog routes such as ROUTE_F_DIALOG_TAB
     * resolve to /school/fragment/dialog/tab.
     */
    private static final String ROUTE_F_DIALOG = ROUTE_F + "/dialog";
    public static final String ROUTE_F_DIALOG_TAB = ROUTE_F_DIALOG + "/tab";
    public static final String ROUTE_F_DIALOG_SCAN = ROUTE_F_DIALOG + "/scan";

    /**
     * A private prefix for utility fragments, so every constant below it begins with
     * /school/fragment/utils.
     */
    private static final String ROUTE_F_UTILS = ROUTE_F + "/utils";
    public static final String ROUTE_F_UTILS_TAG = ROUTE_F_UTILS + "/tag";
    public static final String ROUTE_F_UTILS_FILE = ROUTE_F_UTILS + "/file";
    public static final String ROUTE_F_UTILS_GET_CODE = ROUTE_F_UTILS + "/getCode";
    public static final String ROUTE_F_UTILS_BIG_PICTURE = ROUTE_F_UTILS + "/bigPicture";
    public static final String ROUTE_F_UTILS_COMMENT = ROUTE_F_UTILS + "/comment";
    /**
     * The path segment is fileLoad, so this resolves to /school/fragment/utils/fileLoad; callers
     * and targets must agree on that string, not the constant name.
     */
    public static final String ROUTE_F_UTILS_FILE_UPLOAD = ROUTE_F_UTILS + "/fileLoad";
    public static final String ROUTE_F_UTILS_CONFIGURE = ROUTE_F_UTILS + "/configure";
    public static final String ROUTE_F_UTILS_TIME_FRAME = ROUTE_F_UTILS + "/timeFrame";
    public static final String ROUTE_F_UTILS_TEXT_LIST = ROUTE_F_UTILS + "/textList";
    public static final String ROUTE_F_UTILS_CONTENT = ROUTE_F_UTILS + "/content";
    public static final String ROUTE_F_UTILS_FILE_URL = ROUTE_F_UTILS + "/fileUrl";
    public static final String ROUTE_F_UTILS_TITLE = ROUTE_F_UTILS + "/title";
    public static final String ROUTE_F_UTILS_GRID_FUNCTION = ROUTE_F_UTILS + "/gridFunction";
    public static final String ROUTE_F_UTILS_COUNTDOWN = ROUTE_F_UTILS + "/countdown";
    public static final String ROUTE_F_UTILS_SEARCH_STUDENT = ROUTE_F_UTILS + "/searchStudent";
    public static final String ROUTE_F_UTILS_LOAD_TWO = ROUTE_F_UTILS + "/loadTwo";
    public static final String ROUTE_F_UTILS_WEEK = ROUTE_F_UTILS + "/week";
    public static final String ROUTE_F_UTILS_APP_ENTER = ROUTE_F_UTILS + "/appEnter";
    /**
     * Resolves to /school/fragment/utils/mainAppEnter, a separate path from
     * ROUTE_F_UTILS_APP_ENTER's /appEnter.
     */
    public static final String ROUTE_F_UTILS_MAIN_APP_ENTER = ROUTE_F_UTILS + "/mainAppEnter";
    public static final String ROUTE_F_UTILS_LINE_CHART = ROUTE_F_UTILS + "/lineChart";
    public static final String ROUTE_F_UTILS_PIE_CHART = ROUTE_F_UTILS + "/pieChart";
    public static final String ROUTE_F_UTILS_ACHIEVEMENT_REPORT_DETAIL = ROUTE_F_UTILS + "/achievementReportDetail";
    public static final String ROUTE_F_UTILS_STEPS_BAR_CHART = ROUTE_F_UTILS + "/stepsBarChart";
    public static final String ROUTE_F_UTILS_DAY_STEPS = ROUTE_F_UTILS + "/daySteps";
    public static final String ROUTE_F_UTILS_ATTENDANCE_MONTH = ROUTE_F_UTILS + "/attendanceMonth";
    public static final String ROUTE_F_UTILS_ATTENDANCE_STATISTIC = ROUTE_F_UTILS + "/attendanceStatistic";
    public static final String ROUTE_F_UTILS_ATTENDANCE_CLASS = ROUTE_F_UTILS + "/attendanceClass";
    public static final String ROUTE_F_UTILS_ATTENDANCE_DETAILED = ROUTE_F_UTILS + "/attendanceDetailed";
    public static final String ROUTE_F_UTILS_SET_USER_NAME = ROUTE_F_UTILS + "/setUserName";
    public static final String ROUTE_F_UTILS_SET_PASSWORD = ROUTE_F_UTILS + "/setPassword";

    public static final String ROUTE_F_UTILS_READ_STATISTIC = ROUTE_F_UTILS + "/readStatistic";
    public static final String ROUTE_F_UTILS_INSERT_MESSAGE = ROUTE_F_UTILS + "/insertMessage";

    public static final String ROUTE_F_UTILS_ATTENDANCE_PERSONAL = ROUTE_F_UTILS + "/attendancePersonal";
    public static final String ROUTE_F_UTILS_ATTENDANCE_LIST = ROUTE_F_UTILS + "/attendanceList";


    ////////////////////////////////////////////////////////////////////////////////////////////////
    public static final String ROUTE_F_MAIN = ROUTE_F + "/main";
    /**
     * This constant and the MAIN_ ones that follow sit directly under /school/fragment with no
     * /main segment; for example, ROUTE_F_MAIN_LOCATION resolves to /school/fragment/location.
     */
    public static final String ROUTE_F_HOME_TOP = ROUTE_F + "/homeTop";
    public static final String ROUTE_F_MAIN_LOCATION = ROUTE_F + "/location";
    public static final String ROUTE_F_MAIN_LOCATION_TEACHER = ROUTE_F + "/locationTeacher";
    public static final String ROUTE_F_MAIN_HOME = ROUTE_F + "/home";
    public static final String ROUTE_F_MAIN_ME = ROUTE_F + "/me";

    /**
     * Resolves to /school/fragment/forgetPassword, distinct from the activity route of the same
     * last segment because of the /fragment segment.
     */
    public static final String ROUTE_F_FORGET_PASSWORD = ROUTE_F + "/forgetPassword";

    public static final String ROUTE_F_REGISTER = ROUTE_F + "/register";
    /**
     * A private prefix only, so login fragments resolve to paths such as
     * /school/fragment/login/code and /school/fragment/login/userName.
     */
    private static final String ROUTE_F_LOGIN = ROUTE_F + "/login";
    public static final String ROUTE_F_LOGIN_CODE = ROUTE_F_LOGIN + "/code";
    public static final String ROUTE_F_LOGIN_USER_NAME = ROUTE_F_LOGIN + "/userName";
    public static final String ROUTE_F_NOTICE = ROUTE_F + "/notice";


    /**
     * Both a route of its own, /school/fragment/app, and the prefix for every ROUTE_F_APP_
     * constant below.
     */
    public static final String ROUTE_F_APP = ROUTE_F + "/app";
    public static final String ROUTE_F_APP_NO_DEVICE = ROUTE_F_APP + "/noDevice";
    public static final String ROUTE_F_APP_WARN_LOCATION = ROUTE_F_APP + "/warnLocation";
    public static final String ROUTE_F_APP_TEMPERATURE = ROUTE_F_APP + "/temperature";
    public static final String ROUTE_F_APP_NOT_OPEN = ROUTE_F_APP + "/notOpen";

    public static final String ROUTE_F_APP_CONSUME = ROUTE_F_APP + "/consume";
    public static final String ROUTE_F_APP_CONSUME_TEACHER = ROUTE_F_APP + "/consumeTeacher";
    public static final String ROUTE_F_APP_PAY = ROUTE_F_APP + "/pay";
    public static final String ROUTE_F_APP_ROLL_CALL = ROUTE_F_APP + "/rollCall";
    public static final String ROUTE_F_APP_ROLL_CALL_COUNTDOWN = ROUTE_F_APP + "/rollCallCountdown";
    /**
     * The segment order differs from the name: this resolves to
     * /school/fragment/app/resultRollCall.
     */
    public static final String ROUTE_F_APP_ROLL_CALL_RESULT = ROUTE_F_APP + "/resultRollCall";
    public static final String ROUTE_F_APP_FENCE = ROUTE_F_APP + "/fence";
    public static final String ROUTE_F_APP_FENCE_TEACHER = ROUTE_F_APP + "/fenceTeacher";
    public static final String ROUTE_F_APP_SCHOOL_NEWS = ROUTE_F_APP + "/schoolNews";
    public static final String ROUTE_F_APP_SCHOOL_NOTICE = ROUTE_F_APP + "/schoolNotice";
    public static final String ROUTE_F_APP_CLASS_NEWS = ROUTE_F_APP + "/classNews";
    public static final String ROUTE_F_APP_CLASS_NEWS_TEACHER = ROUTE_F_APP + "/classNewsTeacher";
    public static final String ROUTE_F_APP_CONTACT = ROUTE_F_APP + "/contact";
    public static final String ROUTE_F_APP_ATTENDANCE = ROUTE_F_APP + "/attendance";
    public static final String ROUTE_F_APP_ATTENDANCE_TEACHER = ROUTE_F_APP + "/attendanceTeacher";
    public static final String ROUTE_F_APP_ASK_LEAVE = ROUTE_F_APP + "/askLeave";
    public static final String ROUTE_F_APP_LEAVE = ROUTE_F_APP + "/leave";
    public static final String ROUTE_F_APP_LEAVE_TEACHER = ROUTE_F_APP + "/leaveTeacher";
    public static final String ROUTE_F_APP_MORE = ROUTE_F_APP + "/more";
    public static final String ROUTE_F_APP_UNREALIZED = ROUTE_F_APP + "/unrealized";
    public static final String ROUTE_F_APP_MARK = ROUTE_F_APP + "/mark";
    public static final String ROUTE_F_APP_SUBJECT = ROUTE_F_APP + "/subject";
    public static final String ROUTE_F_APP_TEST_PAPER_CHOICE = ROUTE_F_APP + "/testPaperChoice";
    public static final String ROUTE_F_APP_WRONG_TOPIC = ROUTE_F_APP + "/wrongTopic";
    public static final String ROUTE_F_APP_ACHIEVEMENT = ROUTE_F_APP + "/achievement";
    public static final String ROUTE_F_APP_COURSE_TABLE = ROUTE_F_APP + "/courseTable";
    public static final String ROUTE_F_APP_CLASS_NOTICE = ROUTE_F_APP + "/classNotice";
    public static final String ROUTE_F_APP_CLASS_NOTICE_TEACHER = ROUTE_F_APP + "/classNoticeTeacher";
    public static final String ROUTE_F_APP_ACHIEVEMENT_ANALYSE = ROUTE_F_APP + "/achievementAnalyse";
    public static final String ROUTE_F_APP_ACHIEVEMENT_ANALYSE_DETAIL = ROUTE_F_APP + "/achievementAnalyseDetail";
    public static final String ROUTE_F_APP_ACHIEVEMENT_REPORT = ROUTE_F_APP + "/achievementReport";
    public static final String ROUTE_F_APP_ACHIEVEMENT_REPORT_TEACHER = ROUTE_F_APP + "/achievementReportTeacher";
    public static final String ROUTE_F_APP_SOS_WARN = ROUTE_F_APP + "/sosWarn";
    public static final String ROUTE_F_APP_SOS_WARN_TEACHER = ROUTE_F_APP + "/sosWarnTeacher";
    public static final String ROUTE_F_APP_FENCE_WARN = ROUTE_F_APP + "/fenceWarn";
    public static final String ROUTE_F_APP_FENCE_WARN_TEACHER = ROUTE_F_APP + "/fenceWarnTeacher";
    public static final String ROUTE_F_APP_ACHIEVEMENT_TEACHER = ROUTE_F_APP + "/achievementTeacher";
    public static final String ROUTE_F_APP_CORRECT = ROUTE_F_APP + "/correct";
    /**
     * Resolves to /school/fragment/app/insertFence; the name puts the words in the other order.
     */
    public static final String ROUTE_F_APP_FENCE_INSERT = ROUTE_F_APP + "/insertFence";
    public static final String ROUTE_F_APP_COURSE_TABLE_TEACHER = ROUTE_F_APP + "/courseTableTeacher";
    public static final String ROUTE_F_APP_EVALUATION_TEACHER = ROUTE_F_APP + "/evaluationTeacher";
    public static final String ROUTE_F_APP_EVALUATION = ROUTE_F_APP + "/evaluation";
    public static final String ROUTE_F_APP_EVALUATION_ADD = ROUTE_F_APP + "/evaluationAdd";
    public static final String ROUTE_F_APP_SHOW_EVALUATION_PARENT = ROUTE_F_APP + "/showEvaluationParent";
    public static final String ROUTE_F_APP_SHOW_EVALUATION = ROUTE_F_APP + "/showEvaluation";
    public static final String ROUTE_F_APP_HEALTH = ROUTE_F_APP + "/health";
    public static final String ROUTE_F_APP_LOW_BATTERY_WARN = ROUTE_F_APP + "/lowBatteryWarn";
    public static final String ROUTE_F_APP_RESET_PASSWORD = ROUTE_F_APP + "/resetPassword";
    public static final String ROUTE_F_APP_INSERT_NEWS_NOTICE = ROUTE_F_APP + "/insertNewsNotice";
    public static final String ROUTE_F_APP_SHOW_NEWS_NOTICE = ROUTE_F_APP + "/showNewsNotice";
    public static final String ROUTE_F_APP_COURSE_WARE = ROUTE_F_APP + "/courseWare";
    public static final String ROUTE_F_APP_COURSE_WARE_TEACHER = ROUTE_F_APP + "/courseWareTeacher";
    public static final String ROUTE_F_APP_COURSE_WARE_SHOW = ROUTE_F_APP + "/courseWareShow";
    public static final String ROUTE_F_APP_HOMEWORK_STUDENT = ROUTE_F_APP + "/homeworkStudent";
    public static final String ROUTE_F_APP_HOMEWORK_TEACHER = ROUTE_F_APP + "/homeworkTeacher";

    public static final String ROUTE_F_APP_INSERT_HOMEWORK = ROUTE_F_APP + "/insertHomework";

    public static final String ROUTE_F_APP_SHOW_HOMEWORK = ROUTE_F_APP + "/showHomework";
    /**
     * Although it is listed among the app routes, this and ROUTE_F_ADVERT are built from ROUTE_F,
     * giving /school/fragment/userInform without an /app segment.
     */
    public static final String ROUTE_F_USER_INFORM = ROUTE_F + "/userInform";
    public static final String ROUTE_F_ADVERT = ROUTE_F + "/advert";
    public static final String ROUTE_F_APP_SHOW_MESSAGE = ROUTE_F_APP + "/showMessage";
    public static final String ROUTE_F_APP_SHOW_LEAVE = ROUTE_F_APP + "/showLeave";
    public static final String ROUTE_F_APP_SHOW_LEAVE_TEACHER = ROUTE_F_APP + "/showLeaveTeacher";

    /**
     * Shared by every navigationOnlyOne call. Both start null, so the first call is never
     * rejected, and they change only when a navigation goes ahead.
     */
    private static Calendar navigationOnlyOneLastCalendar;
    private static String navigationOnlyOneLastRoute;

    /**
     * The cast is unchecked: T is whatever type the caller assigns to, so a mismatched type fails
     * with ClassCastException at the caller rather than here.
     */
    public static <T> T getFragment(String route) {
        return (T) ARouter.getInstance().build(route).navigation();
    }

    public static boolean navigation(String route) {
        // Returns true no matter what ARouter does with the route, so the result carries no
        // success information.
        ARouter.getInstance().build(route).navigation();
        return true;
    }

    /**
     * 相同路由跳转判定有效时长
     */
    private final static int ROUTE_ONLY_ONE_DURATION = 1000;

    /**
     * 只允许跳转一次
     */
    public static boolean navigationOnlyOne(String route) {
        // Becomes the milliseconds since the last accepted navigation through this method.
        long duration;
        Calendar calendarNow = Calendar.getInstance();
        long calendarNowTimeInMillis = calendarNow.getTimeInMillis();
        if (navigationOnlyOneLastCalendar != null) {
            long calendarTimeInMillis = navigationOnlyOneLastCalendar.getTimeInMillis();
            duration = calendarNowTimeInMillis - calendarTimeInMillis;
        } else {
            // With no earlier navigation the current epoch time is used, which is far above the
            // one-second window; the null last route would also let the check pass.
            duration = calendarNowTimeInMillis;
        }
        // 两次路由相同跳转,间隔时长过短,不许跳转
        if (route.equals(navigationOnlyOneLastRoute) && duration < ROUTE_ONLY_ONE_DURATION) {
            // Example: navigating to /school/activity/main at time t and again at t+400 ms lands
            // here and returns false; at t+1000 ms, or with a different route, the call proceeds.
            return false;
        }

        // The time and route are recorded only after the check passes, so rejected repeats do not
        // extend the window. The window counts from the last accepted call, not the last attempt.
        navigationOnlyOneLastCalendar = Calendar.getInstance();
        navigationOnlyOneLastRoute = route;
        // NEW_TASK with CLEAR_TASK starts the target as the root of a new task, clearing the
        // task's existing activities. NEW_TASK also allows a start from a non-activity context
        // such as the push receiver.
        ARouter.getInstance()
                .build(route)
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .navigation();
        return true;
    }
}
