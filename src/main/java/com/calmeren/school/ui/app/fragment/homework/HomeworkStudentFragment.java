/*
 * Shows a paged homework list inside a TextListFragment child. initViews starts a load, the
 * presenter answers through showHomeworkList, and each load-more callback requests again with the
 * same RequestPage. Tapping a row opens the screen built by createDetailFragment, which the
 * teacher screen overrides.
 */
package com.calmeren.school.ui.app.fragment.homework;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calmeren.school.R;
import com.calmeren.school.application.MyApplication;
import com.calmeren.school.entity.people.Student;
import com.calmeren.school.entity.people.User;
import com.calmeren.school.entity.server.Homework;
import com.calmeren.school.entity.server.Page;
import com.calmeren.school.entity.server.RequestPage;
import com.calmeren.school.presenter.school.HomeworkPresenter;
import com.calmeren.school.ui.app.fragment.base.AppFragment;
import com.calmeren.school.ui.utils.fragment.BaseFragment;
import com.calmeren.school.ui.utils.fragment.show.TextListFragment;
import com.calmeren.school.utils.manager.RouterManager;

import app.view.academic.HomeworkView;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;

import java.util.ArrayList;

/**
 * 作业列表：家长看所选学生收到的作业
 */
@Route(path = "/school/fragment/app/homeworkStudent")
public class HomeworkStudentFragment extends AppFragment implements HomeworkView, OnLoadMoreListener {

    public TextListFragment textList;
    public HomeworkPresenter presenter;
    public RequestPage requestPage;

    @Override
    public BaseLoadMoreModule getPresenter() {
        // Returns the list adapter's load-more module, so it needs textList and works only once
        // initDialogs has run.
        return textList.getAdapter().getLoadMoreModule();
    }

    @Override
    public int getLayoutId() {
        return R.layout.only_frame_layout;
    }

    @Override
    public void initDialogs() {
        super.initDialogs();
        // The presenter is created here, so requestData depends on initDialogs having run first.
        presenter = new HomeworkPresenter(this);
        textList = (TextListFragment) RouterManager.getFragment("/school/fragment/utils/textList");
        textList.setStoreOwner(this);
        textList.createAdapter(R.layout.item_text, new ArrayList<>());
        // Registers this fragment as the load-more listener, so each load-more call arrives in
        // onLoadMore.
        textList.enableLoadMore(this, 3);
        textList.setShowEmptyView(true);
    }

    /**
     * Runs again when the page comes back from a detail or the editor, so the list is loaded
     * anew from the first page.
     */
    @Override
    public void initViews() {
        super.initViews();
        replaceChildFragment(R.id.fl, textList);
        // A new RequestPage is made each time this runs, so paging does not continue from a
        // previous visit.
        requestPage = new RequestPage(10);
        requestData();
    }

    public void requestData() {
        // A parent sees the selected student's homework; a teacher sends no student.
        Student student = MyApplication.user.getUserType() == User.UserType.PARENT
                ? MyApplication.user.getSelectStudent() : null;
        // The result comes back asynchronously through showHomeworkList.
        presenter.loadHomeworkPage(requestPage, student);
    }

    @Override
    public void showHomeworkList(Page<Homework> homeworkPage) {
        // The list gets both the request that was sent and the page that came back, and works out
        // from them how to show the page.
        textList.handlePage(requestPage, homeworkPage);
    }

    @Override
    public void onResultChanged(BaseFragment resultBean) {
        super.onResultChanged(resultBean);
        if (resultBean == textList) {
            // The selected row is read from the list's selectionState at the moment of the tap.
            appActivity.showFragment(createDetailFragment(textList), true);
        }
    }

    /**
     * Subclasses may open another detail screen for the tapped homework.
     */
    public BaseFragment createDetailFragment(TextListFragment textList) {
        ShowHomeworkFragment fragment = (ShowHomeworkFragment) RouterManager.getFragment("/school/fragment/app/showHomework");
        // The tapped row's value must be a Homework, or the cast throws; the Text argument is
        // passed as null.
        fragment.updateData(null, (Homework) textList.selectionState.value);
        return fragment;
    }

    @Override
    public void onLoadMore() {
        // Uses the same requestPage object that handlePage received, so the request follows
        // whatever state handlePage left it in.
        requestData();
    }
}
