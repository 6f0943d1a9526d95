/*
 * Binds MainActivity's bottom bar from the inflated view and clears it on unbind. The activity
 * reference marks whether bindings are still live, so a second unbind throws.
 */
package com.calmeren.school.ui.main;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.roughike.bottombar.BottomBar;
import com.calmeren.school.R;

public class MainActivity_ViewBinding implements Unbinder {
    public MainActivity activity;

    public MainActivity_ViewBinding(MainActivity activity, View view) {
        this.activity = activity;
        // Throws if the id is missing or the view is not a BottomBar, naming the field in the
        // message.
        activity.bottomBarMain = Utils.findRequiredViewAsType(view, R.id.bottom_bar_main, "field 'bottomBarMain'", BottomBar.class);
    }

    @Override
    public void unbind() {
        MainActivity activityValue = this.activity;

        if (activityValue == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.activity = null;
        activityValue.bottomBarMain = null;
    }

}
