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

    /** 显示围栏设置界面 */
    void showFenceLoading();

    /** 显示围栏列表 */
    void onFenceList(List<Fence> list);

    /** 围栏保存成功 */
    void onFenceSaved();

    /** 围栏保存失败 */
    void onFenceFailed();
}
