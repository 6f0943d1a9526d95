/*
 * Static display steps for FenceView, called from its default callbacks with the view itself as
 * first argument.
 */
package app.ui.monitor;

import com.calmeren.school.entity.Fence;

import java.util.List;

/**
 * 围栏管理界面显示助手类
 */

public final class FenceHelper {

    /** 刷新围栏 */
    public static void refreshFence(FenceView fenceView) {
    }

    /**
     * Receives the list passed to FenceView.onFenceList.
     */
    public static void showFenceList(FenceView fenceView, List<Fence> fences) {
    }

    public static void showFenceMap(FenceView fenceView) {
    }

    /** 显示围栏设置界面 */
    public static void showFenceSettings(FenceView fenceView) {
    }
}
