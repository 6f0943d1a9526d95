/*
 * Binds WarnLocationFragment's views in the same form as Butterknife output. The constructor looks
 * up the map view and confirm button in the source view, stores them on the target, and attaches a
 * debouncing click listener that calls onBtnConfirmReadClicked. unbind clears those fields and the
 * listener, and throws if called a second time.
 */
package com.calmeren.school.ui.app.fragment.warn;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.calmeren.school.R;

public class WarnLocationFragment_ViewBinding implements Unbinder {
	/**
	 * Nulled by unbind; that null is how a repeat unbind is detected.
	 */
	public WarnLocationFragment target;

	/**
	 * Kept only so unbind can remove its click listener.
	 */
	public View confirmReadView;

	public WarnLocationFragment_ViewBinding(final WarnLocationFragment target, View source) {
		this.target = target;

		View view;
		// The description strings are Butterknife's error text if a required view is missing.
		target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", MapView.class);
		view = Utils.findRequiredView(source, R.id.btn_confirm_read, "field 'btnConfirmRead' and method 'onBtnConfirmReadClicked'");
		target.btnConfirmRead = Utils.castView(view, R.id.btn_confirm_read, "field 'btnConfirmRead'", Button.class);
		confirmReadView = view;
		// DebouncingOnClickListener drops rapid repeat clicks, so one burst sends a single read
		// request.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onBtnConfirmReadClicked();
			}
		});
	}

	@Override
	public void unbind() {
		WarnLocationFragment target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mapView = null;
		target.btnConfirmRead = null;

		// Removing the listener stops later clicks from reaching the fragment after the fields
		// have been cleared.
		confirmReadView.setOnClickListener(null);
		confirmReadView = null;
	}
}
