package app.ui.monitor;

import app.ui.base.BaseView;
import school.view.callback.DialogCallback;
import school.view.callback.ViewLifecycle;
import com.calmeren.school.entity.server.Page;
import com.calmeren.school.entity.server.WarningMessage;

/**
 * 查看警告消息
 */

public interface WarningView extends BaseView, DialogCallback, ViewLifecycle {

    /**
     * 显示警告信息
     */
    void showWarningPage(Page<WarningMessage> messages);
}
