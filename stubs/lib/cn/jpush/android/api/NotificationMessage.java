// Stand-in for JPush (not served): no push service behind it; the receiver callbacks are only called by app code or tests.
package cn.jpush.android.api;

public class NotificationMessage {

    public int notificationId;

    @Override
    public String toString() {
        return "NotificationMessage{notificationId=" + notificationId + "}";
    }
}
