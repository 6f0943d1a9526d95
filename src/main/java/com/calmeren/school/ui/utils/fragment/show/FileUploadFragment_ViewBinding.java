/*
 * Binds FileUploadFragment's add and refresh TextViews from the inflated view and sends debounced
 * clicks to the fragment's two handlers. Each view is kept so unbind can clear its click listener.
 * unbind nulls the fragment's fields, and a second call throws because target is already null.
 */
package com.calmeren.school.ui.utils.fragment.show;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmeren.school.R;

public class FileUploadFragment_ViewBinding implements Unbinder {
  public FileUploadFragment target;

  public View viewTvAdd;

  public View viewTvRefresh;

  public FileUploadFragment_ViewBinding(final FileUploadFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onTvAddClicked'");
    target.tvAdd = Utils.castView(view, R.id.tv_add, "field 'tvAdd'", TextView.class);
    viewTvAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTvAddClicked();
      }
    });
    // The local is reused for the refresh view; viewTvAdd already holds the add view, which unbind
    // needs in order to detach its listener.
    view = Utils.findRequiredView(source, R.id.tv_refresh, "field 'tvRefresh' and method 'onTvRefreshClicked'");
    target.tvRefresh = Utils.castView(view, R.id.tv_refresh, "field 'tvRefresh'", TextView.class);
    viewTvRefresh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTvRefreshClicked();
      }
    });
  }

  @Override
  public void unbind() {
    FileUploadFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAdd = null;
    target.tvRefresh = null;

    viewTvAdd.setOnClickListener(null);
    viewTvAdd = null;
    viewTvRefresh.setOnClickListener(null);
    viewTvRefresh = null;
  }
}
