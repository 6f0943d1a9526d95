/*
 * Sets up process-wide state when the app starts: it loads the saved user session, seeds ARouter's
 * route cache and then initializes ARouter. user and httpApi are static, so any code can reach the
 * current login and the network API. handlePushMessage adds an incoming push message to the unread
 * counts of the displayed apps and sets the launcher badge to their total.
 */
package com.calmeren.school.application;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.utils.Consts;
import com.calmeren.school.entity.bean.App;
import com.calmeren.school.entity.server.PushMessage;

import java.util.Arrays;
import java.util.HashSet;

import app.home.AppListManager;
import app.net.HttpApi;
import app.prefs.UserSession;
import app.support.BadgeUtils;
import cn.jpush.android.api.CustomMessage;

/**
 * 应用入口：保存登录用户与网络接口，启动路由
 */
public class MyApplication extends Application {
    /**
     * 当前登录用户，启动时从本地加载，登录时替换
     */
    public static UserSession user;
    public static HttpApi httpApi = HttpApi.getInstance();

    @Override
    public void onCreate() {
        super.onCreate();
        user = UserSession.getInstance(this);
        // Runs before ARouter.init, so the cache is already written when init looks for it.
        rememberRoutes();
        ARouter.init(this);
    }

    /**
     * ARouter reads its route classes from this cache when the app's version is the one cached,
     * instead of scanning the dex files for them; the set is the one a scan of this app finds.
     */
    public final void rememberRoutes() {
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            // With the routes package as the root, the names built from this prefix match this
            // app's root class, ARouter$$Root$$app, and the library's arouterapi root and
            // providers classes.
            String prefix = Consts.ROUTE_ROOT_PAKCAGE + ".ARouter$$";
            getSharedPreferences(Consts.AROUTER_SP_CACHE_KEY, MODE_PRIVATE).edit()
                    .putStringSet(Consts.AROUTER_SP_KEY_MAP, new HashSet<>(Arrays.asList(
                            prefix + "Root$$app",
                            prefix + "Root$$arouterapi", prefix + "Providers$$arouterapi")))
                    .putString(Consts.LAST_VERSION_NAME, info.versionName)
                    .putInt(Consts.LAST_VERSION_CODE, info.versionCode)
                    .apply();
        } catch (PackageManager.NameNotFoundException e) {
        }
    }

    /**
     * 登录前清空上一次登录的状态
     */
    public void reset() {
        user = UserSession.getInstance(this, true);
    }

    /**
     * 收到自定义推送消息时调用：新闻、通知和作业计入对应应用的未读数，并更新桌面角标
     */
    public void handlePushMessage(CustomMessage message) {
        PushMessage.Type type = PushMessage.convert(message.message).getMessageType();
        AppListManager apps = AppListManager.Holder.instance;
        // Message types without badges are ignored, as are messages that arrive before the app
        // list exists.
        if (!type.badgeEnable || apps == null) return;
        int unread = 0;
        for (App app : apps.getDisplayedApps()) {
            // Each displayed app whose unread type matches gains one, and the total is summed
            // after that increment. For example, apps at 2 and 0 unread with the first matching
            // give a badge of 3.
            if (app.unread.type == type) app.unread.amount++;
            unread += app.unread.amount;
        }
        BadgeUtils.setBadgeCountSafely(this, unread);
    }
}
