// Stand-in for JPush (not served): no push service behind it; the receiver callbacks are only called by app code or tests.
package cn.jpush.android.api;

import android.content.Context;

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

    /** Posts nothing: there is no push service behind this stand-in. */
    public static void addLocalNotification(Context context, JPushLocalNotification notification) {
    }
}
