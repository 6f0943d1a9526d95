/*
 * Loads pages of warning messages for a warning screen, filtered by push message type, student and
 * device id. The request goes through subscribePage. The reply string is parsed as a Page of
 * WarningMessage and handed to showWarningPage, or the no-data hint is shown when parsing yields
 * null. The class also implements PushView, and loadWarningPage is its only public request.
 */
package com.calmeren.school.presenter.device;

import app.ui.monitor.PushApi;
import app.ui.monitor.PushView;
import app.ui.monitor.WarningView;
import app.api.device.DeviceWarningApi;
import app.support.JsonUtils;
import com.google.gson.reflect.TypeToken;
import com.calmeren.school.R;
import com.calmeren.school.entity.people.Student;
import com.calmeren.school.entity.server.Page;
import com.calmeren.school.entity.server.PushMessage;
import com.calmeren.school.entity.server.RequestPage;
import com.calmeren.school.entity.server.WarningMessage;
import com.calmeren.school.presenter.Presenter;

import java.lang.reflect.Type;

/**
 * @name DeviceWarningMessagePresenter
 * 警告消息的功能实现类
 */
public class DeviceWarningMessagePresenter extends Presenter<WarningView> implements PushView {
    // 警告消息接口
    public PushApi warningSource;

    public DeviceWarningMessagePresenter(WarningView view) {
        super(view);
        warningSource = new DeviceWarningApi();
    }

    private void showWarningMessages(String data) {
        // A TypeToken is needed because Page<WarningMessage> is generic, and a class literal would
        // lose the element type.
        Type type = new TypeToken<Page<WarningMessage>>() {
        }.getType();
        Page<WarningMessage> messagePage = JsonUtils.getInstance().fromJsonType(data, type);
        if (messagePage == null) {
            view.showCount(R.string.hint_no_data);
            return;
        }
        view.showWarningPage(messagePage);
    }

    /**
     * The reply is parsed as a page of warning messages. The same RequestPage goes both into
     * loadWarningPage and to subscribePage.
     */
    @Override
    public void loadWarningPage(RequestPage page, PushMessage.Type type, Student student, String deviceId) {
        Presenter.subscribePage(page, warningSource.loadWarningPage(page, type, student, deviceId),
                view, view, sts -> showWarningMessages(sts));
    }
}
