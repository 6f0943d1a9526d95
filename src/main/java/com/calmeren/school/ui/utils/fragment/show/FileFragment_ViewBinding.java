/*
 * Wires a FileFragment to its inflated view: the constructor finds the required refresh TextView,
 * stores it on the fragment and sends its debounced clicks to onTvRefreshClicked. The view is kept
 * so that unbind can detach the listener later.
 */
package com.calmeren.school.ui.utils.fragment.show;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmeren.school.R;

public class FileFragment_ViewBinding implements Unbinder {
  public FileFragment target;

  public View viewTvRefresh;

  public FileFragment_ViewBinding(final FileFragment target, View source) {
    this.target = target;

    View view;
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
    FileFragment target = this.target;
    // Unbinding works once: the first call nulls target, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRefresh = null;

    viewTvRefresh.setOnClickListener(null);
    viewTvRefresh = null;
  }
}
