/*
 * Temperature UI: implementers show a page of temperatures themselves.
 */
package app.ui.monitor;

import app.ui.base.BaseView;
import school.view.callback.DialogCallback;
import school.view.callback.ViewLifecycle;
import com.calmeren.school.entity.server.Page;
import com.calmeren.school.entity.server.Temperature;

/**
 * 显示体温数据
 */

public interface TemperatureView extends BaseView, ViewLifecycle, DialogCallback {

    /**
     * 显示体温信息
     */
    void showTemperaturePage(Page<Temperature> temperatures);

    /**
     * 人员照片已上传
     */
    default void onImageUploaded() {
        // An uploaded person photo triggers a temperature refresh through TemperatureHelper, with
        // no payload passed.
        TemperatureHelper.refreshTemperature(this);
    }
}
