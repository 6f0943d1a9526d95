// Stand-in for JPush (not served): no push service behind it; the receiver callbacks are only called by app code or tests.
package cn.jpush.android.api;

public class CustomMessage {

    public String message;

    @Override
    public String toString() {
        return "CustomMessage{message='" + message + "'}";
    }
}
