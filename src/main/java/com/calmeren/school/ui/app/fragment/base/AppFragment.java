/*
 * Base for the app's fragments hosted by an AppActivity. onAttach keeps the host. initViews pushes
 * pageTag to the host title and resets the host's menuResId. showTriple passes any reply to
 * MessageHelper and, for paged requests, marks the load-more module as failed. Subclasses plug
 * their paging in by overriding getPresenter, which returns null here, so that step is skipped.
 */
package com.calmeren.school.ui.app.fragment.base;

import android.content.Context;
import android.text.TextUtils;

import com.calmeren.school.entity.server.RequestPage;
import com.calmeren.school.ui.app.AppActivity;
import com.calmeren.school.ui.utils.fragment.BaseFragment;

import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import i.v.a.h.x.message.MessageHelper;

public abstract class AppFragment extends BaseFragment {

    public AppActivity appActivity;
    public String pageTag;

    /**
     * Must be set before initViews runs to reach the title; a null or empty tag leaves the host
     * title as it is.
     */
    public void setPageTag(String pageTag) {
        this.pageTag = pageTag;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast fails with ClassCastException unless the host is an AppActivity. appActivity is
        // set only here.
        appActivity = (AppActivity) context;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void initDialogs() {
        super.initDialogs();
        setHasOptionsMenu(true);
    }

    @Override
    public void initViews() {
        super.initViews();
        if (!TextUtils.isEmpty(pageTag)) {
            appActivity.setTitle(pageTag);
        }
        appActivity.menuResId = -1;
    }

    @Override
    public void showTriple(Object data, Integer result, String msg) {
        MessageHelper.showIntOrToast(this, data, result, msg);
        // Only RequestPage replies touch the load-more module, and a null module from getPresenter
        // ends the method after the message has been shown.
        if (data instanceof RequestPage) {
            BaseLoadMoreModule presenter = getPresenter();
            if (presenter == null) return;
            presenter.loadMoreFail();
        }
    }

    public BaseLoadMoreModule getPresenter() {
        return null;
    }
}
