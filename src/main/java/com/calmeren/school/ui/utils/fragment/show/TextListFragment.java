/*
 * Hosts a RecyclerView of TextBean items backed by a TextItemAdapter, and reports item clicks
 * through the FragmentStackViewModel of storeOwner with the clicked item in selectionState. The
 * adapter must be built with createAdapter or initAdapter before initViews and before the list
 * methods, which dereference it. Each data change re-evaluates the optional empty view, and
 * handlePage merges a server page into the list and drives load-more. The layout manager is
 * attached in onStart and detached in onStop.
 */
package com.calmeren.school.ui.utils.fragment.show;

import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calmeren.school.R;
import com.calmeren.school.entity.bean.Text;
import com.calmeren.school.entity.bean.TextBean;
import com.calmeren.school.entity.server.Page;
import com.calmeren.school.entity.server.RequestPage;
import com.calmeren.school.presenter.local.TouchFeedbackPresenter;
import com.calmeren.school.ui.utils.fragment.BaseFragment;

import ui.adapter.TextItemAdapter;
import i.v.a.viewmodel.FragmentStackViewModel;
import app.ui.SpacingDecoration;
import app.net.ValueBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;

import java.util.List;

@Route(path = "/school/fragment/utils/textList")
public class TextListFragment
        extends BaseFragment
        implements OnItemClickListener {

    public TextItemAdapter adapter;

    /**
     * Filled on each item click: first and second both hold the position, and value holds the
     * item.
     */
    public ValueBox selectionState;

    @BindView(R.id.recycler)
    public RecyclerView recyclerView;
    /**
     * Defaults to a LinearLayoutManager in initDialogs when none was set beforehand.
     */
    public RecyclerView.LayoutManager layoutManager;
    public TouchFeedbackPresenter touchFeedbackPresenter = new TouchFeedbackPresenter();

    // 这个是空的视图
    public View emptyView;
    // 是否显示这个空的视图
    public boolean showEmptyView = false;

    @BindView(R.id.fl)
    public FrameLayout fl;

    public void addItem(int index, TextBean model) {
        // An index past the end appends: with 3 items, index 10 becomes 3. Negative indexes are
        // not clamped.
        index = index > getData().size() ? getData().size() : index;
        adapter.addData(index, model);
        updateEmptyView();
    }

    public void addItems(int index, List<? extends TextBean> list) {
        // An empty list returns early and leaves the empty view as it was.
        if (list.size() <= 0) {
            return;
        }
        index = index > adapter.getData().size() ? adapter.getData().size() : index;
        adapter.addData(index, list);
        updateEmptyView();
    }

    public List<? extends TextBean> getData() {
        return adapter.getData();
    }

    public TextItemAdapter getAdapter() {
        return adapter;
    }

    /**
     * Only the first call has effect; later calls keep the existing adapter and its list. The
     * color index is reset so item colors start over, and load-more stays off until
     * enableLoadMore.
     */
    public void createAdapter(int layoutId, List<? extends TextBean> list) {
        if (adapter != null) {
            return;
        }

        Text.ColorGenerator.colorIndex = 0;
        adapter = new TextItemAdapter(layoutId, list);
        adapter.setOnItemClickListener(this);
        adapter.getLoadMoreModule().setEnableLoadMore(false);
    }

    public void initAdapter(List<? extends TextBean> list) {
        createAdapter(R.layout.item_text, list);
    }

    public void setItem(int index, TextBean model) {
        // Indexes at or past the end are ignored instead of throwing.
        if (index >= getData().size()) {
            return;
        }
        adapter.setData(index, model);
        updateEmptyView();
    }

    public void updateItem(TextBean model) {
        // Matching uses equals, so the first equal item is the one replaced.
        int index = getData().indexOf(model);
        if (index < 0) {
            return;
        }

        setItem(index, model);
    }

    public void updateEmptyView() {
        // When enabled, any old empty view is removed first so at most one is kept, and a new one
        // is made only when the list is empty.
        if (!showEmptyView) {
            return;
        }

        if (emptyView != null) {
            fl.removeView(emptyView);
            emptyView = null;
        }

        if (getData().size() <= 0) {
            emptyView = createEmptyView(fl);
        }
    }

    public void replaceData(List<? extends TextBean> list) {
        // The color index is reset so the new list gets colors from the start, as in
        // createAdapter.
        Text.ColorGenerator.colorIndex = 0;
        adapter.setList(null);
        adapter.setList(list);
        updateEmptyView();
    }

    public TextBean removeItem(TextBean model) {
        if (model == null) {
            return null;
        }

        // Returns the argument whether or not it was in the list; only null input yields null.
        adapter.remove(model);
        updateEmptyView();

        return model;
    }


    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public void setShowEmptyView(boolean showEmptyView) {
        this.showEmptyView = showEmptyView;
    }

    /**
     * loadMorePosition is handed to setPreLoadNumber.
     */
    public BaseLoadMoreModule enableLoadMore(OnLoadMoreListener loadMore, int loadMorePosition) {
        BaseLoadMoreModule baseLoadMore = adapter.getLoadMoreModule();
        baseLoadMore.setEnableLoadMore(true);
        baseLoadMore.setPreLoadNumber(loadMorePosition);
        baseLoadMore.setOnLoadMoreListener(loadMore);
        return baseLoadMore;
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int pos) {
        touchFeedbackPresenter.flashBackground(view);

        selectionState.first = pos;
        selectionState.second = pos;
        selectionState.value = getData().get(pos);
        // Publishes this fragment, so the observer reads selectionState for the clicked item.
        FragmentStackViewModel.obtain(storeOwner).setValue(this);
    }

    /**
     * 处理页面
     *
     * @param requestPage 分页请求
     * @param page        分页
     * @return page
     */
    public <T> Page<T> handlePage(RequestPage requestPage, Page<T> page) {
        List<T> list = page.getPageItems();
        // Page 1 replaces the list; any other page is appended at the end. The raw casts let a
        // Page of any T reach the TextBean-typed methods.
        if (page.getCurrentPage() != 1) {
            addItems(adapter.getData().size(), (List) list);
        } else {
            replaceData((List) list);
        }

        // When the current page is the last one or beyond, load-more ends: with 3 total pages,
        // page 3 ends it, while page 2 marks it complete so another load may follow.
        if (page.getTotalPages() <= page.getCurrentPage()) {
            adapter.getLoadMoreModule().loadMoreEnd();
        } else {
            adapter.getLoadMoreModule().loadMoreComplete();
        }

        // Advances the request so the next load-more call asks for the following page.
        requestPage.currentPage = page.getNextPage();
        return page;
    }

    @Override
    public void onStart() {
        super.onStart();
        recyclerView.setLayoutManager(layoutManager);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Detaching here lets the same layoutManager instance be set again on the next onStart,
        // since a RecyclerView LayoutManager can be attached to only one RecyclerView at a time.
        recyclerView.setLayoutManager(null);
    }

    @Override
    public void initDialogs() {
        super.initDialogs();
        // A new ValueBox on each call drops any earlier selection.
        selectionState = new ValueBox();

        if (layoutManager == null) {
            layoutManager = new LinearLayoutManager(getContext());
        }
    }

    @Override
    public void initViews() {
        super.initViews();
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(
                new SpacingDecoration(new Rect(0, 0, 0, 7))
        );
        // Shows the empty view at once if the adapter started empty.
        updateEmptyView();
    }

    public void refresh() {
        adapter.notifyDataSetChanged();
        updateEmptyView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.only_recycler_view;
    }
}
