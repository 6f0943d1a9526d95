/*
 * ArrayAdapter that hands out one lazily created ItemFilter. Its filtering step returns the whole
 * current items list whatever the query is. Its publish step then adopts that list and refreshes
 * the views, or invalidates them when the list is empty.
 */
package ui.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Filter;

import java.util.List;

/**
 * 可过滤的适配器
 */
public class FilterableAdapter<T> extends ArrayAdapter {

    /**
     * 过滤器
     */
    public ItemFilter filter;
    /**
     * 过滤后的列表
     */
    public List items;

    public FilterableAdapter(Context context, int resource, List items) {
        super(context, resource, items);
        this.items = items;
    }

    @Override
    public Filter getFilter() {
        // Created once, on the first request, and reused for every later filter call.
        if (filter == null) {
            filter = new ItemFilter();
        }
        return filter;
    }

    public class ItemFilter extends Filter {
        @Override
        public FilterResults performFiltering(CharSequence charSequence) {
            FilterResults result = new Filter.FilterResults();
            result.values = items;
            result.count = items.size();
            return result;
        }

        @Override
        public void publishResults(CharSequence charSequence, FilterResults results) {
            if (results.count > 0) {
                items = (List<T>) results.values;
                notifyDataSetChanged();
            } else {
                // An empty result invalidates the adapter and leaves items unchanged.
                notifyDataSetInvalidated();
            }
        }
    }
}
