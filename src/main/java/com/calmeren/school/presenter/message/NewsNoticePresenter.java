/*
 * Manages one kind of news or notice list through a source passed to the constructor. Saving,
 * editing, publishing and deleting send the notice to that source and report the outcome to the
 * view, and page loads parse the JSON into a page of notices. Each loaded item is stamped with a
 * message type that getMessageType derives from the source's class on first use and then caches in
 * the messageType field.
 */
package com.calmeren.school.presenter.message;

import com.google.gson.reflect.TypeToken;
import com.calmeren.school.R;
import com.calmeren.school.entity.people.Student;
import com.calmeren.school.entity.server.NewsNotice;
import com.calmeren.school.entity.server.Page;
import com.calmeren.school.entity.server.PushMessage;
import com.calmeren.school.entity.server.RequestPage;
import com.calmeren.school.presenter.Presenter;

import app.view.notice.NoticeListView;
import app.view.notice.StudentPageLoader;
import i.v.a.e.message.ClassNewsApi;
import i.v.a.e.message.ClassNoticeApi;
import i.v.a.e.message.NewsApiBase;
import i.v.a.e.message.SchoolNewsApi;
import i.v.a.e.message.SchoolNoticeApi;
import app.support.JsonUtils;

public class NewsNoticePresenter extends Presenter<NoticeListView> implements StudentPageLoader {

    public NewsApiBase noticeSource;
    public PushMessage.Type messageType;

    public NewsNoticePresenter(NoticeListView view, NewsApiBase noticeSource) {
        super(view);

        this.noticeSource = noticeSource;
    }


    // Derives the message type from the kind of notice source, once
    public PushMessage.Type getMessageType() {
        if (messageType != null) {
            return messageType;
        }

        // UNKNOWN is the fallback when the source is none of the four API classes. The checks have
        // no else, so if more than one matched, the last one would win. Once set, the field is
        // returned as is, even if noticeSource is changed later.
        messageType = PushMessage.Type.UNKNOWN;

        if (noticeSource instanceof ClassNewsApi) {
            messageType = PushMessage.Type.CLASS_NEWS;
        }
        if (noticeSource instanceof ClassNoticeApi) {
            messageType = PushMessage.Type.CLASS_NOTICE;
        }
        if (noticeSource instanceof SchoolNewsApi) {
            messageType = PushMessage.Type.SCHOOL_NEWS;
        }
        if (noticeSource instanceof SchoolNoticeApi) {
            messageType = PushMessage.Type.SCHOOL_NOTICE;
        }

        return messageType;
    }

    private void onEdited(final String json) {
        view.edit();
    }


    public void save(NewsNotice notice) {
        subscribe(noticeSource.addNews(notice), view, view,
                id -> onCreated(notice, id));
    }

    public void edit(NewsNotice notice) {
        subscribe(noticeSource.editNews(notice), view, view,
                json -> onEdited(json));
    }

    private void onCreated(final NewsNotice notice, final String id) {
        // The success value is taken as the new id. The caller's own notice object is updated
        // before the view receives it.
        notice.setId(id);
        view.showNoticeItem(notice);
    }

    public void publish(final NewsNotice notice) {
        // The publish response is ignored. Afterwards the view is told the notice was published.
        subscribe(noticeSource.sendNews(notice), view, view,
                response -> onSubmitted(response));
    }


    private void onSubmitted(final String json) {
        view.onNoticePublished();
    }

    public void delete(final NewsNotice notice) {
        subscribe(noticeSource.deleteNews(notice), view, view,
                json -> onDeleted(json));
    }

    private void onDeleted(final String json) {
        view.onNoticeDeleted();
    }

    private void showPage(final String json) {
        Page<NewsNotice> pages = (Page<NewsNotice>) JsonUtils.getInstance().fromJsonType(json,
                new TypeToken<Page<NewsNotice>>(){}.getType());
        if (pages == null) {
            view.showCount(R.string.hint_no_data);
            return;
        }
        // Every item on the page gets the cached type. For example, a page of 10 notices from a
        // source that matches only ClassNewsApi comes out with 10 CLASS_NEWS items.
        for (int i = 0; i < pages.getPageItems().size(); i++) {
            pages.getPageItems().get(i).setMessageType(getMessageType());
        }

        view.showNoticePage(pages);
    }

    @Override
    public void loadNoticePage(RequestPage request, Student student) {
        subscribePage(request, noticeSource.getMobilePage(request, student), view, view,
                json -> showPage(json));
    }


}
