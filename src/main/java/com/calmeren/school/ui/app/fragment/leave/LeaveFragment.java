/*
 * Shows the selected student's leave requests as a paged text list inside a single frame, with an
 * add menu item that opens the request form. initDialogs builds the presenter and the routed
 * TextListFragment, then initViews attaches the list and starts the first load. The presenter
 * answers through showLeaveRecords, which hands each page to the list together with the shared
 * requestPage. Reaching the end of the list calls onLoadMore, which loads again with that same
 * requestPage, and a selection reported by the list opens the detail page for the chosen Leave.
 */
package com.calmeren.school.ui.app.fragment.leave;

import android.view.MenuItem;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calmeren.school.R;
import com.calmeren.school.application.MyApplication;
import com.calmeren.school.entity.server.Leave;
import com.calmeren.school.entity.server.Page;
import com.calmeren.school.entity.server.RequestPage;
import com.calmeren.school.presenter.school.LeavePresenter;
import com.calmeren.school.ui.app.fragment.base.AppFragment;
import com.calmeren.school.ui.utils.fragment.BaseFragment;
import com.calmeren.school.ui.utils.fragment.show.TextListFragment;
import com.calmeren.school.utils.manager.RouterManager;

import app.view.academic.LeaveRecordView;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;

import java.util.ArrayList;

/**
 * 家长的请假界面：所选学生的请假记录，可新建请假
 */
@Route(path = "/school/fragment/app/leave")
public class LeaveFragment extends AppFragment implements LeaveRecordView, OnLoadMoreListener {

    /**
     * Set in initDialogs; getPresenter and initViews dereference it without a check, so they rely
     * on it being set there first.
     */
    public TextListFragment textList;
    public LeavePresenter leavePresenter;
    public RequestPage requestPage;

    @Override
    public BaseLoadMoreModule getPresenter() {
        // Returns the list adapter's load-more module, so it only works once createAdapter has
        // run.
        return textList.getAdapter().getLoadMoreModule();
    }

    @Override
    public int getLayoutId() {
        return R.layout.only_frame_layout;
    }

    @Override
    public void initDialogs() {
        super.initDialogs();
        leavePresenter = new LeavePresenter(this);
        textList = (TextListFragment) RouterManager.getFragment("/school/fragment/utils/textList");
        textList.setStoreOwner(this);
        textList.createAdapter(R.layout.item_text, new ArrayList<>());
        textList.enableLoadMore(this, 3);
        textList.setShowEmptyView(true);
    }

    /**
     * Runs again when the page comes back from a detail or the request form, so the list is
     * loaded anew from the first page.
     */
    @Override
    public void initViews() {
        super.initViews();
        appActivity.menuResId = R.menu.menu_add;
        replaceChildFragment(R.id.fl, textList);
        // A new RequestPage replaces the old one on every initViews, so paging restarts instead of
        // continuing from the last loaded page.
        requestPage = new RequestPage(10);
        reload();
    }

    /**
     * The selected student's requests, whatever their status.
     */
    public void reload() {
        leavePresenter.loadLeavePage(requestPage, null, MyApplication.user.getSelectStudent());
    }

    @Override
    public void showLeaveRecords(Page<Leave> page) {
        // The same requestPage goes to handlePage and to later reload calls, so whatever paging
        // state handlePage keeps in it decides what onLoadMore fetches next.
        textList.handlePage(requestPage, page);
    }

    @Override
    public void onResultChanged(BaseFragment fragment) {
        super.onResultChanged(fragment);
        if (fragment == textList) {
            showLeaveDetail(textList);
        }
    }

    public void showLeaveDetail(TextListFragment fragment) {
        ShowLeaveFragment showFragment = (ShowLeaveFragment) RouterManager.getFragment("/school/fragment/app/showLeave");
        // The cast assumes every list item is a Leave; any other item type throws
        // ClassCastException here.
        showFragment.leave = (Leave) fragment.selectionState.value;
        appActivity.showFragment(showFragment, true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_item_add) {
            // Returning true consumes the click, so the superclass only handles other menu items.
            appActivity.showFragment((AskLeaveFragment) RouterManager.getFragment("/school/fragment/app/askLeave"), true);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onLoadMore() {
        reload();
    }
}
