/*
 * Read-only viewer for one news or notice item, which can also delete it. updateData stores the
 * notice, and initDialogs picks the API that matches the notice's message type. initViews adds the
 * delete menu only when function.deleteEnable is set. A delete goes from the menu through a
 * confirm picker to the presenter, whose onNoticeDeleted callback shows a prompt and then goes
 * back.
 */
package com.calmeren.school.ui.app.fragment.news_notice;

import android.view.MenuItem;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calmeren.school.R;
import com.calmeren.school.entity.bean.Text;
import com.calmeren.school.entity.bean.TextBean;
import com.calmeren.school.entity.server.NewsNotice;
import com.calmeren.school.entity.server.Page;
import com.calmeren.school.presenter.message.NewsNoticePresenter;
import com.calmeren.school.ui.app.fragment.ShowMessageFragment;

import app.view.notice.NoticeListHelper;
import app.view.notice.NoticeListView;
import i.v.a.e.message.ClassNewsApi;
import i.v.a.e.message.ClassNoticeApi;
import i.v.a.e.message.SchoolNewsApi;
import i.v.a.e.message.SchoolNoticeApi;

/**
 * 查看消息界面
 */
@Route(path = "/school/fragment/app/showNewsNotice")
public class ShowNewsNoticeFragment extends ShowMessageFragment implements NoticeListView {
    /**
     * Starts as an empty NewsNotice and is replaced when updateData receives a NewsNotice.
     */
    public NewsNotice notice = new NewsNotice();
    /**
     * Built in initDialogs from the notice's message type; deleteNotice uses it.
     */
    public NewsNoticePresenter newsNoticePresenter;

    /**
     * notice must already be set by updateData, since its message type selects the API. Any type
     * not listed leaves newsNoticePresenter null.
     */
    @Override
    public void initDialogs() {
        super.initDialogs();
        switch (notice.getMessageType()) {
            case CLASS_NEWS:
                newsNoticePresenter = new NewsNoticePresenter(this, new ClassNewsApi());
                break;
            case CLASS_NOTICE:
                newsNoticePresenter = new NewsNoticePresenter(this, new ClassNoticeApi());
                break;
            case SCHOOL_NEWS:
                newsNoticePresenter = new NewsNoticePresenter(this, new SchoolNewsApi());
                break;
            case SCHOOL_NOTICE:
                newsNoticePresenter = new NewsNoticePresenter(this, new SchoolNoticeApi());
                break;
        }
    }

    @Override
    public void initViews() {
        super.initViews();
        if (function.deleteEnable) {
            appActivity.menuResId = R.menu.menu_delete;
        }
    }

    @Override
    public void updateData(Text text, TextBean data) {
        super.updateData(text, data);
        // Other TextBean types still reach the base display but leave notice unchanged, so the API
        // choice then uses the earlier or default notice.
        if (data instanceof NewsNotice) {
            this.notice = (NewsNotice) data;
        }
    }

    private void deleteNotice() {
        newsNoticePresenter.delete(notice);
    }

    @Override
    public void onNoticeDeleted() {
        // goBack is passed as the prompt's callback, not called directly.
        showPrompt(getString(R.string.tips_success_operate),
                this::goBack);
    }

    private void goBack() {
        activity.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_item_delete) {
            // The picker uses the menu item's title as its heading and takes deleteNotice as its
            // callback, so this line deletes nothing by itself.
            showPicker(item.getTitle().toString(), getString(R.string.tips_confirm_operate), this::deleteNotice);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showNoticePage(Page pageData) {
        // This and the remaining NoticeListView callbacks hand off to NoticeListHelper.
        NoticeListHelper.showNoticePageData(this, pageData);
    }

    @Override
    public void showNoticeItem(NewsNotice data) {
        NoticeListHelper.bindNotice(this, data);
    }

    @Override
    public void edit() {
        NoticeListHelper.refreshNotices(this);
    }

    @Override
    public void onNoticePublished() {
        NoticeListHelper.dismissNotices(this);
    }
}
