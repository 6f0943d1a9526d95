/*
 * Connects an AdvertFragment to its inflated layout. The constructor finds the carousel by id,
 * stores it in the fragment's field and routes clicks on it to onBannerAdvertClicked. unbind
 * undoes both steps.
 */
package com.calmeren.school.ui.utils.fragment;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.youth.banner.Banner;
import com.calmeren.school.R;

public class AdvertFragment_ViewBinding implements Unbinder {
  public AdvertFragment target;

  public View viewBannerAdvert;

  @UiThread
  public AdvertFragment_ViewBinding(final AdvertFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent from the source view; the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.banner_advert, "field 'bannerAdvert' and method 'onBannerAdvertClicked'");
    target.bannerAdvert = Utils.castView(view, R.id.banner_advert, "field 'bannerAdvert'", Banner.class);
    viewBannerAdvert = view;
    // The debouncing listener ignores clicks that follow too closely on one already handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBannerAdvertClicked();
      }
    });
  }

  @Override
  public void unbind() {
    AdvertFragment target = this.target;
    // A second unbind fails at once, before the listener or fields are touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bannerAdvert = null;

    viewBannerAdvert.setOnClickListener(null);
    viewBannerAdvert = null;
  }
}
