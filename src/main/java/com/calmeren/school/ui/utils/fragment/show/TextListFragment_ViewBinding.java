/*
 * Looks up the frame layout and the recycler view for TextListFragment, failing if either is
 * absent or of another type, and clears both references on unbind. Both must be bound before
 * initViews, which uses fl and recyclerView.
 */
package com.calmeren.school.ui.utils.fragment.show;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeren.school.R;

public class TextListFragment_ViewBinding implements Unbinder {
    public TextListFragment target;

    public TextListFragment_ViewBinding(TextListFragment target, View source) {
        this.target = target;

        target.fl = Utils.findRequiredViewAsType(source, R.id.fl, "field 'fl'", FrameLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        TextListFragment target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.fl = null;
        target.recyclerView = null;
    }
}
