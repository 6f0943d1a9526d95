/*
 * Binds LocationFragment's map view and five text views, and hooks four of the texts to their
 * click handlers through debouncing listeners. Each clickable view is also kept in a field here,
 * so unbind can detach its listener after clearing the fragment's fields. The fragment reference
 * marks whether bindings are live: unbind clears it first and throws if it is already null.
 */
package com.calmeren.school.ui.main.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.calmeren.school.R;

public class LocationFragment_ViewBinding implements Unbinder {
    public LocationFragment fragment;
    public View tvLocationView;
    public View tvTrajectoryView;
    public View tvFenceView;
    public View tvModeView;

    public LocationFragment_ViewBinding(final LocationFragment locationFragment, View view) {
        this.fragment = locationFragment;
        // Throws with the quoted description if the id is missing or the view is not a MapView.
        locationFragment.mapView = Utils.findRequiredViewAsType(view, R.id.map_view, "field 'mapView'", MapView.class);
        // Each clickable view is looked up once and used for both the field and the listener; the
        // description names both for the error message.
        View tvLocation = Utils.findRequiredView(view, R.id.tv_location, "field 'tvLocation' and method 'onTvLocationClicked'");

        locationFragment.tvLocation = Utils.castView(tvLocation, R.id.tv_location, "field 'tvLocation'", TextView.class);
        this.tvLocationView = tvLocation;

        // Location text: asks for the latest position again.
        tvLocation.setOnClickListener(new DebouncingOnClickListener() {


            @Override
            public void doClick(View view) {
                locationFragment.onTvLocationClicked();
            }
        });
        View tvTrajectory = Utils.findRequiredView(view, R.id.tv_trajectory, "field 'tvTrajectory' and method 'onTvTrajectoryClicked'");

        locationFragment.tvTrajectory = Utils.castView(tvTrajectory, R.id.tv_trajectory, "field 'tvTrajectory'", TextView.class);
        this.tvTrajectoryView = tvTrajectory;

        // Trajectory text: opens the time-frame picker.
        tvTrajectory.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view) {
                locationFragment.onTvTrajectoryClicked();
            }
        });

        View tvFence = Utils.findRequiredView(view, R.id.tv_fence, "field 'tvFence' and method 'onTvFenceClicked'");

        locationFragment.tvFence = Utils.castView(tvFence, R.id.tv_fence, "field 'tvFence'", TextView.class);
        this.tvFenceView = tvFence;

        // Fence text: opens the fence settings screen.
        tvFence.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view) {
                locationFragment.onTvFenceClicked();
            }
        });

        // The separator has no click handler, so only its field is bound.
        locationFragment.tvSeparatorMode = Utils.findRequiredViewAsType(view, R.id.tv_separator_mode, "field 'tvSeparatorMode'", TextView.class);

        View tvMode = Utils.findRequiredView(view, R.id.tv_mode, "field 'tvMode' and method 'onTvModeClicked'");
        locationFragment.tvMode = Utils.castView(tvMode, R.id.tv_mode, "field 'tvMode'", TextView.class);

        this.tvModeView = tvMode;
        // Mode text: opens the device mode dialog.
        tvMode.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view) {
                locationFragment.onTvModeClicked();
            }
        });
    }

    @Override
    public void unbind() {
        LocationFragment locationFragmentValue = this.fragment;

        if (locationFragmentValue == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // The fragment's fields are cleared before the listeners are detached; the clickable views
        // stay reachable because they are held here, not read back from the fragment.
        this.fragment = null;
        locationFragmentValue.mapView = null;
        locationFragmentValue.tvLocation = null;
        locationFragmentValue.tvTrajectory = null;
        locationFragmentValue.tvFence = null;
        locationFragmentValue.tvSeparatorMode = null;
        locationFragmentValue.tvMode = null;
        this.tvLocationView.setOnClickListener(null);
        this.tvLocationView = null;
        this.tvTrajectoryView.setOnClickListener(null);
        this.tvTrajectoryView = null;
        this.tvFenceView.setOnClickListener(null);
        this.tvFenceView = null;
        this.tvModeView.setOnClickListener(null);
        this.tvModeView = null;
    }
}
