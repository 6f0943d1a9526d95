/*
 * Abstract base for paged lists of news and notices. Each subclass supplies an item layout and an
 * API model, and this class wires them to a NewsNoticePresenter and a child TextListFragment.
 * initDialogs builds the presenter and the list, initViews mounts the list and requests the first
 * page, and each load-more request reuses the same RequestPage. Pages come back through
 * showNoticePage. Picking an item returns the list through onResultChanged, which opens a detail
 * fragment that subclasses may swap through createDetailFragment.
 */
package com.calmeren.school.ui.app.fragment.news_notice;

import android.view.MenuItem;

import com.calmeren.school.R;
import com.calmeren.school.application.MyApplication;
import com.calmeren.school.entity.bean.Text;
import com.calmeren.school.entity.people.Student;
import com.calmeren.school.entity.people.User;
import com.calmeren.school.entity.server.NewsNotice;
import com.calmeren.school.entity.server.Page;
import com.calmeren.school.entity.server.RequestPage;
import com.calmeren.school.presenter.message.NewsNoticePresenter;
import com.calmeren.school.ui.app.fragment.base.AppFragment;
import com.calmeren.school.ui.utils.fragment.BaseFragment;
import com.calmeren.school.ui.utils.fragment.show.TextListFragment;
import com.calmeren.school.utils.manager.RouterManager;

import app.view.notice.NoticeListHelper;
import app.view.notice.NoticeListView;
import app.view.notice.StudentPageLoader;
import school.entity.enums.SendStatus;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import i.v.a.e.message.NewsApiBase;

import java.util.ArrayList;

/**
 * 信息通知基类
 */
public abstract class NewsNoticeFragment extends AppFragment
        implements NoticeListView, OnLoadMoreListener {

    /**
     * Built in initDialogs; getPresenter, initViews and the detail builders all read it, so
     * initDialogs must run before them.
     */
    public TextListFragment textList;
    /**
     * Typed as StudentPageLoader but holds the NewsNoticePresenter made in initDialogs;
     * requestData uses only its loadNoticePage.
     */
    public StudentPageLoader presenter;
    /**
     * Created once in initViews and passed to every request and to handlePage, so all pages share
     * this one object.
     */
    public RequestPage requestPage;

    /**
     * The same Text instance is passed to every viewer built by createShowFragment.
     */
    public Text text = new Text();

    @Override
    public BaseLoadMoreModule getPresenter() {
        // Reads the load-more module from the list's adapter, so it works only after createAdapter
        // in initDialogs.
        return textList.getAdapter().getLoadMoreModule();
    }

    public abstract int getItemLayout();

    public abstract NewsApiBase createListModel();

    @Override
    public int getLayoutId() {
        return R.layout.only_frame_layout;
    }

    @Override
    public void initDialogs() {
        super.initDialogs();
        // Each call to the shown subclasses' createListModel returns a new API object, so the list
        // and every editor built later each get their own.
        presenter = new NewsNoticePresenter(this, createListModel());
        textList = (TextListFragment) RouterManager.getFragment("/school/fragment/utils/textList");
        textList.setStoreOwner(this);
        // The list starts empty; rows arrive through showNoticePage.
        textList.createAdapter(getItemLayout(), new ArrayList<>());
        textList.enableLoadMore(this, 3);
        textList.setShowEmptyView(true);  // 如果无数据则显示空页面
    }

    @Override
    public void initViews() {
        super.initViews();
        // Mounts the list into the frame of only_frame_layout before the first request, so results
        // have a view to fill.
        replaceChildFragment(R.id.fl, textList);
        requestPage = new RequestPage(10);
        requestData();
    }

    @Override
    public void onResultChanged(BaseFragment resultBean) {
        super.onResultChanged(resultBean);
        handleFragmentChange(resultBean);
    }

    public void requestData() {
        // 获取要查看的学生，如果是家长则获取用户选择的学生，否则为null
        Student student = MyApplication.user.getUserType() == User.UserType.PARENT
                ? MyApplication.user.getSelectStudent() : null;
        presenter.loadNoticePage(requestPage, student);
    }

    @Override
    public void showNoticePage(Page<NewsNotice> pageData) {
        // Passes the page together with the RequestPage that produced it.
        textList.handlePage(requestPage, pageData);
    }

    /**
     * 列表界面返回结果时，打开对应的详细信息界面
     *
     * @param resultBean 返回的视图
     */
    public void handleFragmentChange(BaseFragment resultBean) {
        // Only a result from the list itself opens a detail view; results from other child
        // fragments are ignored here.
        if (resultBean == textList) {
            BaseFragment fragment = createDetailFragment(textList);
            appActivity.showFragment(fragment, true);
        }
    }

    /**
     * 子类可重写该方法，从而实现新闻通告详细信息界面的替换
     *
     * @param textList 显示文字的 TextListFragment
     * @return 详细信息界面的Fragment
     */
    public BaseFragment createDetailFragment(TextListFragment textList) {
        return createShowFragment(textList);
    }

    /**
     * 创建查看信息/新建信息的 Fragment
     *
     * @param textList 显示文字的 TextListFragment
     * @return 详细信息界面的Fragment
     */
    public BaseFragment chooseDetailFragment(TextListFragment textList) {
        // For example, a notice whose send type is HAS_SEND opens read-only in the viewer, while
        // any other send type opens in the editor with its fields filled in.
        if (((NewsNotice) textList.selectionState.value).getSendType() == SendStatus.HAS_SEND) {
            return createShowFragment(textList);
        }
        return createInsertFragment(textList);
    }

    public final InsertNewsNoticeFragment createInsertFragment(TextListFragment textList) {
        // The cast assumes the selected value is a NewsNotice; any other type throws
        // ClassCastException.
        NewsNotice notice = (NewsNotice) textList.selectionState.value;
        InsertNewsNoticeFragment fragment = (InsertNewsNoticeFragment)
                RouterManager.getFragment("/school/fragment/app/insertNewsNotice");
        // setTextBean fills the editor from the notice, and initPresenter gives it a presenter for
        // the same API kind as this list, which its save, delete and push actions need.
        fragment.setTextBean(notice);
        fragment.initPresenter(createListModel());
        return fragment;
    }

    public ShowNewsNoticeFragment createShowFragment(TextListFragment textList) {
        NewsNotice notice = (NewsNotice) textList.selectionState.value;
        ShowNewsNoticeFragment fragment = (ShowNewsNoticeFragment)
                RouterManager.getFragment("/school/fragment/app/showNewsNotice");
        // The notice is stored in the viewer before it is shown, which is the order its
        // initDialogs relies on.
        fragment.updateData(text, notice);
        return fragment;
    }

    @Override
    public void onLoadMore() {
        // Loading more goes through requestData, so a parent sees their selected student on every
        // page, not only the first.
        requestData();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The teacher lists set menu_add, and its add item is handled here.
        if (item.getItemId() == R.id.menu_item_add) {
            // Builds a blank editor: setTextBean is not called, delete is hidden, and the class
            // choice comes from all of the user's classes.
            InsertNewsNoticeFragment fragment = (InsertNewsNoticeFragment)
                    RouterManager.getFragment("/school/fragment/app/insertNewsNotice");
            fragment.showDelete = false;
            fragment.setClassList(MyApplication.user.getOtherData().classes);
            fragment.initPresenter(createListModel());
            appActivity.showFragment(fragment, true);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showNoticeItem(NewsNotice data) {
        // This and the NoticeListView callbacks below all hand off to NoticeListHelper.
        NoticeListHelper.bindNotice(this, data);
    }

    @Override
    public void onNoticeDeleted() {
        NoticeListHelper.clearNotices(this);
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
