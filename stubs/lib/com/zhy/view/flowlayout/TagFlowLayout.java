// Stand-in for FlowLayout (hongyang, not served): a FlowLayout of tags built by the app's ui.flow.TagAdapter, with tap selection.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

import ui.flow.TagAdapter;

public class TagFlowLayout extends FlowLayout implements TagAdapter.OnDataChangedListener {

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    private TagAdapter<?> adapter;
    /**
     * The limit starts at no limit and changes only through setMaxSelectCount, because this stub
     * reads no attributes; the hongyang TagFlowLayout also takes max_select from XML.
     */
    private int maxSelectCount = -1;
    private final Set<Integer> selected = new LinkedHashSet<>();
    private OnTagClickListener onTagClickListener;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(TagAdapter<?> adapter) {
        this.adapter = adapter;
        if (adapter != null) {
            adapter.setOnDataChangedListener(this);
        }
        selected.clear();
        rebuild(adapter);
    }

    /** 1 = single choice (a new tap moves the selection), n > 1 = at most n, 0 or less = no limit. */
    public void setMaxSelectCount(int count) {
        maxSelectCount = count;
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        onTagClickListener = listener;
    }

    @Override
    public void onChanged() {
        selected.clear();
        rebuild(adapter);
    }

    private <T> void rebuild(TagAdapter<T> tagAdapter) {
        removeAllViews();
        if (tagAdapter == null) {
            return;
        }
        Set<Integer> preChecked = tagAdapter.getPreCheckedList();
        for (int i = 0; i < tagAdapter.getCount(); i++) {
            T item = tagAdapter.getItem(i);
            final View view = tagAdapter.getView(this, i, item);
            final int position = i;
            view.setOnClickListener(v -> {
                toggle(position, v);
                if (onTagClickListener != null) {
                    onTagClickListener.onTagClick(v, position, this);
                }
            });
            // The adapter's view is added as the child itself, whereas the hongyang TagFlowLayout
            // wraps each tag in a TagView container.
            addView(view);
            if (preChecked.contains(i) || tagAdapter.setSelected(i, item)) {
                selected.add(i);
                view.setSelected(true);
                tagAdapter.onSelected(i, view);
            }
        }
    }

    private void toggle(int position, View view) {
        if (selected.contains(position)) {
            selected.remove(position);
            view.setSelected(false);
            adapter.onUnselected(position, view);
            return;
        }
        if (maxSelectCount == 1 && selected.size() == 1) {
            Iterator<Integer> it = selected.iterator();
            int previous = it.next();
            it.remove();
            View previousView = getChildAt(previous);
            previousView.setSelected(false);
            adapter.onUnselected(previous, previousView);
        } else if (maxSelectCount > 0 && selected.size() >= maxSelectCount) {
            return;
        }
        selected.add(position);
        view.setSelected(true);
        adapter.onSelected(position, view);
    }
}
