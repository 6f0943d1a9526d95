package app.ui.monitor;

import app.ui.base.BaseView;
import school.view.callback.DialogCallback;
import school.view.callback.ViewLifecycle;
import com.calmeren.school.entity.server.Contact;

import java.util.List;

/**
 * 显示联系人UI
 */

public interface ContactView extends BaseView, DialogCallback, ViewLifecycle {

    /** 联系人已保存 */
    void onContactsSaved();

    /** 显示联系人列表 */
    void showContacts(List<Contact> contacts);
}
