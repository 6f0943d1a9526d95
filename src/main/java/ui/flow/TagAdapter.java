/*
 * Base adapter for flow-layout tags. Subclasses supply getView and may override setSelected and
 * the selection hooks, while a single change listener is told when the data or the deprecated
 * preset selection changes.
 */
package ui.flow;

import android.view.View;

import com.zhy.view.flowlayout.FlowLayout;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 标签适配器
 */
public abstract class TagAdapter<T> {

    /**
     * 标签数据
     */
    public List<T> dataList;

    @Deprecated
    public HashSet<Integer> selectedSet = new HashSet<>();
    /**
     * 数据变更监听
     */
    public OnDataChangedListener onDataChangedListener;

    public TagAdapter(List<T> mDataList) {
        dataList = mDataList;
    }

    public int getCount() {
        // A null list counts as zero tags; getItem has no such guard.
        return dataList == null ? 0 : dataList.size();
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    /**
     * The default returns false for every position; subclasses override it.
     */
    public boolean setSelected(int position, T t) {
        return false;
    }

    public T getItem(int position) {
        return dataList.get(position);
    }

    @Deprecated
    public HashSet<Integer> getPreCheckedList() {
        return selectedSet;
    }

    public void onSelected(int position, View view) {
    }

    public void onUnselected(int position, View view) {
    }

    public void setOnDataChangedListener(OnDataChangedListener listener) {
        onDataChangedListener = listener;
    }

    @Deprecated
    public void setSelectedList(Set<Integer> set) {
        // Replaces the preset selection with a copy of the given indices, and null just clears it.
        // The listener is notified either way.
        selectedSet.clear();
        if (set != null) {
            selectedSet.addAll(set);
        }
        notifyDataChanged();
    }

    public void notifyDataChanged() {
        if (onDataChangedListener != null) {
            onDataChangedListener.onChanged();
        }
    }

    /**
     * 数据变更监听
     */
    public interface OnDataChangedListener {
        /**
         * 数据变更后的回调
         */
        void onChanged();
    }
}
