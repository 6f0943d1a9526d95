/*
 * Lists two actions for the currently selected class, starting a roll call and viewing its result,
 * and lets the user change the class from the options menu. A tap in the list child reaches
 * onResultChanged, which matches the tapped title against the stored labels and sends the selected
 * class to the presenter. onRollCallStarted opens the countdown page carrying that class, and
 * showRollCallResult opens the result page with the data it is given. A class change rebuilds both
 * options so they show the new class name.
 */
package com.calmeren.school.ui.app.fragment.roll_call;

import android.view.MenuItem;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calmeren.school.R;
import com.calmeren.school.entity.bean.Text;
import com.calmeren.school.entity.server.ClassInformation;
import com.calmeren.school.entity.server.roll_call.ClassRollCallResult;
import com.calmeren.school.presenter.device.CommunicatePresenter;
import com.calmeren.school.ui.app.fragment.base.AppFragment;
import com.calmeren.school.ui.utils.fragment.BaseFragment;
import com.calmeren.school.ui.utils.fragment.show.TextListFragment;
import com.calmeren.school.utils.SelectClass;
import com.calmeren.school.utils.manager.RouterManager;

import app.ui.monitor.RollCallView;

import java.util.ArrayList;
import java.util.List;

/**
 * APP-点名
 * 操作: 1.开启点名(T秒) 2.查看点名结果
 * 公共: 1.选班
 */
@Route(path = "/school/fragment/app/rollCall")
public class RollCallFragment extends AppFragment implements RollCallView, SelectClass.ClassSelectCallback {


    // 通信: 开启点名 查看点名结果
    public CommunicatePresenter communicatePresenter = new CommunicatePresenter(this);
    // 选班
    public SelectClass selectClass = new SelectClass(this);

    // 操作选项列表
    public TextListFragment textListFragment;
    // 开始点名、查看点名结果Text
    public String startLabel, seeLabel;


    /**
     * 创建操作选项
     *
     * @return 选项名称、班级名称
     */
    public final List<Text> buildOptions() {
        // 开始点名
        startLabel = getString(R.string.roll_call_start);
        // Both labels are kept in fields because onResultChanged finds the tapped option by
        // comparing its title with them.
        seeLabel = getString(R.string.roll_call_see);
        List<Text> textList = new ArrayList<>();
        // Each option carries the selected class's name as its second text, so getSelectedClass
        // must return a class here.
        textList.add(new Text(startLabel, selectClass.getSelectedClass().name));
        textList.add(new Text(seeLabel, selectClass.getSelectedClass().name));
        return textList;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // This item comes from menu_change, which initViews installs on the activity.
        if (item.getItemId() == R.id.menu_item_change) {
            // 选择班级
            selectClass.showClassPicker(appActivity);
            // Returning true marks the menu event as handled.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClassSelected(ClassInformation classSelected) {
        // Both options are rebuilt so that they show the new class's name.
        textListFragment.replaceData(buildOptions());
    }


    @Override
    public void onResultChanged(BaseFragment child) {
        super.onResultChanged(child);
        if (child == textListFragment) {
            // The selected value is cast to Text, the type that buildOptions puts in the list.
            Text text = (Text) textListFragment.selectionState.value;
            if (text.title.equals(startLabel)) {
                // 开始点名
                communicatePresenter.requestCommunicate(selectClass.getSelectedClass());
            } else if (text.title.equals(seeLabel)) {
                // 查看点名
                communicatePresenter.requestRollCallResult(selectClass.getSelectedClass());
            }
        }
    }


    @Override
    public void initDialogs() {
        super.initDialogs();
        textListFragment = (TextListFragment) RouterManager.getFragment("/school/fragment/utils/textList");
        textListFragment.initAdapter(buildOptions());
        // Links the list to this fragment; onResultChanged compares the child against this same
        // instance.
        textListFragment.setStoreOwner(this);
    }

    @Override
    public void initViews() {
        super.initViews();
        replaceChildFragment(R.id.fl, textListFragment);
        // Supplies the menu holding menu_item_change, which onOptionsItemSelected handles.
        appActivity.menuResId = R.menu.menu_change;
    }


    @Override
    public void showRollCallResult(ClassRollCallResult rollCallResult) {
        ResultRollCallFragment resultRollCallFragment = (ResultRollCallFragment) RouterManager.getFragment("/school/fragment/app/resultRollCall");
        // Assigned before showing, since the result page builds its title and list from this field
        // in initDialogs.
        resultRollCallFragment.rollCallResult = rollCallResult;
        appActivity.showFragment(resultRollCallFragment, true);
    }

    @Override
    public void onRollCallStarted() {
        // 开始点名: 倒计时(倒计时结束请求)
        CountdownRollCallFragment countdownRollCallFragment = (CountdownRollCallFragment) RouterManager.getFragment("/school/fragment/app/rollCallCountdown");
        // The countdown page requests the result for this class when it finishes, so the class is
        // set before the page is shown.
        countdownRollCallFragment.classInformation = selectClass.getSelectedClass();
        appActivity.showFragment(countdownRollCallFragment, true);
    }


    @Override
    public int getLayoutId() {
        return R.layout.only_frame_layout;
    }
}
