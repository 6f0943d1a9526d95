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
    void showSelectedAppendix(AppendixFile file);

    /** 文件的名称 */
    void showAppendixName(String name);

    /** 对应条目的所有附件 */
    void showAppendixes(List<AppendixFile> appendixes);
}
