package app.ui.monitor;

/**
 * 点名帮助类
 */

public final class RollCallHelper {

    /** 刷新签到 */
    public static void refreshRollCall(RollCallView rollCallView) {
    }
}
