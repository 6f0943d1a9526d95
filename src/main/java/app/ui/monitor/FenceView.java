/*
 * Fence UI callbacks whose default methods route each result to FenceHelper: a deletion refreshes,
 * a list is shown, a successful save shows the map and a failed save returns to the settings.
 */
package app.ui.monitor;

import app.ui.base.BaseView;
import school.view.callback.DialogCallback;
import school.view.callback.ViewLifecycle;
import com.calmeren.school.entity.Fence;

import java.util.List;

/**
 * 显示围栏UI
 */

public interface FenceView extends BaseView, ViewLifecycle, DialogCallback {

    /** 围栏删除成功 */
    default void onFenceDeleted() {
        FenceHelper.refreshFence(this);
    }

    /** 显示围栏列表 */
    default void onFenceList(List<Fence> list) {
        FenceHelper.showFenceList(this, list);
    }

    /** 围栏保存成功 */
    default void onFenceSaved() {
        FenceHelper.showFenceMap(this);
    }

    /** 围栏保存失败 */
    default void onFenceFailed() {
        FenceHelper.showFenceSettings(this);
    }
}
