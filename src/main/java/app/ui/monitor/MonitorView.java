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

    /** 没有设备信息 */
    void onMonitorEmpty();

    /** 设备设置结果 */
    void onDeviceUpdated(Device device);

    /** 天气更新 */
    void onWeatherUpdated(Weather weather);

    /** 设备信息 */
    void onDeviceInfo(StuDeviceInfo deviceInfo);
}
