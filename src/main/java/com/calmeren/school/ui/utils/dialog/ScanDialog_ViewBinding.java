/*
 * Binds ivScan from the inflated view by id iv_scan, with findRequiredViewAsType failing when the
 * view is missing or not an ImageView. unbind clears the field once; a second call throws
 * IllegalStateException.
 */
package com.calmeren.school.ui.utils.dialog;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeren.school.R;

public class ScanDialog_ViewBinding implements Unbinder {
    public ScanDialog target;

    public ScanDialog_ViewBinding(ScanDialog target, View source) {
        this.target = target;

        target.ivScan = Utils.findRequiredViewAsType(source, R.id.iv_scan, "field 'ivScan'", ImageView.class);
    }

    @Override
    public void unbind() {
        ScanDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivScan = null;
    }
}
