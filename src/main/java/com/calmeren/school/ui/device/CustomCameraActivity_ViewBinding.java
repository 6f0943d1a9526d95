/*
 * Binds CustomCameraActivity's surface and two buttons from its layout and forwards button clicks
 * to its handlers. The constructor resolves each required view by id with a type check, and unbind
 * clears them, working once per binding. The surface has no click handler, so only the two button
 * views are kept for listener removal.
 */
package com.calmeren.school.ui.device;

import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmeren.school.R;

public class CustomCameraActivity_ViewBinding implements Unbinder {
  public CustomCameraActivity target;

  public View btnCancelView;
  public View btnPhotographView;

  public CustomCameraActivity_ViewBinding(CustomCameraActivity target, View source) {
    this.target = target;

    View view;
    target.sfCamera = Utils.findRequiredViewAsType(source, R.id.sf_camera, "field 'sfCamera'", SurfaceView.class);
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onBtnCancelClicked'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    btnCancelView = view;
    // The debounced listener calls onBtnCancelClicked, which finishes the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnCancelClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_photograph, "field 'btnPhotograph' and method 'onBtnPhotographClicked'");
    target.btnPhotograph = Utils.castView(view, R.id.btn_photograph, "field 'btnPhotograph'", ImageButton.class);
    btnPhotographView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnPhotographClicked();
      }
    });
  }

  @Override
  public void unbind() {
    CustomCameraActivity target = this.target;
    // The target field doubles as the bound flag, so a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sfCamera = null;
    target.btnCancel = null;
    target.btnPhotograph = null;

    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnPhotographView.setOnClickListener(null);
    btnPhotographView = null;
  }
}
