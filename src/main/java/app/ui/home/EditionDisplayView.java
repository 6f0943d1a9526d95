package app.ui.home;

import app.ui.base.BaseView;
import school.view.callback.DialogCallback;
import school.view.callback.ViewLifecycle;
import com.calmeren.school.entity.server.AppEdition;

/**
 * 显示app版本
 */

public interface EditionDisplayView extends BaseView, DialogCallback, ViewLifecycle {

    /** 显示app版本 */
    void showEdition(AppEdition edition);
}
