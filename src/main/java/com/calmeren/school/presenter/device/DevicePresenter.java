/*
 * Handles device management for a monitor screen: fetching a student's device info, assigning a
 * device to a student with a home and school, changing a device's mode, and loading weather for a
 * map position. Device info and weather are requested with null in place of both view arguments,
 * and return without any view call when the reply is unusable. Assignment and mode changes pass
 * the view and report success through callbacks. The class also implements DeviceView through
 * requestDeviceInfo and changeDeviceMode.
 */
package com.calmeren.school.presenter.device;

import app.ui.monitor.DeviceView;
import app.ui.monitor.MonitorView;
import app.api.device.DeviceApi;
import app.support.JsonUtils;
import com.baidu.mapapi.model.LatLng;
import com.calmeren.school.entity.Device;
import com.calmeren.school.entity.Home;
import com.calmeren.school.entity.School;
import com.calmeren.school.entity.people.Student;
import com.calmeren.school.entity.server.StuDeviceInfo;
import com.calmeren.school.entity.server.weather.Weather;
import com.calmeren.school.presenter.Presenter;

import java.util.List;

/**
 * @name DevicePresenter
 * 设备管理功能的中介者实现
 */
public class DevicePresenter extends Presenter<MonitorView> implements DeviceView {

    // 设备接口
    public DeviceApi deviceSource;

    public DevicePresenter(MonitorView view) {
        super(view);
        deviceSource = new DeviceApi();
    }

    /**
     * The response body is never read. Success only calls onStudentAssigned.
     */
    private void onStudentAssigned(String data) {
        view.onStudentAssigned();
    }

    /**
     * The local Device gets the new mode only in the reply callback, not when the request is sent,
     * and is then handed back to the view; the reply body is not read.
     */
    private void applyDeviceMode(Device device, Device.Mode mode, String data) {
        device.setMode(mode);
        view.onDeviceUpdated(device);
    }

    private void showWeather(String data) {
        List<Weather> weatherList = JsonUtils.getInstance().fromJsonList(data, Weather.class);
        // Only the first entry is used, and only when its isSuccess flag is set; for example, a
        // two-entry reply whose first entry is unsuccessful shows nothing, even if the second
        // succeeded.
        if (weatherList == null || weatherList.size() <= 0 || !weatherList.get(0).isSuccess())
            return;
        view.onWeatherUpdated(weatherList.get(0));
    }

    private void showStuDeviceInfo(String data) {
        StuDeviceInfo deviceInfo = JsonUtils.getInstance().fromJson(data, StuDeviceInfo.class);
        if (deviceInfo == null) return;
        view.onDeviceInfo(deviceInfo);
    }

    @Override
    public void requestDeviceInfo(Student student) {
        Presenter.subscribe(deviceSource.getDeviceInfo(student), null,
                null, data -> showStuDeviceInfo(data));
    }

    public void assignStudent(Device device, Home home, School school, Student student) {
        Presenter.subscribe(deviceSource.assignStudent(device, home, school, student),
                view, view, data -> onStudentAssigned(data));
    }

    public void requestWeather(LatLng location) {
        Presenter.subscribe(deviceSource.getWeather(location), null, null,
                data -> showWeather(data));
    }

    @Override
    public void changeDeviceMode(Device device, Device.Mode mode) {
        Presenter.subscribe(deviceSource.changeDeviceMode(device, mode), view,
                view, data -> applyDeviceMode(device, mode, data));
    }
}
