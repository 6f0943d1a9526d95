// Stand-in for JPush (not served): no push service behind it; the receiver callbacks are only called by app code or tests.
package cn.jpush.android.data;

import java.util.Date;

public class JPushLocalNotification {

    private String title;
    private String content;
    private long broadcastTime;
    private long notificationId;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setBroadcastTime(Date date) {
        broadcastTime = date == null ? 0L : date.getTime();
    }

    public void setNotificationId(long id) {
        notificationId = id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public long getNotificationId() {
        return notificationId;
    }
}
