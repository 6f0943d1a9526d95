/*
 * Connects CollectFaceReadyActivity's views from a root view. It looks up the start button and
 * greeting text and casts them into the activity's fields, and it sends start-button clicks to
 * onViewClicked through a debouncing listener. unbind reverses all of this.
 */
package com.calmeren.school.ui.face;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmeren.school.R;

/**
 * CollectFaceReadyActivity 视图绑定
 */
public class CollectFaceReadyActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, so a second unbind finds null and throws.
     */
    public CollectFaceReadyActivity target;

    public View startGatherView;

    public CollectFaceReadyActivity_ViewBinding(final CollectFaceReadyActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the given description if the id is absent from source, so
        // the layout must contain both ids.
        view = Utils.findRequiredView(source, R.id.but_start_gather, "field 'butStartGather' and method 'onViewClicked'");
        target.butStartGather = Utils.castView(view, R.id.but_start_gather, "field 'butStartGather'", Button.class);
        startGatherView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.homeGreetSdkTxt = Utils.findRequiredViewAsType(source, R.id.home_greet_sdk_txt, "field 'homeGreetSdkTxt'", TextView.class);
    }

    @Override
    public void unbind() {
        CollectFaceReadyActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.butStartGather = null;
        target.homeGreetSdkTxt = null;

        // Removing the listener drops the anonymous listener's captured reference to the activity.
        startGatherView.setOnClickListener(null);
        startGatherView = null;
    }
}
