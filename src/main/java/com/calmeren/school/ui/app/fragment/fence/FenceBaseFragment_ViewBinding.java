package com.calmeren.school.ui.app.fragment.fence;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.calmeren.school.R;

/**
 * Binds the map of every fence page; the fence lists use it as it is, InsertFenceFragment's
 * binding extends it. unbind may run only once per binding.
 */
public class FenceBaseFragment_ViewBinding implements Unbinder {
    public FenceBaseFragment target;

    public FenceBaseFragment_ViewBinding(FenceBaseFragment target, View source) {
        this.target = target;
        target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", MapView.class);
    }

    @Override
    public void unbind() {
        FenceBaseFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mapView = null;
    }
}
