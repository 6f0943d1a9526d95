/*
 * Binds tabCourse and vpDetails from the inflated view by id, each lookup failing when the view is
 * missing or of the wrong type. unbind clears the stored target first, so a second call throws
 * IllegalStateException, then nulls both fields.
 */
package com.calmeren.school.ui.utils.dialog;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.calmeren.school.R;

public class TabDialog_ViewBinding implements Unbinder {
    public TabDialog target;

    public TabDialog_ViewBinding(TabDialog target, View source) {
        this.target = target;

        target.tabCourse = Utils.findRequiredViewAsType(source, R.id.tab_course, "field 'tabCourse'", SlidingTabLayout.class);
        target.vpDetails = Utils.findRequiredViewAsType(source, R.id.vp_details, "field 'vpDetails'", ViewPager.class);
    }

    @Override
    public void unbind() {
        TabDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabCourse = null;
        target.vpDetails = null;
    }
}
