/*
 * Shows a student's device on a Baidu map in one of two modes. The latest-position mode uses a
 * marker and an info window with place, battery, coordinates, name and time. The trajectory mode
 * uses a polyline, start and finish markers, and a marker moving along the track. Presenters call
 * back showLatestLocation, showDeviceLocations, onDeviceInfo and onDeviceUpdated, and
 * setOverlaysVisible switches which overlay set is visible. initDialogs creates the presenters and
 * geocoder before initViews builds the overlays.
 */
package com.calmeren.school.ui.main.fragment;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.list.DialogSingleChoiceExtKt;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Polyline;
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
import com.calmeren.school.entity.people.User;
import com.calmeren.school.entity.server.DeviceLocation;
import com.calmeren.school.entity.server.LatestLocation;
import com.calmeren.school.entity.server.LngLat;
import com.calmeren.school.entity.server.StuDeviceInfo;
import com.calmeren.school.entity.server.weather.Weather;
import com.calmeren.school.presenter.device.DeviceLocationPresenter;
import com.calmeren.school.presenter.device.DevicePresenter;
import com.calmeren.school.ui.utils.fragment.BaseFragment;
import com.calmeren.school.ui.utils.fragment.TimeFrameFragment;
import com.calmeren.school.utils.manager.RouterManager;

import app.ui.monitor.DeviceView;
import app.ui.monitor.LocationView;
import app.ui.monitor.MonitorHelper;
import app.ui.monitor.MonitorView;
import app.support.DateUtils;
import app.support.MapUtils;
import app.ui.DialogUtils;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

@Route(path = "/school/fragment/location")
public class LocationFragment extends MainFragment implements LocationView, MonitorView, BaiduMap.OnMarkerClickListener {
    @BindView(R.id.map_view)
    public MapView mapView;
    @BindView(R.id.tv_location)
    public TextView tvLocation;
    @BindView(R.id.tv_trajectory)
    public TextView tvTrajectory;
    @BindView(R.id.tv_fence)
    public TextView tvFence;
    @BindView(R.id.tv_mode)
    public TextView tvMode;
    @BindView(R.id.tv_separator_mode)
    public TextView tvSeparatorMode;

    /**
     * Taken from mapView in initViews; every overlay in this class is added to this map.
     */
    public BaiduMap baiduMap;

    // 该位置图标
    public Marker locationMarker;

    // 轨迹图标(点回放时移动的图标)
    public Marker trackMarker;
    /**
     * Trajectory end markers, rotated apart in showDeviceLocations when the track ends where it
     * starts.
     */
    public Marker startMarker;
    public Marker finishMarker;

    /**
     * At most one track line exists: showDeviceLocations removes the old one before adding the
     * next.
     */
    public Polyline trackLine;

    // 轨迹时间选择弹窗
    public TimeFrameFragment timeFrameFragment;
    /**
     * Created in initDialogs and destroyed in onDestroy; its answers go to geoCoderListener.
     */
    public GeoCoder geoCoder;

    /**
     * Set only for parent users, from the selected student; for other user types it stays null and
     * is passed to the presenter that way.
     */
    public Student student;
    /**
     * Starts as an empty object so onDeviceUpdated has somewhere to store a device before the
     * first location arrives; replaced whole in showLatestLocation.
     */
    public LatestLocation latestLocation = new LatestLocation();
    public DeviceLocationPresenter deviceLocationPresenter;
    public DeviceView devicePresenter;

    public OnGetGeoCoderResultListener geoCoderListener;
    /**
     * Views inside the info window popup; null until createInfoWindow first inflates it, and
     * replaced each time it runs.
     */
    public TextView tvPlace;
    public TextView tvElectricity;
    public TextView tvLngLat;
    public TextView tvName;
    public TextView tvTime;


    /**
     * Copied in by MainActivity before the fragment is shown; consumed once in initViews.
     */
    public boolean pendingTrajectory = false;

    /**
     * Used by the geocoder listener so it reads the current place view at callback time, even if
     * createInfoWindow has replaced it since the listener was made.
     */
    public static TextView getPlaceView(LocationFragment locationFragment) {
        return locationFragment.tvPlace;
    }

    /**
     * Mode list callback: which is the picked index, converted by Device.Mode.convert. Without a
     * device id it shows an error and leaves the dialog open; otherwise it asks the presenter to
     * change the mode and closes the dialog.
     */
    private Unit onModeSelected(MaterialDialog dialog, Integer which, CharSequence text) {
        if (TextUtils.isEmpty(latestLocation.getDevice().getId())) {
            showCount(R.string.device_error_information);
            return null;
        }

        devicePresenter.changeDeviceMode(latestLocation.getDevice(), Device.Mode.convert(which));
        dialog.dismiss();

        return null;
    }


    public final Function3<MaterialDialog, Integer, CharSequence, Unit> createModeSelectListener() {
        return this::onModeSelected;
    }


    public final InfoWindow createInfoWindow() {
        // The five texts are read only when tvPlace exists, that is after an earlier call; on the
        // first call the new popup starts empty.
        String place = null, electricity = null, lngLatStr = null, name = null, time = null;

        // 重新创建弹窗时保留已显示的内容
        if (tvPlace != null) {
            place = tvPlace.getText().toString();
            electricity = tvElectricity.getText().toString();
            lngLatStr = tvLngLat.getText().toString();
            name = tvName.getText().toString();
            time = tvTime.getText().toString();
        }

        LayoutInflater inflater = LayoutInflater.from(mainActivity);
        View view = inflater.inflate(R.layout.popup_student, null, false);
        tvPlace = view.findViewById(R.id.tv_place);
        tvElectricity = view.findViewById(R.id.tv_electricity);
        tvLngLat = view.findViewById(R.id.tv_lng_lat);
        tvName = view.findViewById(R.id.tv_name);
        tvTime = view.findViewById(R.id.tv_time);

        if (place != null) {
            tvPlace.setText(place);
            tvElectricity.setText(electricity);
            tvLngLat.setText(lngLatStr);
            tvName.setText(name);
            tvTime.setText(time);
        }

        // Anchored at the location marker's current position, so locationMarker must exist first;
        // the last argument is the window's vertical offset.
        return new InfoWindow(view, locationMarker.getPosition(), -47);
    }


    public final void updateModeVisibility() {
        // Only parent users see the mode control and its separator; for other users both keep the
        // layout's visibility.
        if (MyApplication.user.getUserType() != User.UserType.PARENT) {
            return;
        }

        tvSeparatorMode.setVisibility(View.VISIBLE);
        tvMode.setVisibility(View.VISIBLE);
    }


    @Override
    public void onDeviceInfo(StuDeviceInfo deviceInfo) {
        // Shows the battery value with a percent sign, e.g. 80 becomes "80%".
        tvElectricity.setText(deviceInfo.getDevice().battery + "%");
    }

    public final OnGetGeoCoderResultListener createGeoListener() {
        return new OnGetGeoCoderResultListener() {

            @Override
            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                // The place text gets the first POI name only when the result exists, has a
                // non-empty POI list and reports no error. Any other case clears it, replacing the
                // loading text set in showLatestLocation.
                if (reverseGeoCodeResult != null && reverseGeoCodeResult.getPoiList() != null &&
                        !reverseGeoCodeResult.getPoiList().isEmpty() &&
                        reverseGeoCodeResult.error == SearchResult.ERRORNO.NO_ERROR) {
                    getPlaceView(LocationFragment.this).setText(reverseGeoCodeResult.getPoiList().get(0).name);
                } else {
                    getPlaceView(LocationFragment.this).setText("");
                }
            }
        };
    }


    public final void onTimeFrameSelected(TimeFrameFragment timeFrameFragment) {
        // Only the confirm state triggers a request. The chosen time frame and current student go
        // to the presenter, whose answer arrives in showDeviceLocations.
        if ("btnYes".equals(timeFrameFragment.state)) {
            deviceLocationPresenter.requestDeviceLocations(student, timeFrameFragment.timeFrame);
        }
    }


    /**
     * true shows the latest-position marker with its info window and hides every trajectory
     * overlay; false does the reverse. Null overlays are skipped, so this can run before they
     * exist.
     */
    public final void setOverlaysVisible(boolean visible) {
        if (locationMarker != null) {
            locationMarker.setVisible(visible);

            if (visible) {
                locationMarker.showInfoWindow(locationMarker.getInfoWindow());
            } else {
                locationMarker.hideInfoWindow();
            }
        }

        if (trackMarker != null) {
            trackMarker.setVisible(!visible);
        }

        if (startMarker != null) {
            startMarker.setVisible(!visible);
        }

        if (finishMarker != null) {
            finishMarker.setVisible(!visible);
        }

        if (trackLine != null) {
            trackLine.setVisible(!visible);
        }
    }

    @Override
    public void showLatestLocation(LatestLocation latestLocationValue) {
        // Stored first so later mode changes and device updates act on this location's device.
        latestLocation = latestLocationValue;
        setOverlaysVisible(true);

        LatLng deviceLocation = latestLocationValue.getDeviceLocation().toLatLng();
        MapUtils.moveToLocation(baiduMap, deviceLocation);

        // The marker is moved, animated, then moved again together with its info window so the
        // popup follows it.
        locationMarker.setPosition(deviceLocation);
        locationMarker.startAnimation();
        locationMarker.setPositionWithInfoWindow(deviceLocation);

        // Longitude comes first, then latitude, e.g. "120.1, 30.2".
        String sLocate = deviceLocation.longitude + ", " + deviceLocation.latitude;
        tvLngLat.setText(sLocate);
        // The place shows a loading text until the reverse geocode below answers through
        // geoCoderListener.
        tvPlace.setText(R.string.tips_loading);
        tvName.setText(student.getName());
        tvTime.setText(DateUtils.format(latestLocationValue.getDeviceLocation().getUpdateTime().getTime(),
                "MM/dd HH:mm"));

        geoCoder.reverseGeoCode(new ReverseGeoCodeOption()
                .location(deviceLocation).newVersion(1));
    }

    @Override
    public void showDeviceLocations(List<DeviceLocation> deviceLocations) {
        // The latest-position marker is hidden first so only the trajectory shows.
        setOverlaysVisible(false);

        List<LatLng> latLngs = LngLat.toLatLng(deviceLocations);

        if (trackLine != null) {
            trackLine.remove();
        }
        trackLine = MapUtils.addPolyline(baiduMap, latLngs, R.drawable.ic_line_node);

        // 首尾重合, 起始坐标图标重叠了, 如果不重合, 就可以不旋转
        if (latLngs.get(0).toString().equals(latLngs.get(latLngs.size() - 1).toString())) {
            startMarker.setRotate(-40);
            finishMarker.setRotate(40);
        } else {
            startMarker.setRotate(0);
            finishMarker.setRotate(0);
        }

        startMarker.setPosition(latLngs.get(0));
        startMarker.setZIndex(1);
        startMarker.startAnimation();

        finishMarker.setPosition(latLngs.get(latLngs.size() - 1));
        finishMarker.setZIndex(1);
        finishMarker.startAnimation();

        // Zooms to fit every point before the track marker starts moving along them.
        MapUtils.zoomToFit(baiduMap, latLngs);
        trackMarker.startAnimation();
        trackMarker.setZIndex(1);
        MapUtils.moveMarkerAlong(trackMarker, latLngs);
    }


    @OnClick(R.id.tv_fence)
    public void onTvFenceClicked() {
        ARouter.getInstance().build("/school/activity/app")
                .withString("fragmentRoute", "/school/fragment/app/fence")
                .withString("title", getString(R.string.hint_set_fence))
                .navigation();
    }

    @OnClick(R.id.tv_location)
    public void onTvLocationClicked() {
        // Requests again for the same student; the answer replaces the shown position in
        // showLatestLocation.
        deviceLocationPresenter.requestLatestLocation(student);
    }

    @OnClick(R.id.tv_mode)
    public void onTvModeClicked() {
        // The device's current mode value preselects the checked item; picking an item calls
        // onModeSelected.
        MaterialDialog dialog = DialogUtils.createDialog(mainActivity, R.string.device_set_mode,
                getString(R.string.device_mode_explain));
        DialogSingleChoiceExtKt.listItemsSingleChoice(dialog, null, Device.Mode.getAllMsg(mainActivity), null,
                latestLocation.getDevice().getMode().value, true, createModeSelectListener());
        dialog.show();
    }

    @OnClick(R.id.tv_trajectory)
    public void onTvTrajectoryClicked() {
        // The picker is created once and reused. It offers ranges within three days and shows a
        // confirm button, and its result returns through onResultChanged because this fragment is
        // its store owner.
        if (timeFrameFragment == null) {
            timeFrameFragment = (TimeFrameFragment) RouterManager.getFragment("/school/fragment/utils/timeFrame");
            timeFrameFragment.yesButtonVisible = true;
            timeFrameFragment.setStoreOwner(this);
            timeFrameFragment.range = TimeFrameFragment.TimeRange.WITHIN_THREE_DAYS;
        }

        mainActivity.showFragment(timeFrameFragment, true);
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_main_location;
    }

    @Override
    public void initDialogs() {
        super.initDialogs();

        deviceLocationPresenter = new DeviceLocationPresenter(this);
        devicePresenter = new DevicePresenter(this);

        // Only parents get a student and a device-info request; the latest-location request at the
        // end runs for every user type.
        if (MyApplication.user.getUserType() == User.UserType.PARENT) {
            this.student = MyApplication.user.getSelectStudent();
            devicePresenter.requestDeviceInfo(MyApplication.user.getSelectStudent());
        }

        // The geocoder and its listener are set up before the latest-location request, whose
        // answer leads to reverseGeoCode.
        geoCoder = GeoCoder.newInstance();

        geoCoderListener = createGeoListener();
        geoCoder.setOnGetGeoCodeResultListener(geoCoderListener);

        deviceLocationPresenter.requestLatestLocation(student);
    }

    @Override
    public void initViews() {
        super.initViews();

        // Fixed fallback center; when markers survive from an earlier view, the location marker's
        // last position is used instead.
        LatLng center = new LatLng(22.547, 114.085947);

        if (locationMarker != null) {
            center = locationMarker.getPosition();
        }

        baiduMap = mapView.getMap();
        baiduMap.setOnMarkerClickListener(this);
        MapUtils.moveToLocation(baiduMap, center);

        // All four markers start at the center; the trajectory ones stay hidden by
        // setOverlaysVisible(true) until a track arrives.
        locationMarker = MapUtils.addMarker(baiduMap, center, R.drawable.ic_location_people);
        trackMarker = MapUtils.addMarker(baiduMap, center, R.drawable.ic_location_people);
        startMarker = MapUtils.addMarker(baiduMap, center, R.drawable.ic_start_point);
        finishMarker = MapUtils.addMarker(baiduMap, center, R.drawable.ic_finish_point);

        // The info window is built and attached, then hidden at the end of this method, so it is
        // ready but closed until the marker is tapped.
        locationMarker.showInfoWindow(createInfoWindow());
        setOverlaysVisible(true);
        locationMarker.startAnimation();

        // Cleared before opening so a later view rebuild does not open the picker again.
        if (pendingTrajectory) {
            pendingTrajectory = false;
            onTvTrajectoryClicked();
        }

        locationMarker.hideInfoWindow();

        updateModeVisibility();
    }

    @Override
    public void onDeviceUpdated(Device device) {
        latestLocation.setDevice(device);
    }

    @Override
    public void onStudentAssigned() {
        MonitorHelper.refreshMonitor(this);
    }

    @Override
    public void onWeatherUpdated(Weather weather) {
        MonitorHelper.showWeather(this, weather);
    }


    @Override
    public void onResultChanged(BaseFragment fragment) {
        super.onResultChanged(fragment);

        if (fragment == timeFrameFragment) {
            onTimeFrameSelected(timeFrameFragment);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Overlays are cleared and the map view destroyed; the geocoder is checked for null
        // because only initDialogs creates it.
        baiduMap.clear();
        mapView.onDestroy();
        if (geoCoder != null) {
            geoCoder.destroy();
        }
    }


    @Override
    public boolean onMarkerClick(Marker marker) {
        // Taps on the location marker toggle its info window; taps on other markers change nothing
        // here.
        if (marker == locationMarker) {
            if (!locationMarker.isInfoWindowEnabled()) {
                locationMarker.showInfoWindow(locationMarker.getInfoWindow());
            } else {
                locationMarker.hideInfoWindow();
            }
        }
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The map view follows the fragment's pause and resume.
        mapView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

}
