/*
 * Shows a list of strings as tags in a TagFlowLayout and reports tag clicks to a host fragment.
 * initViews wires the layout to a lazily built adapter whose onSelected and onUnselected keep
 * selectedPositions in step with the view and restyle each tag. A click sets state and
 * clickedPosition, then publishes hostFragment through the FragmentStackViewModel of storeOwner,
 * so the host reads those fields. When selectEnabled is false, selection changes are accepted only
 * while preselectedPositions still holds entries; otherwise a hint is shown.
 */
package com.calmeren.school.ui.utils.fragment.show;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.calmeren.school.R;
import com.calmeren.school.ui.utils.fragment.BaseFragment;

import i.v.a.viewmodel.FragmentStackViewModel;

import ui.flow.TagAdapter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

@Route(path = "/school/fragment/utils/tag")
public class TagFragment extends BaseFragment {

    /**
     * Built once by getTagAdapter and reused; setPreselectedPositions and initViews both call
     * methods on it directly.
     */
    public TagAdapter<String> adapter;

    /**
     * Position of the last click that passed the selectEnabled check; the host reads it after it
     * is notified.
     */
    public int clickedPosition;

    @BindView(R.id.tag_flow_layout)
    public TagFlowLayout tagFlowLayout;

    /**
     * 标签数据
     */
    public List<String> tags = new ArrayList<>();

    /**
     * 需要默认选中的标签位置
     */
    public List<Integer> preselectedPositions = new ArrayList<>();

    /**
     * 能否选中标签
     */
    public boolean selectEnabled = true;

    /**
     * 最大选择数量
     */
    public int maxSelectCount = -1;

    /**
     * 已选择的标签位置
     */
    public List<Integer> selectedPositions = new ArrayList<>();

    /**
     * Always returns true. With selection disabled it returns at once, so state, clickedPosition
     * and the host notification are left unchanged. Otherwise state is "select" if the position is
     * in selectedPositions when the listener runs, and "unselected" if it is not.
     */
    private boolean onTagClick(View view, int position, FlowLayout parent) {
        if (!selectEnabled) {
            return true;
        }
        if (selectedPositions.indexOf(position) == -1) {
            state = "unselected";
        } else {
            state = "select";
        }
        clickedPosition = position;
        FragmentStackViewModel.obtain(storeOwner).setValue(hostFragment);
        return true;
    }

    /**
     * The inflater is taken from activity on the first call only; later calls return the cached
     * adapter built over the same tags list.
     */
    public final TagAdapter<String> getTagAdapter() {
        if (adapter != null) {
            return adapter;
        }

        LayoutInflater layoutInflater = LayoutInflater.from(activity);

        return adapter = new TagAdapter<String>(tags) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView textView = (TextView) layoutInflater.inflate(R.layout.item_tag, parent, false);
                textView.setText(s);
                return textView;
            }

            @Override
            public void onSelected(int position, View view) {
                // With selection disabled, only preselected positions get through. Once the
                // position equal to the list's last element is selected, the list is set to null,
                // so any later selection shows the hint and leaves selectedPositions and styling
                // unchanged.
                if (!selectEnabled) {
                    if (
                            preselectedPositions == null
                                    || preselectedPositions.size() <= 0
                    ) {
                        showHint(getString(R.string.hint_error_revise));
                        return;
                    } else if (preselectedPositions.get(preselectedPositions.size() - 1) == position) {
                        preselectedPositions = null;
                    }
                }

                selectedPositions.add(position);
                super.onSelected(position, view);
                TextView textView = (TextView) view;
                textView.setTextColor(getResources().getColor(R.color.color_zx_green));
                textView.setBackgroundResource(R.drawable.bg_select);
            }

            @Override
            public void onUnselected(int position, View view) {
                // Unselection is blocked only when the preselected list is null or empty; unlike
                // onSelected it never clears the list.
                if (!selectEnabled) {
                    if (
                            preselectedPositions == null
                                    || preselectedPositions.size() <= 0
                    ) {
                        showHint(getString(R.string.hint_error_revise));
                        return;
                    }
                }

                // The cast makes this remove by value, not by index: with [3, 0] and position 0 it
                // leaves [3], whereas remove(int) would leave [0].
                selectedPositions.remove((Integer) position);
                super.onUnselected(position, view);
                TextView textView = (TextView) view;
                textView.setTextColor(getResources().getColor(R.color.color_gray));
                textView.setBackgroundResource(R.drawable.bg_unselected);
            }
        };
    }

    public final TagFlowLayout.OnTagClickListener getTagClickListener() {
        return (view, position, parent) -> onTagClick(view, position, parent);
    }

    /**
     * 设置默认选中的标签{@link #tags}的位置
     */
    public void setPreselectedPositions(List<Integer> preselectedPositions) {
        // Null is stored as an empty list; with selection disabled, an empty list makes onSelected
        // and onUnselected show the hint.
        if (preselectedPositions == null) {
            preselectedPositions = new ArrayList<>();
        }
        this.preselectedPositions = preselectedPositions;
        // Before the fragment is visible only the list is kept and initViews applies it later. The
        // HashSet drops duplicate positions.
        if (!isVisible()) {
            return;
        }
        adapter.setSelectedList(new HashSet<>(preselectedPositions));
    }

    @Override
    public void initViews() {
        super.initViews();
        tagFlowLayout.setMaxSelectCount(maxSelectCount);
        tagFlowLayout.setAdapter(getTagAdapter());
        tagFlowLayout.setOnTagClickListener(getTagClickListener());

        // 设置标签默认选择
        if (preselectedPositions != null) {
            // The list is null only after the last preselected tag was selected with selection
            // disabled, in which case nothing is reapplied.
            adapter.setSelectedList(new HashSet<>(preselectedPositions));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tag;
    }
}
