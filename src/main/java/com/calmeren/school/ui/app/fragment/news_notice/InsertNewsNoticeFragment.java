/*
 * Editor for creating, editing, publishing and deleting one news or notice item. A list fragment
 * fills it with setTextBean for an existing item, or leaves its default notice for a new one. It
 * must call initPresenter before any confirm action, because every confirm handler uses the
 * presenter. Saving copies the form into notice and picks save or edit by whether the notice has
 * an id. The delete and publish callbacks show a prompt and then go back.
 */
package com.calmeren.school.ui.app.fragment.news_notice;

import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calmeren.school.R;
import com.calmeren.school.entity.bean.TextBean;
import com.calmeren.school.entity.server.NewsNotice;
import com.calmeren.school.entity.server.Page;
import com.calmeren.school.presenter.message.NewsNoticePresenter;
import com.calmeren.school.ui.app.fragment.InsertMessageFragment;

import app.view.notice.NoticeListHelper;
import app.view.notice.NoticeListView;
import i.v.a.e.message.NewsApiBase;

@Route(path = "/school/fragment/app/insertNewsNotice")
public class InsertNewsNoticeFragment extends InsertMessageFragment implements NoticeListView {
    /**
     * Replaced by setTextBean or showNoticeItem; when neither runs, the new item is built in this
     * default object.
     */
    public NewsNotice notice = new NewsNotice();
    /**
     * Null until initPresenter is called; the delete, push and save handlers all dereference it.
     */
    public NewsNoticePresenter presenter;

    @Override
    public void onDeleteConfirmed() {
        super.onDeleteConfirmed();
        presenter.delete(notice);
    }

    @Override
    public void onPushConfirmed() {
        super.onPushConfirmed();
        presenter.publish(notice);
    }

    @Override
    public void onSaveConfirmed() {
        super.onSaveConfirmed();
        notice.title = title;
        notice.content = content;
        notice.classList = getSelectedClasses();
        notice.appendixUrl = getFileFragment().getAppendixIds();
        // A notice loaded from the list keeps its id and goes to edit; a notice whose id is null
        // or empty goes to save.
        if (TextUtils.isEmpty(notice.getId())) {
            presenter.save(notice);
        } else {
            presenter.edit(notice);
        }

    }

    @Override
    public void showNoticeItem(NewsNotice data) {
        // Takes the server's copy of the notice and switches to single-class selection, with
        // delete and push shown; refreshTagState then redraws the tags to match.
        notice = data;
        multiSelect = false;
        showDelete = true;
        showPush = true;
        refreshTagState();
    }

    @Override
    public void setTextBean(TextBean data) {
        super.setTextBean(data);
        // The cast means only a NewsNotice may be passed in; any other TextBean throws
        // ClassCastException.
        notice = (NewsNotice) data;
        title = notice.title;
        content = notice.content;
        showTeacherAuthority = true;
        showPush = true;
        multiSelect = false;
        fileUrls = notice.appendixUrl;
        // The class choice is limited to the notice's own classes, and all of them start selected.
        setClassList(notice.classList);
        setSelectedClasses(notice.classList);
    }

    @Override
    public void onNoticeDeleted() {
        showPrompt(getString(R.string.tips_success_operate), this::goBack);
    }

    @Override
    public void edit() {
        showSelector(getString(R.string.tips_success_operate), getString(R.string.tips_help_push), null);
    }

    @Override
    public void onNoticePublished() {
        // goBackOnSuccess runs as the prompt's callback, not straight away.
        showPrompt(getString(R.string.tips_success_operate), this::goBackOnSuccess);
    }

    public void initPresenter(NewsApiBase api) {
        presenter = new NewsNoticePresenter(this, api);
    }

    private void goBack() {
        activity.onBackPressed();
    }

    private void goBackOnSuccess() {
        activity.onBackPressed();
    }

    @Override
    public void showNoticePage(Page pageData) {
        // The page data is handed to NoticeListHelper rather than shown here.
        NoticeListHelper.showNoticePageData(this,pageData);
    }
}
