/*
 * Appendix UI callbacks; each default method forwards its argument, with this view, to a matching
 * static method of AppendixHelper, so implementers get it without overriding.
 */
package app.ui.home;

import app.ui.base.BaseView;
import school.view.callback.DialogCallback;
import school.view.callback.ViewLifecycle;
import com.calmeren.school.entity.server.AppendixFile;

import java.util.List;

/**
 * 附件UI事件
 */

public interface AppendixView extends BaseView, DialogCallback, ViewLifecycle {

    /** 选择好了附件文件 */
    default void showSelectedAppendix(AppendixFile file) {
        AppendixHelper.showAppendix(this, file);
    }

    /** 文件的名称 */
    default void showAppendixName(String name) {
        // The file name is handed to showAppendixPath, the helper step that takes a path string.
        AppendixHelper.showAppendixPath(this, name);
    }

    /** 对应条目的所有附件 */
    default void showAppendixes(List<AppendixFile> appendixes) {
        AppendixHelper.showAppendixList(this, appendixes);
    }
}
