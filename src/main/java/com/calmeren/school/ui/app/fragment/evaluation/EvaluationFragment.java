/*
 * Shows a paged list of evaluations for the app user's selected student and opens a detail screen
 * for the item picked. initDialogs creates the list child. initViews starts a fresh RequestPage,
 * requests the first page and attaches the list. Results arrive through showEvaluationList, and
 * onLoadMore asks again with the same requestPage. The overridable loadEvaluations and
 * createDetailFragment let a subclass change whose evaluations load and which detail screen opens.
 */
package com.calmeren.school.ui.app.fragment.evaluation;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calmeren.school.R;
import com.calmeren.school.application.MyApplication;
import com.calmeren.school.entity.server.Evaluation;
import com.calmeren.school.entity.server.Page;
import com.calmeren.school.entity.server.RequestPage;
import com.calmeren.school.presenter.school.EvaluationPresenter;
import com.calmeren.school.ui.app.fragment.base.AppFragment;
import com.calmeren.school.ui.utils.fragment.BaseFragment;
import com.calmeren.school.ui.utils.fragment.show.TextListFragment;
import com.calmeren.school.utils.manager.RouterManager;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;

import app.view.academic.EvaluationHelper;
import app.view.academic.EvaluationListView;
import app.view.academic.EvaluationView;

import java.util.ArrayList;

@Route(path = "/school/fragment/app/evaluation")
public class EvaluationFragment extends AppFragment implements OnLoadMoreListener, EvaluationListView {
    /**
     * Built with this fragment as its view, so list pages come back through showEvaluationList.
     */
    public EvaluationView presenter = new EvaluationPresenter(this);
    public RequestPage requestPage;
    public TextListFragment textListFragment;

    @Override
    public int getLayoutId() {
        return R.layout.only_frame_layout;
    }

    public void loadEvaluations() {
        presenter.showStudentEvaluations(requestPage,MyApplication.user.getSelectStudent());
    }

    /**
     * Returns the parent-facing detail screen, typed as its superclass ShowEvaluationFragment so
     * that a subclass can return the plain detail screen instead.
     */
    public ShowEvaluationFragment createDetailFragment(TextListFragment textListFragment) {
        ShowEvaluationParentFragment fragment = RouterManager
                .getFragment("/school/fragment/app/showEvaluationParent");
        // The list selection is cast to Evaluation, and any other non-null value makes this cast
        // throw.
        fragment.evaluation = (Evaluation) textListFragment.selectionState.value;
        return fragment;
    }
    @Override
    public void showEvaluationList(Page<Evaluation> page) {
        textListFragment.handlePage(requestPage, page);
    }

    @Override
    public void onEvaluationLoaded() {
        EvaluationHelper.refreshEvaluations(this);
    }

    @Override
    public void showEvaluation(Evaluation evaluation) {
        EvaluationHelper.showEvaluationItem(this,evaluation);
    }

    @Override
    public void hideEvaluation() {
        EvaluationHelper.clearEvaluations(this);
    }

    // Called when the list asks for its next page
    @Override
    public void onLoadMore() {
        loadEvaluations();
    }

    @Override
    public void initDialogs() {
        super.initDialogs();
        textListFragment = RouterManager.getFragment("/school/fragment/utils/textList");
        textListFragment.setStoreOwner(this);
        textListFragment.initAdapter(new ArrayList<>());
        textListFragment.setShowEmptyView(true);
        textListFragment.enableLoadMore(this,3);
    }

    @Override
    public void initViews() {
        super.initViews();
        // The RequestPage is constructed with 10. It must exist before loadEvaluations, which
        // hands it to the presenter.
        requestPage = new RequestPage(10);
        loadEvaluations();
        replaceChildFragment(R.id.fl,textListFragment);
    }

    @Override
    public void onResultChanged(BaseFragment fragment) {
        super.onResultChanged(fragment);
        if (fragment == textListFragment) {
            // Each result change from the list builds a new detail fragment through
            // createDetailFragment, so a subclass override decides which screen opens.
            appActivity.showFragment(createDetailFragment(textListFragment),true);
        }
    }
}
