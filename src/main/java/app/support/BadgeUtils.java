/*
 * Pushes an unread count to the app's launcher icon, choosing a delivery path in setBadgeCount
 * from Build.MANUFACTURER and Build.BRAND. Most paths resolve the app's launcher activity through
 * getLauncherActivityName and send it with the count, either as a broadcast Intent or through a
 * ContentResolver call or insert on a launcher provider. One path instead posts a notification and
 * sets its count by reflection. setBadgeCountSafely wraps the whole dispatch so that no exception
 * reaches its caller.
 */
package app.support;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import com.calmeren.school.R;
import com.calmeren.school.ui.main.MainActivity;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Calendar;
import java.util.Random;

public class BadgeUtils {

    /**
     * get launcher main activity class
     *
     * @param context {@link Context}
     * @return launcher main activity class
     */
    public static String getLauncherActivityName(Context context) {
        PackageManager packageManager = context.getPackageManager();
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.setPackage(context.getPackageName());
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        // Resolves the MAIN/LAUNCHER entry within this package only. With MATCH_DEFAULT_ONLY, an
        // activity matches only if it also declares CATEGORY_DEFAULT, so a second query with no
        // flags serves as the fallback. The result is the fully qualified class name from
        // activityInfo.
        ResolveInfo resolveInfo = packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return (resolveInfo == null ? packageManager.resolveActivity(intent, 0) : resolveInfo).activityInfo.name;
    }

    /**
     * send unread notification count update broadcast, requires Android 8.0 or higher
     *
     * @param context {@link Context}
     * @param count the unread notification count to display
     */
    public static void sendBadgeCountUpdate(Context context, int count)
            throws Exception {
        // Below API 26 nothing is sent and the exception reports it; setBadgeCount catches and
        // drops it.
        if (Build.VERSION.SDK_INT >= 26) {

            // Carries the same extras as updateGenericBadge, which sends this broadcast without
            // any API level check.
            Intent badgeIntent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
            badgeIntent.putExtra("badge_count", count);
            badgeIntent.putExtra("badge_count_package_name", context.getPackageName());
            badgeIntent.putExtra("badge_count_class_name",getLauncherActivityName(context));
            context.sendBroadcast(badgeIntent);
        }else{
            throw new Exception("ERROR_LAUNCHER_NOT_SUPPORT: " + " Google");
        }
    }

    /**
     * update unread notification count badge for the HTC launcher
     *
     * @param context context {@link Context}
     * @param count the unread notification count
     */
    public static void updateHtcBadge(Context context, int count) {
        {
            // The first of two broadcasts; both are sent on every call, each in its own block so
            // that the local name intent can be reused.
            Intent intent = new Intent("com.htc.launcher.action.SET_NOTIFICATION");
            // flattenToShortString shortens the class when it starts with the package name:
            // package a.b with class a.b.Main becomes "a.b/.Main".
            ComponentName componentName = new ComponentName(context.getPackageName(),
                    getLauncherActivityName(context));
            intent.putExtra("com.htc.launcher.extra.COMPONENT",
                    componentName.flattenToShortString());
            intent.putExtra("com.htc.launcher.extra.COUNT", count);
            context.sendBroadcast(intent);
        }

        {
            // The second broadcast carries only the package name and the count, with no component.
            Intent intent = new Intent("com.htc.launcher.action.UPDATE_SHORTCUT");
            intent.putExtra("packagename", context.getPackageName());
            intent.putExtra("count", count);
            context.sendBroadcast(intent);
        }
    }


    /**
     * update unread notification count badge, used for Samsung and LG devices
     *
     * @param context context {@link Context}
     * @param count the unread notification count
     */
    public static void updateGenericBadge(Context context, int count) {
        String className = getLauncherActivityName(context);
        if (className == null) {
            return;
        }

        Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        intent.putExtra("badge_count", count);
        intent.putExtra("badge_count_package_name", context.getPackageName());
        intent.putExtra("badge_count_class_name", className);
        context.sendBroadcast(intent);
    }

    /**
     * update unread notification count badge for specified sony launcher
     *
     * @param context context {@link Context}
     * @param count the unread notification count
     */
    public static void updateSonyBadge(Context context, int count) {
        String className = getLauncherActivityName(context);
        if (className == null)
            return;

        Intent intent = new Intent();
        intent.setAction("com.sonyericsson.home.action.UPDATE_BADGE");
        // A count of 0 sets SHOW_MESSAGE to false, which hides the badge, while MESSAGE still
        // carries the count as text; for example, 5 becomes "5".
        boolean isShowMessage = (count != 0);
        intent.putExtra("com.sonyericsson.home.intent.extra.badge.SHOW_MESSAGE", isShowMessage);
        intent.putExtra("com.sonyericsson.home.intent.extra.badge.ACTIVITY_NAME", className);
        String msg = String.valueOf(count);
        intent.putExtra("com.sonyericsson.home.intent.extra.badge.MESSAGE", msg);
        intent.putExtra("com.sonyericsson.home.intent.extra.badge.PACKAGE_NAME", context.getPackageName());
        context.sendBroadcast(intent);
    }

    public static void updateVivoBadge(Context context, int num) {
        String launcherActivityClassName = getLauncherActivityName(context);
        // Sends the package, the launcher class and the count; unlike the Sony and generic paths,
        // there is no null check on the class name here.
        Intent intent = new Intent("launcher.action.CHANGE_APPLICATION_NOTIFICATION_NUM");
        intent.putExtra("packageName", context.getPackageName());
        intent.putExtra("className", launcherActivityClassName);
        intent.putExtra("notificationNum", num);
        context.sendBroadcast(intent);
    }

    public static void updateXiaomiBadge(Context context, int count) {
        // A zero count returns at once, so this path does nothing for 0.
        if (count == 0)
            return;

        // Also returns without posting when the calling Context is MainActivity itself.
        if (context instanceof MainActivity) {
            return;
        }

        NotificationManager notificationManager = (NotificationManager)
                context.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent notificationIntent = new Intent(context, MainActivity.class);
        // Tapping the notification opens MainActivity, and setAutoCancel(true) removes the
        // notification on that tap.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, notificationIntent, 0);
        Notification notification;
        // The text is two string resources placed around the count, e.g. prefix + 3 + suffix.
        String content = context.getString(R.string.hint_you_still_have) + count + context.getString(R.string.hint_wait_confirm);
        Notification.Builder builder = new Notification.Builder(context)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .setSmallIcon(R.drawable.jpush_notification_icon)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(content)
                .setShowWhen(true)
                .setWhen(Calendar.getInstance().getTimeInMillis());//设置展示时间

        // 创建通知渠道
        if (Build.VERSION.SDK_INT >= 26) {
            // From API 26 on, a notification needs a channel. This one has minimum importance and
            // badges enabled, and calling createNotificationChannel again with the same id does
            // not create a duplicate.
            String CHANNEL_ONE_ID = "com.calmeren.school";
            String CHANNEL_ONE_NAME = "WebSocket";
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ONE_ID,
                    CHANNEL_ONE_NAME, NotificationManager.IMPORTANCE_MIN);
            notificationChannel.enableLights(true);
            notificationChannel.setShowBadge(true);
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            notificationManager.createNotificationChannel(notificationChannel);
            builder.setChannelId(CHANNEL_ONE_ID);
        }
        notification = builder.build();

        // 通过反射设置小米的角标数字
        try {
            // Reads a field named extraNotification from the built Notification and invokes its
            // setMessageCount(int) with the count. Any failure here is swallowed, and the
            // notification is still posted without a count.
            Field field = notification.getClass().getDeclaredField("extraNotification");
            Object extraNotification = field.get(notification);
            Method method = extraNotification.getClass().getDeclaredMethod("setMessageCount", int.class);
            method.invoke(extraNotification, count);
        } catch (Exception e) {
        }
        Random random = new Random();
        // The id is drawn from 0 to 99; posting with an id that is already showing replaces that
        // notification.
        notificationManager.notify(random.nextInt(100), notification);
    }

    public static void setBadgeCount(Context context, int count) {
        // Branches are tested in order and the first match wins. The first two compare the whole
        // manufacturer string ignoring case, the rest test a lowercase substring, and the brand
        // checks are case-sensitive. A manufacturer that matches no branch leaves the badge
        // unchanged.
        String manufacturer = Build.MANUFACTURER;
        if (manufacturer.equalsIgnoreCase("xiaomi")) {
            updateXiaomiBadge(context, count);
        } else if (manufacturer.equalsIgnoreCase("Sony")) {
            updateSonyBadge(context, count);
        } else if (manufacturer.toLowerCase().contains("samsung") || manufacturer.toLowerCase().contains("lg")) {
            updateGenericBadge(context, count);
        } else if (manufacturer.toLowerCase().contains("huawei") || Build.BRAND.equals("Huawei") || Build.BRAND.equals("HONOR")) {
            // This branch and the last two have no try of their own, so their exceptions propagate
            // out of setBadgeCount; setBadgeCountSafely is the entry point that absorbs them.
            updateHuaweiBadge(context, count);
        }
        else if (manufacturer.toLowerCase().contains("google")) {
            try {
                sendBadgeCountUpdate(context, count);
            } catch (Exception e) {
            }
        } else if (manufacturer.toLowerCase().contains("vivo")) {
            try {
                updateVivoBadge(context, count);
            } catch (Exception e) {
            }
        }else if (manufacturer.toLowerCase().contains("htc")) {
            try {
                updateHtcBadge(context,count);
            } catch (Exception e) {
            }
        }else if(manufacturer.toLowerCase().contains("nova")){
            updateNovaBadge(context,count);
        }
        else if(manufacturer.toLowerCase().contains("oppo")){
            updateAppBadgeCount(context,count);
        }
    }

    /**
     * 华为手机，角标更新
     */
    public static void updateHuaweiBadge(Context context, int num) {
        // Passes the package, the launcher class and the count as Bundle entries to the provider
        // method "change_badge".
        String launcherActivityClassName = getLauncherActivityName(context);

        Bundle bundle = new Bundle();
        bundle.putString("package", context.getPackageName());
        bundle.putString("class", launcherActivityClassName);
        bundle.putInt("badgenumber", num);
        context.getContentResolver().call(Uri.parse("content://com.huawei.android.launcher.settings/badge/"), "change_badge", null, bundle);
    }

    /**
     * 通过 com.teslacoilsw.notifier 更新角标
     */
    public static void updateNovaBadge(Context context,int num){
        ContentValues contentValues = new ContentValues();
        // The row tag is "package/launcherClass", e.g. "a.b/a.b.Main", paired with the count.
        contentValues.put("tag", context.getPackageName() + "/" + getLauncherActivityName(context));
        contentValues.put("count", num);
        context.getContentResolver().insert(Uri.parse("content://com.teslacoilsw.notifier/unread_count"), contentValues);
    }

    public static void updateAppBadgeCount(Context context,int num) {
        Bundle bundle = null;
        try {
            bundle = new Bundle();
            bundle.putInt("app_badge_count", num);
            // The count is passed both as the string arg and as the app_badge_count int in the
            // Bundle; any failure, including a missing provider, is ignored.
            context.getContentResolver().call(Uri.parse("content://com.android.badge/badge"), "setAppBadgeCount", String.valueOf(num), bundle);
        } catch (Exception e) {
        }
    }

    /**
     * Catches any Exception from setBadgeCount, including those from branches without their own
     * try, so callers need no handling.
     */
    public static void setBadgeCountSafely(Context context, int count){
        try {
            setBadgeCount(context, count);
        } catch (Exception e) {
        }
    }
}
