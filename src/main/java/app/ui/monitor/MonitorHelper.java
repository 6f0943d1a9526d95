package app.ui.monitor;

import com.calmeren.school.entity.Device;
import com.calmeren.school.entity.server.StuDeviceInfo;
import com.calmeren.school.entity.server.weather.Weather;

/**
 * 设备内容显示帮助类
 */

public final class MonitorHelper {

    /**
     * 刷新显示信息
     */
    public static void refreshMonitor(MonitorView monitorView) {
    }

    /** 显示设备 */
    public static void showDevice(MonitorView monitorView, Device device) {
    }

    /** 显示设备信息 */
    public static void showDeviceInfo(MonitorView monitorView, StuDeviceInfo deviceInfo) {
    }

    /** 显示天气信息 */
    public static void showWeather(MonitorView monitorView, Weather weather) {
    }
}
