/*
 * Builds and holds the home screen's app entries for the current user: a teacher gets one pair of
 * main and classroom lists, and any other user type gets another. Holder creates a single shared
 * instance lazily, and the constructor fills the lists at once from MyApplication.user, so that
 * user must be set before the first getInstance call. loadApps appends each role's entries, joins
 * the classroom entries and then the main entries into displayedApps, and then strips placeholder
 * routes from each of the three lists separately. Callers read the lists through the getters,
 * which return the live lists rather than copies.
 */
package app.home;

import android.content.Context;

import com.calmeren.school.R;
import com.calmeren.school.application.MyApplication;
import com.calmeren.school.entity.bean.App;
import com.calmeren.school.entity.people.User;
import com.calmeren.school.entity.server.PushMessage;

import androidx.lifecycle.ViewModelStoreOwner;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页app列表管理
 */
@SuppressWarnings("all") public class AppListManager
{
    /** 保存着全部应用列表 */
    public List<App> displayedApps = new ArrayList<>();
    /** 教室应用列表  */
    public List<App> classApps = new ArrayList<>();
    /** 主页应用列表 */
    public List<App> mainApps = new ArrayList<>();

    public ViewModelStoreOwner viewModel;

    /**
     * Holds the shared instance in a static field; get and renew are the only places that assign
     * it.
     */
    public static class Holder
    {
        public static AppListManager instance;

        /**
         * Creates the instance only on the first call; later calls ignore ctx and return the same
         * object, so its lists are not reloaded if the user changes.
         */
        public static AppListManager get(Context ctx)
        {
            if (instance == null)
            {
                instance = new AppListManager(ctx);
            }
            return instance;
        }

        /**
         * Always replaces the shared instance with a freshly loaded one; references obtained
         * earlier keep pointing at the old object and its old lists.
         */
        public static AppListManager renew(Context ctx)
        {
            instance = new AppListManager(ctx);
            return instance;
        }
    }

    /**
     * 获取管理器单例
     *
     * @param ctx 上下文
     * @return 单例
     */
    public static AppListManager getInstance(Context ctx)
    { return Holder.get(ctx); }

    /**
     * 重新创建一份单例
     *
     * @param ctx 上下文
     * @return 单例
     */
    public static AppListManager recreateInstance(Context ctx)
    { return Holder.renew(ctx); }

    /**
     * 获取应用列表
     *
     * @return 应用列表
     */
    public List<App> getDisplayedApps()
    { return displayedApps; }

    /**
     * 获取显示的主页应用列表
     */
    public List<App> getMainApps()
    { return mainApps; }

    /**
     * 获取显示的教室应用列表
     *
     * @return 显示的教室应用列表
     */
    public List<App> getClassApps()
    { return classApps; }

    public ViewModelStoreOwner getViewModel()
    { return viewModel; }

    /**
     * 把应用数据加载到list中
     */
    public final void loadApps(Context ctx)
    {
        // 根据用户类型重新构造应用列表
        if (MyApplication.user.getUserType() == User.UserType.TEACHER)
        { // 普通教师
            // The current lists are passed in, so entries are appended rather than replacing what
            // is there; in the constructor's call the lists are still empty, so each role's
            // entries appear once.
            mainApps = addTeacherMainApps(ctx, mainApps);
            classApps = addTeacherClassApps(ctx, classApps);
        } else
        { // 学生或家长
            // Any user type other than TEACHER takes this branch.
            mainApps = addMainApps(ctx, mainApps);
            classApps = addStudentClassApps(ctx, classApps);
        }

        // 教室应用在前，主页应用在后
        displayedApps = new ArrayList<>(classApps);
        // Copying classApps first and then adding mainApps puts classroom entries before main
        // entries; because this is a separate list built before filtering, it needs its own filter
        // pass below.
        displayedApps.addAll(mainApps);

        // 过滤展示的应用
        removeUnavailableApps(mainApps);
        removeUnavailableApps(classApps);
        removeUnavailableApps(displayedApps);
    }

    /**
     * 添加主页应用(用户类型为 [家长/学生])
     *
     * @param ctx      上下文
     * @param mainApps 主页应用列表
     * @return 应用列表
     */
    public final List<App> addMainApps(Context ctx, List<App> mainApps)
    {
        // A null list is replaced by a new one, so callers must keep the returned list rather than
        // the argument; loadApps assigns the result back for this reason.
        if (mainApps == null)
        {
            mainApps = new ArrayList<>();
        }

        // Nineteen entries are added in display order; five of them use the notOpen or noDevice
        // routes and are removed later by removeUnavailableApps, leaving fourteen.
        mainApps.add(new App(ctx.getString(R.string.app_school_timetable),
                             R.drawable.ic_school_timetable, "/school/fragment/app/courseTable"));
        mainApps.add(new App(ctx.getString(R.string.app_achievement),
                             R.drawable.ic_achievement, "/school/fragment/app/achievement"));
        mainApps.add(
                new App(ctx.getString(R.string.app_leave), R.drawable.ic_leave,
                        "/school/fragment/app/leave"));
        mainApps.add(new App(ctx.getString(R.string.app_fence_warning),
                             R.drawable.ic_fence_warning, "/school/fragment/app/fenceWarn"));
        mainApps.add(new App(ctx.getString(R.string.app_low_battery),
                             R.drawable.ic_low_battery, "/school/fragment/app/lowBatteryWarn"));
        // Entries built with a PushMessage.Type pass it as a fourth constructor argument; in this
        // list these are school news, school notice and class news.
        mainApps.add(new App(ctx.getString(R.string.app_school_news),
                             R.drawable.ic_school_news, "/school/fragment/app/schoolNews",
                             PushMessage.Type.SCHOOL_NEWS));
        mainApps.add(new App(ctx.getString(R.string.app_school_notice),
                             R.drawable.ic_school_notice, "/school/fragment/app/schoolNotice",
                             PushMessage.Type.SCHOOL_NOTICE));
        mainApps.add(
                new App(ctx.getString(R.string.app_class_news),
                        R.drawable.ic_class_news, "/school/fragment/app/classNews",
                        PushMessage.Type.CLASS_NEWS));
        mainApps.add(new App(ctx.getString(R.string.app_health),
                             R.drawable.ic_health, "/school/fragment/app/health"));
        mainApps.add(new App(ctx.getString(R.string.app_consume),
                             R.drawable.ic_consume, "/school/fragment/app/consume"));
        mainApps.add(new App(ctx.getString(R.string.app_temperature),
                             R.drawable.ic_temperature, "/school/fragment/app/temperature"));

        mainApps.add(new App(ctx.getString(R.string.app_evaluate),
                             R.drawable.ic_evaluate, "/school/fragment/app/evaluation"));
        mainApps.add(new App(ctx.getString(R.string.app_error_subject),
                             R.drawable.ic_error_subject, "/school/fragment/app/notOpen"));
        mainApps.add(new App(ctx.getString(R.string.app_interact),
                             R.drawable.ic_interact, "/school/fragment/app/notOpen"));
        mainApps.add(new App(ctx.getString(R.string.app_library),
                             R.drawable.ic_library, "/school/fragment/app/noDevice"));
        mainApps.add(new App(ctx.getString(R.string.app_correct),
                             R.drawable.ic_correct, "/school/fragment/app/correct"));
        mainApps.add(new App(ctx.getString(R.string.app_course_ware),
                             R.drawable.ic_course_ware, "/school/fragment/app/courseWareTeacher"));
        mainApps.add(new App(ctx.getString(R.string.app_teaching),
                             R.drawable.ic_teaching, "/school/fragment/app/noDevice"));
        mainApps.add(new App(ctx.getString(R.string.app_school_bus),
                             R.drawable.ic_school_bus, "/school/fragment/app/noDevice"));

        return mainApps;
    }

    /**
     * 添加教室应用(用户类型为 [家长/学生])
     *
     * @param ctx        上下文
     * @param classApps  教室应用列表
     * @return 添加好应用的列表
     */
    public final List<App> addStudentClassApps(Context ctx, List<App> classApps)
    {
        // Null handling is the same as in addMainApps: a new list is created and returned.
        if (classApps == null)
        {
            classApps = new ArrayList<>();
        }

        classApps.add(
                new App(ctx.getString(R.string.app_homework_student),
                        R.drawable.ic_homework_student, "/school/fragment/app/homeworkStudent",
                        PushMessage.Type.HOMEWORK));
        classApps.add(
                new App(ctx.getString(R.string.app_class_notice),
                        R.drawable.ic_class_notice, "/school/fragment/app/classNotice",
                        PushMessage.Type.CLASS_NOTICE));
        classApps.add(new App(ctx.getString(R.string.app_attendance),
                              R.drawable.ic_attendance, "/school/fragment/app/attendance"));
        // The trajectory route comes from a string resource rather than a literal, so whether it
        // survives filtering depends on that resource's value.
        classApps.add(
                new App(ctx.getString(R.string.app_trajectory),
                        R.drawable.ic_trajectory, ctx.getString(R.string.route_shortcut)));
        classApps.add(
                new App(ctx.getString(R.string.app_sos_warn),
                        R.drawable.ic_sos, "/school/fragment/app/sosWarn"));

        return classApps;
    }

    /**
     * 添加主页应用(用户类型为 [教师])
     *
     * @param ctx      上下文
     * @param mainApps 主页应用列表
     * @return 添加好应用的列表
     */
    public final List<App> addTeacherMainApps(Context ctx, List<App> mainApps)
    {
        if (mainApps == null)
        {
            mainApps = new ArrayList<>();
        }

        // Most teacher entries point at routes with a Teacher suffix; of the nineteen added here,
        // seven use the notOpen or noDevice literals and are removed by the filter.
        mainApps.add(new App(ctx.getString(R.string.app_achievement),
                             R.drawable.ic_achievement, "/school/fragment/app/achievementTeacher"));
        mainApps
                .add(new App(ctx.getString(R.string.app_leave), R.drawable.ic_leave,
                             "/school/fragment/app/leaveTeacher"));
        mainApps.add(new App(ctx.getString(R.string.app_sos),
                             R.drawable.ic_sos_2, "/school/fragment/app/sosWarnTeacher"));
        mainApps.add(new App(ctx.getString(R.string.app_fence_warning),
                             R.drawable.ic_fence_warning, "/school/fragment/app/fenceWarnTeacher"));
        // Teachers get trajectory on the main list rather than the classroom list, and it uses the
        // same resource-based route as the student entry.
        mainApps.add(new App(ctx.getString(R.string.app_trajectory),
                             R.drawable.ic_trajectory_2, ctx.getString(R.string.route_shortcut)));
        mainApps.add(new App(ctx.getString(R.string.app_school_news),
                             R.drawable.ic_school_news, "/school/fragment/app/schoolNews",
                             PushMessage.Type.SCHOOL_NEWS));
        mainApps.add(new App(ctx.getString(R.string.app_school_notice),
                             R.drawable.ic_school_notice, "/school/fragment/app/schoolNotice",
                             PushMessage.Type.SCHOOL_NOTICE));
        mainApps.add(new App(ctx.getString(R.string.app_class_news),
                             R.drawable.ic_class_news, "/school/fragment/app/classNewsTeacher",
                             PushMessage.Type.CLASS_NEWS));
        mainApps
                .add(new App(ctx.getString(R.string.app_consume),
                             R.drawable.ic_consume, "/school/fragment/app/consumeTeacher"));

        mainApps.add(new App(ctx.getString(R.string.app_evaluate),
                             R.drawable.ic_evaluate, "/school/fragment/app/evaluationTeacher"));
        mainApps.add(new App(ctx.getString(R.string.app_teaching),
                             R.drawable.ic_teaching, "/school/fragment/app/noDevice"));
        mainApps.add(new App(ctx.getString(R.string.app_course_ware),
                             R.drawable.ic_course_ware, "/school/fragment/app/courseWareTeacher"));
        mainApps.add(new App(ctx.getString(R.string.app_error_subject),
                             R.drawable.ic_error_subject, "/school/fragment/app/notOpen"));
        mainApps.add(new App(ctx.getString(R.string.app_interact),
                             R.drawable.ic_interact, "/school/fragment/app/notOpen"));
        mainApps.add(new App(ctx.getString(R.string.app_library),
                             R.drawable.ic_library, "/school/fragment/app/noDevice"));
        mainApps.add(new App(ctx.getString(R.string.app_school_bus),
                             R.drawable.ic_school_bus, "/school/fragment/app/noDevice"));
        mainApps
                .add(new App(ctx.getString(R.string.app_correct),
                             R.drawable.ic_correct, "/school/fragment/app/correct"));
        mainApps
                .add(new App(ctx.getString(R.string.app_dorm),
                             R.drawable.ic_dorm, "/school/fragment/app/noDevice"));
        mainApps
                .add(new App(ctx.getString(R.string.app_video),
                             R.drawable.ic_video, "/school/fragment/app/noDevice"));

        return mainApps;
    }

    /**
     * 添加教室应用(用户类型为 [教师])
     *
     * @param ctx        上下文
     * @param classApps  教室应用列表
     * @return 添加好应用的列表
     */
    public final List<App> addTeacherClassApps(Context ctx, List<App> classApps)
    {
        if (classApps == null)
        {
            classApps = new ArrayList<>();
        }

        // Teachers get five classroom entries, including roll call and the timetable; students
        // have the timetable on their main list instead.
        classApps.add(
                new App(ctx.getString(R.string.app_homework_student),
                        R.drawable.ic_homework_student, "/school/fragment/app/homeworkTeacher",
                        PushMessage.Type.HOMEWORK));
        classApps.add(
                new App(ctx.getString(R.string.app_class_notice),
                        R.drawable.ic_class_notice, "/school/fragment/app/classNoticeTeacher",
                        PushMessage.Type.CLASS_NOTICE));

        classApps.add(new App(ctx.getString(R.string.app_attendance),
                              R.drawable.ic_attendance, "/school/fragment/app/attendanceTeacher"));

        classApps.add(new App(ctx.getString(R.string.app_roll_call),
                              R.drawable.ic_roll_call_2, "/school/fragment/app/rollCall"));

        classApps.add(new App(ctx.getString(R.string.app_school_timetable),
                              R.drawable.ic_school_timetable_2, "/school/fragment/app/courseTableTeacher"));

        return classApps;
    }

    /**
     * 在主页应用中移动项的位置
     *
     * @param from 项原本的位置
     * @param to   项将要移动到的位置
     */
    public void moveMainApp(int from, int to)
    { mainApps.add(to, mainApps.remove(from)); }

    /**
     * 移除不可用的app
     */
    public final void removeUnavailableApps(List<App> apps)
    {
        // The bound is re-read on every pass, so the loop stays within the list while elements are
        // removed; each route must be non-null, or equals throws.
        for (int i = 0; i < apps.size(); i++)
        {
            App app = apps.get(i);
            // Matching is exact string equality against the three placeholder routes; any other
            // route is kept.
            if (app.route.equals("/school/fragment/app/unrealized") ||
                            app.route.equals("/school/fragment/app/noDevice") ||
                            app.route.equals("/school/fragment/app/notOpen"))
            {
                // Decrementing i after the removal rechecks the same index, which now holds the
                // next element. For routes [noDevice, notOpen, X]: at i=0 the first is removed, i
                // goes to -1 and then 0, the second is removed, and X is kept at index 0.
                apps.remove(i--);
            }
        }
    }

    /**
     * 构造函数
     *
     * @param ctx 上下文
     */
    public AppListManager(Context ctx)
    {
        // Loading in the constructor means every new instance, from either Holder method, reads
        // the current user type and string resources immediately; ctx is used only for getString
        // and is not stored.
        loadApps(ctx);
    }
}
