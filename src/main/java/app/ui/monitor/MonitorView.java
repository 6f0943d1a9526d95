/*
 * Device item UI callbacks; each default method passes this view and any payload to a
 * MonitorHelper step.
 */
package app.ui.monitor;

import app.ui.base.BaseView;
import school.view.callback.DialogCallback;
import school.view.callback.ViewLifecycle;
import com.calmeren.school.entity.Device;
import com.calmeren.school.entity.server.StuDeviceInfo;
import com.calmeren.school.entity.server.weather.Weather;

/**
 * 设备条目UI
 */

public interface MonitorView extends BaseView, ViewLifecycle, DialogCallback {

    /** 设备已绑定学生 */
    default void onStudentAssigned() {
        // Assigning a student carries no payload, so the whole monitor is refreshed instead of one
        // part.
        MonitorHelper.refreshMonitor(this);
    }

    /** 设备设置结果 */
    default void onDeviceUpdated(Device device) {
        // The Device from the settings result is shown as received.
        MonitorHelper.showDevice(this, device);
    }

    /** 天气更新 */
    default void onWeatherUpdated(Weather weather) {
        MonitorHelper.showWeather(this, weather);
    }

    /** 设备信息 */
    default void onDeviceInfo(StuDeviceInfo deviceInfo) {
        MonitorHelper.showDeviceInfo(this, deviceInfo);
    }
}
