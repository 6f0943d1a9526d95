/*
 * Shows one roll-call result: a title child with the start time and a three-column list child with
 * the result entries. Both children are built from rollCallResult in initDialogs, so the caller
 * must assign that field before then. initViews then places the two children in the two frames of
 * the layout.
 */
package com.calmeren.school.ui.app.fragment.roll_call;

import androidx.recyclerview.widget.GridLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calmeren.school.R;
import com.calmeren.school.entity.server.roll_call.ClassRollCallResult;
import com.calmeren.school.ui.app.fragment.base.AppFragment;
import com.calmeren.school.ui.utils.fragment.TitleFragment;
import com.calmeren.school.ui.utils.fragment.show.TextListFragment;
import com.calmeren.school.utils.manager.RouterManager;

import app.support.DateUtils;

/**
 * APP-点名-结果
 */
@Route(path = "/school/fragment/app/resultRollCall")
public class ResultRollCallFragment extends AppFragment {

    // 点名结果
    public ClassRollCallResult rollCallResult = new ClassRollCallResult();

    // 开始点名时间
    public TitleFragment titleFragment;
    // 点名结果列表
    public TextListFragment textListFragment;


    @Override
    public void initDialogs() {
        super.initDialogs();
        titleFragment = (TitleFragment) RouterManager.getFragment("/school/fragment/utils/title");
        // The title is the start time as date and time in yyyy-MM-dd HH:mm form, then a space,
        // then the weekday name of the same time.
        titleFragment.titleText = DateUtils.format(rollCallResult.startRollCallTime.getTime(),
                "yyyy-MM-dd HH:mm") + " " + DateUtils.getWeekdayNameOf(rollCallResult.startRollCallTime);
        titleFragment.describeText = getString(R.string.roll_call_time);
        textListFragment = (TextListFragment) RouterManager.getFragment("/school/fragment/utils/textList");
        textListFragment.createAdapter(R.layout.item_text_roll_call_result, rollCallResult.rollCallResultList);
        // The grid has three columns, so seven entries fill three rows of 3, 3 and 1.
        textListFragment.setLayoutManager(new GridLayoutManager(getContext(), 3));
    }

    @Override
    public void initViews() {
        super.initViews();
        replaceChildFragment(R.id.fl_time, titleFragment); // 第一个位置时间
        replaceChildFragment(R.id.fl_result, textListFragment); // 第二个位置结果列表
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_roll_call_result;
    }
}
