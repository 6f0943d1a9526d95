/*
 * Fetches a student's latest position and location track for a location screen. Both requests
 * reject a null student with a select-student hint and send nothing. For the latest location, a
 * null parse shows its own error hint. For the track, the no-data hint appears when the parse is
 * null or the list is empty.
 */
package com.calmeren.school.presenter.device;

import app.ui.monitor.LocationView;
import app.api.device.LocationApi;
import app.support.JsonUtils;
import com.calmeren.school.R;
import com.calmeren.school.entity.TimeFrame;
import com.calmeren.school.entity.people.Student;
import com.calmeren.school.entity.server.DeviceLocation;
import com.calmeren.school.entity.server.LatestLocation;
import com.calmeren.school.presenter.Presenter;

import java.util.List;

/**
 * @name DeviceLocationPresenter
 * 定位功能实现类
 */
public class DeviceLocationPresenter extends Presenter<LocationView> {

    // 位置接口
    public LocationApi locationSource;

    public DeviceLocationPresenter(LocationView view) {
        super(view);
        locationSource = new LocationApi();
    }

    private void showLatestLocation(String data) {
        LatestLocation location = JsonUtils.getInstance().fromJson(data, LatestLocation.class);
        if (location == null) {
            // Uses a location-specific error string instead of the generic no-data hint used by
            // the other parsers.
            view.showCount(R.string.tips_error_now_location);
            return;
        }
        view.showLatestLocation(location);
    }

    private void showDeviceLocations(String data) {
        List<DeviceLocation> locations = JsonUtils.getInstance().fromJsonList(data, DeviceLocation.class);
        if (locations == null) {
            view.showCount(R.string.hint_no_data);
            return;
        }
        // Unlike most parsers in this package, an empty track also counts as no data, so
        // showDeviceLocations only ever receives a non-empty list.
        if (locations.size() <= 0) {
            view.showCount(R.string.hint_no_data);
            return;
        }
        view.showDeviceLocations(locations);
    }

    public void requestLatestLocation(Student student) {
        if (student == null) {
            view.showCount(R.string.tips_error_select_student);
            return;
        }
        Presenter.subscribe(locationSource.getLatestLocation(student), view, view, sts -> showLatestLocation(sts));
    }

    /**
     * Only the student is checked; the frame goes to getStudentTrack unchanged, even when null.
     */
    public void requestDeviceLocations(Student student, TimeFrame frame) {
        if (student == null) {
            view.showCount(R.string.tips_error_select_student);
            return;
        }
        Presenter.subscribe(locationSource.getStudentTrack(student, frame), view, view,
                sts -> showDeviceLocations(sts));
    }
}
