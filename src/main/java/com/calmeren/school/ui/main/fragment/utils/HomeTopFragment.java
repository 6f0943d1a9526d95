/*
 * Fills the student summary panel with the selected student's name and class, the device's
 * temperature, step count and battery level, and a street address for the device's location.
 * initViews asks the presenter for the student's device info. When onDeviceInfo is called back,
 * the readings go straight into their text views and a reverse geocode request is sent. The answer
 * to that request reaches tvAddress only through the listener built in createGeoCoderListener.
 * geoCoder is assigned only in initDialogs, so that step must have run before any device info
 * arrives, and onDestroy releases it.
 */
package com.calmeren.school.ui.main.fragment.utils;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.calmeren.school.R;
import com.calmeren.school.application.MyApplication;
import com.calmeren.school.entity.Device;
import com.calmeren.school.entity.people.Student;
import com.calmeren.school.entity.server.StuDeviceInfo;
import com.calmeren.school.entity.server.weather.Weather;
import com.calmeren.school.presenter.device.DevicePresenter;
import com.calmeren.school.ui.utils.fragment.BaseFragment;

import app.ui.monitor.DeviceView;
import app.ui.monitor.MonitorHelper;
import app.ui.monitor.MonitorView;

/**
 * @description 宝贝信息 fragment
 */
@Route(path = "/school/fragment/homeTop")
public class HomeTopFragment extends BaseFragment implements MonitorView {

    @BindView(R.id.img_icon) public ImageView imgIcon;

    @BindView(R.id.tv_electric) public TextView tvElectric; // 电量
    @BindView(R.id.tv_step) public TextView tvStep; // 步数
    @BindView(R.id.tv_temp) public TextView tvTemp; // 体温

    @BindView(R.id.tv_name) public TextView tvName; // 名字
    @BindView(R.id.tv_class) public TextView tvClass; // 班级

    // 地址
    @BindView(R.id.tv_address) public TextView tvAddress;

    /**
     * Built at field initialisation with this fragment as its view, so it already exists when
     * initViews uses it.
     */
    public DeviceView presenter = new DevicePresenter(this);

    /**
     * Null until initDialogs runs, and onDestroy checks for that before destroying it.
     */
    public GeoCoder geoCoder;

    public OnGetGeoCoderResultListener geoCoderListener;


    @Override
    public void initViews() {
        super.initViews();
        // There are no null checks here, so a missing selected student or a student without a
        // class makes initViews throw.
        Student student = MyApplication.user.getSelectStudent();

        // The student's device info is requested before the name and class are filled in.
        presenter.requestDeviceInfo(student);
        tvName.setText(student.getName());
        tvClass.setText(student.getClazz().name);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_information_student;
    }

    @Override
    public void initDialogs() {
        super.initDialogs();
        // The listener is attached before onDeviceInfo can send any request, because reverse
        // geocode answers are delivered only to it.
        geoCoder = GeoCoder.newInstance();
        geoCoderListener = createGeoCoderListener();
        geoCoder.setOnGetGeoCodeResultListener(geoCoderListener);
    }

    public final OnGetGeoCoderResultListener createGeoCoderListener() {
        return new OnGetGeoCoderResultListener() {

            @Override
            public void onGetGeoCodeResult(GeoCodeResult result) {}

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                // A null result or any error code sets the address to an empty string, so an
                // earlier address is not left on screen.
                if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                    tvAddress.setText("");
                } else {
                    tvAddress.setText(result.getAddress());
                }
            }
        };
    }

    @Override
    public void onStudentAssigned() {
        MonitorHelper.refreshMonitor(this);
    }

    @Override
    public void onDeviceInfo(StuDeviceInfo stuDeviceInfo) {
        // Each accessor chain is read without null checks, so device info that lacks any of these
        // parts throws here.
        float temp = stuDeviceInfo.getUserTemperature().temperature;
        int step = stuDeviceInfo.getDeviceSteps().steps;
        int electric = stuDeviceInfo.getDevice().battery;
        showDeviceStats(temp, step, electric);
        LatLng latLng = stuDeviceInfo.getDeviceLocation().toLatLng();
        // This only sends the request, and the address text is set later by the listener, not by
        // this method.
        geoCoder.reverseGeoCode(
                new ReverseGeoCodeOption().location(latLng).newVersion(1));
    }

    /**
     * Numbers become text by string concatenation with no units added, e.g. 36.5f shows as "36.5"
     * and 1200 steps as "1200".
     */
    public void showDeviceStats(float temp, int step, int electric) {
        tvTemp.setText(temp + "");
        tvStep.setText(step + "");
        tvElectric.setText(electric + "");
    }


    @Override
    public void onWeatherUpdated(Weather weather) {
        MonitorHelper.showWeather(this, weather);
    }

    @Override
    public void onDeviceUpdated(Device device) {
        MonitorHelper.showDevice(this, device);
    }

    @Override
    public void onDestroy() {
        // The null check covers a fragment destroyed before initDialogs ran, and the geocoder is
        // released before the superclass teardown.
        if (geoCoder != null) {
            geoCoder.destroy();
        }
        super.onDestroy();
    }

}
