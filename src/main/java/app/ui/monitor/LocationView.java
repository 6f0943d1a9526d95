package app.ui.monitor;

import app.ui.base.BaseView;
import school.view.callback.DialogCallback;
import school.view.callback.ViewLifecycle;
import com.calmeren.school.entity.server.DeviceLocation;
import com.calmeren.school.entity.server.LatestLocation;

import java.util.List;

/**
 * 定位界面
 */

public interface LocationView extends BaseView, ViewLifecycle, DialogCallback {

    /**
     * 显示用户最新的那一天的定位信息
     */
    void showLatestLocation(LatestLocation latestLocation);

    /**
     * 显示对应格式的定位信息
     */
    void showDeviceLocations(List<DeviceLocation> locations);
}
