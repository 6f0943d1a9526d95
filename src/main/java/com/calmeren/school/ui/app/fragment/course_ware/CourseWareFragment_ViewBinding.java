/*
 * Binds CourseWareFragment's search field and search button from a layout root. Clicks on the
 * button reach onTvSearchClicked through a debouncing listener. unbind nulls those fields and
 * detaches the listener. It may run only once, because a second call throws.
 */
package com.calmeren.school.ui.app.fragment.course_ware;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmeren.school.R;
import com.calmeren.school.ui.utils.DrawableTextView;

public class CourseWareFragment_ViewBinding implements Unbinder {
  public CourseWareFragment fragment;

  public View tvSearchView;

  public CourseWareFragment_ViewBinding(final CourseWareFragment fragment, View source) {
    this.fragment = fragment;

    fragment.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onTvSearchClicked'");
    fragment.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", DrawableTextView.class);
    // Kept so that unbind can remove the click listener even after the fragment's own field is
    // cleared.
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        fragment.onTvSearchClicked();
      }
    });
  }

  @Override
  public void unbind() {
    CourseWareFragment fragment = this.fragment;
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    fragment.etSearch = null;
    fragment.tvSearch = null;

    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
  }
}
