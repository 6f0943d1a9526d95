/*
 * Shows a searchable, paged list of course-ware items and opens a detail screen for the item the
 * user picks. initDialogs builds the list child fragment. initViews then loads the first page and
 * attaches that list. Each page the presenter returns reaches the list through showCourseWarePage,
 * together with the current requestPage. A search writes the trimmed query into tempCourseWare,
 * the shared filter, and restarts paging with a fresh RequestPage. Load-more calls reuse the same
 * requestPage and filter.
 */
package com.calmeren.school.ui.app.fragment.course_ware;

import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calmeren.school.R;
import com.calmeren.school.application.MyApplication;
import com.calmeren.school.entity.server.CourseWare;
import com.calmeren.school.entity.server.Page;
import com.calmeren.school.entity.server.RequestPage;
import com.calmeren.school.presenter.school.CourseWarePresenter;
import com.calmeren.school.ui.app.fragment.base.AppFragment;
import com.calmeren.school.ui.utils.DrawableTextView;
import com.calmeren.school.ui.utils.fragment.BaseFragment;
import com.calmeren.school.ui.utils.fragment.show.TextListFragment;
import com.calmeren.school.utils.manager.RouterManager;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import app.view.academic.CourseWareView;

import java.util.ArrayList;

/**
 * @ Description:课件列表
 */

@Route(path = "/school/fragment/app/courseWare")
public class CourseWareFragment extends AppFragment implements CourseWareView, OnLoadMoreListener {
    @BindView(R.id.et_search)
    public EditText etSearch;
    @BindView(R.id.tv_search)
    public DrawableTextView tvSearch;

    /**
     * The presenter is built with this fragment as its view, so its results come back through
     * showCourseWarePage.
     */
    public CourseWarePresenter presenter = new CourseWarePresenter(this);
    public RequestPage requestPage;
    public TextListFragment textListFragment;
    /**
     * Filter object sent with every load. Its title keeps the last search text across refreshes
     * and load-more calls until the next search replaces it.
     */
    public CourseWare tempCourseWare = new CourseWare();
    @Override
    public int getLayoutId() {
        return R.layout.fragment_course_ware;
    }
    /**
     * Replacing requestPage makes paging start over. Both the first display and every search go
     * through here.
     */
    public void refreshPage() {
        requestPage = new RequestPage(10);
        loadCourseWares();
    }

    public void loadCourseWares() {
        // Sends the student selected on the app-wide user. Subclasses override this method to
        // change whose course ware is queried.
        presenter.loadCourseWarePage(requestPage, tempCourseWare, MyApplication.user.getSelectStudent());
    }


    @Override
    public void showCourseWarePage(Page<CourseWare> page) {
        // The list receives the same requestPage object that produced this load, alongside the
        // returned page.
        textListFragment.handlePage(requestPage, page);
    }

    // Called when the list asks for its next page
    @Override
    public void onLoadMore() {
        loadCourseWares();
    }

    @OnClick(R.id.tv_search)
    public void onTvSearchClicked() {
        // Empty or whitespace-only input gives an empty title rather than null, and the search
        // still runs.
        tempCourseWare.title = etSearch.getText().toString().trim();
        refreshPage();
    }

    @Override
    public void initDialogs() {
        super.initDialogs();
        textListFragment = RouterManager.getFragment("/school/fragment/utils/textList");
        textListFragment.setStoreOwner(this);
        textListFragment.createAdapter(R.layout.item_text_course_ware, new ArrayList<>());
        textListFragment.setShowEmptyView(true);
        // This fragment is registered as the load-more listener, which is how onLoadMore gets
        // called.
        textListFragment.enableLoadMore(this, 3);
    }

    @Override
    public void initViews() {
        super.initViews();
        // refreshPage runs before the list is attached, and showCourseWarePage relies on
        // textListFragment already existing from initDialogs.
        refreshPage();
        replaceChildFragment(R.id.fl_list, textListFragment);
    }

    @Override
    public void onResultChanged(BaseFragment fragment) {
        super.onResultChanged(fragment);
        if (fragment == textListFragment) {
            // The list's selection is cast to CourseWare, so every item given to this list must be
            // a CourseWare or the cast throws.
            CourseWare courseWare = (CourseWare) textListFragment.selectionState.value;
            ShowCourseWareFragment detailFragment = RouterManager.getFragment("/school/fragment/app/courseWareShow");
            detailFragment.setBean(courseWare);
            appActivity.showFragment(detailFragment,true);
        }
    }
}
