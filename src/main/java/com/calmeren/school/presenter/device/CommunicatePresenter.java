/*
 * Drives roll calls for a class: requestCommunicate asks the API to start one, and
 * requestRollCallResult fetches its report. The start call reports success to the view without
 * reading the reply. The report reply is parsed into a ClassRollCallResult, with the no-data hint
 * on a null parse. Both requests take a ClassInformation, and nothing in this class requires a
 * roll call to be started before its result is requested.
 */
package com.calmeren.school.presenter.device;

import app.ui.monitor.RollCallView;
import app.api.device.RollCallApi;
import app.support.JsonUtils;
import com.calmeren.school.R;
import com.calmeren.school.entity.server.ClassInformation;
import com.calmeren.school.entity.server.roll_call.ClassRollCallResult;
import com.calmeren.school.presenter.Presenter;

/**
 * @name CommunicatePresenter
 * 查看联系结果的功能实现类
 */
public class CommunicatePresenter extends Presenter<RollCallView> {
    public RollCallApi communicateSource;

    public CommunicatePresenter(RollCallView view) {
        super(view);
        communicateSource = new RollCallApi();
    }

    /**
     * The response body is never read. Any successful reply just triggers onRollCallStarted.
     */
    private void notifyCommunicated(String data) {
        view.onRollCallStarted();
    }

    private void showRollCallResult(String data) {
        ClassRollCallResult result = JsonUtils.getInstance().fromJson(data, ClassRollCallResult.class);
        if (result == null) {
            view.showCount(R.string.hint_no_data);
            return;
        }
        view.showRollCallResult(result);
    }

    public void requestCommunicate(ClassInformation info) {
        Presenter.subscribe(communicateSource.getRollCall(info), view, view,
                data -> notifyCommunicated(data));
    }

    public void requestRollCallResult(ClassInformation info) {
        Presenter.subscribe(communicateSource.getRollCallReport(info), view, view, data -> showRollCallResult(data));
    }
}
