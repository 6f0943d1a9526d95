package app.ui.home;

import app.ui.base.BaseView;

/**
 * 条目界面
 */

public interface ItemView extends BaseView {

    /** 显示提示 */
    void showPrompt(String message);

    /** 更新显示名称 */
    void updateName(int id, String name);

    /** 显示消息 */
    void showToast(String message);
}
