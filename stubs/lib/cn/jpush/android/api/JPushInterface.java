// Stand-in for JPush (not served): no push service behind it; the receiver callbacks are only called by app code or tests; local notifications are posted to the system.
package cn.jpush.android.api;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import cn.jpush.android.data.JPushLocalNotification;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public final class JPushInterface {

    private JPushInterface() {
    }

    /** A stable id for this app on this device, derived from the package name. */
    public static String getRegistrationID(Context context) {
        String pkg = context.getPackageName();
        return UUID.nameUUIDFromBytes(pkg.getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
    }

    /** Posts the notification at once, under its id, as the system would show it. */
    public static void addLocalNotification(Context context, JPushLocalNotification notification) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder = new Notification.Builder(context);
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel("jpush_local", "JPush", NotificationManager.IMPORTANCE_DEFAULT));
            builder.setChannelId("jpush_local");
        }
        builder.setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle(notification.getTitle())
                .setContentText(notification.getContent());
        manager.notify((int) notification.getNotificationId(), builder.build());
    }
}
