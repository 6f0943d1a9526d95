/*
 * Shows a three-minute countdown for one class, then fetches and shows that class's roll-call
 * result. initDialogs builds the countdown child and sets its length, and initViews mounts it.
 * onResultChanged waits for the child's state to read "finish" before asking the presenter for the
 * result of classInformation, so that field must be set before then. When the result arrives,
 * showRollCallResult closes this page and opens the result page with it.
 */
package com.calmeren.school.ui.app.fragment.roll_call;

import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calmeren.school.R;
import com.calmeren.school.entity.server.ClassInformation;
import com.calmeren.school.entity.server.roll_call.ClassRollCallResult;
import com.calmeren.school.presenter.device.CommunicatePresenter;
import com.calmeren.school.ui.app.fragment.base.AppFragment;
import com.calmeren.school.ui.utils.fragment.BaseFragment;
import com.calmeren.school.ui.utils.fragment.CountdownFragment;
import com.calmeren.school.utils.manager.RouterManager;

import app.ui.monitor.RollCallHelper;
import app.ui.monitor.RollCallView;

/**
 * 倒数点名页面
 * 默认:3分钟
 */
@Route(path = "/school/fragment/app/rollCallCountdown")
public class CountdownRollCallFragment extends AppFragment implements RollCallView {

    // 界面T倒数控件
    public CountdownFragment countdownFragment;
    // 倒数进行中提示
    @BindView(R.id.tv_tips)
    public TextView tvTips;
    // 选择班级,由ROLL_CALL传入
    public ClassInformation classInformation;
    // 通信
    public CommunicatePresenter communicatePresenter = new CommunicatePresenter(this);


    @Override
    public void initDialogs() {
        super.initDialogs();
        countdownFragment = (CountdownFragment) RouterManager.getFragment("/school/fragment/utils/countdown");
        // 180000 ms is 180 s, which is 3 minutes; the length is set here, before initViews mounts
        // the child.
        countdownFragment.totalMillis = 180000L; // 3分钟
        // Links the countdown to this fragment; onResultChanged tells it apart from other children
        // by comparing against this same instance.
        countdownFragment.setStoreOwner(this);
    }


    @Override
    public void onResultChanged(BaseFragment child) {
        super.onResultChanged(child);
        // 倒计时完毕获取点名结果
        if (child == countdownFragment) {
            // Only the "finish" state triggers the request, and any other state is ignored; state
            // must not be null here.
            if (countdownFragment.state.equals("finish")) {
                communicatePresenter.requestRollCallResult(classInformation);
            }
        }
    }


    @Override
    public void initViews() {
        super.initViews();
        // Uses the instance built in initDialogs, so that must have run first.
        replaceChildFragment(R.id.fl_countdown, countdownFragment);
    }

    @Override
    public void onRollCallStarted() {
        // The start is handed to RollCallHelper, and nothing is shown here.
        RollCallHelper.refreshRollCall(this);
    }

    @Override
    public void showRollCallResult(ClassRollCallResult rollCallResult) {
        // 关闭倒数页面后显示点名结果
        appActivity.onBackPressed();
        // The result is assigned before the page is shown, since the result page's initDialogs
        // builds its title and list from this field.
        ResultRollCallFragment resultRollCallFragment = (ResultRollCallFragment) RouterManager.getFragment("/school/fragment/app/resultRollCall");
        resultRollCallFragment.rollCallResult = rollCallResult;
        appActivity.showFragment(resultRollCallFragment, true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_roll_call_countdown;
    }

}
