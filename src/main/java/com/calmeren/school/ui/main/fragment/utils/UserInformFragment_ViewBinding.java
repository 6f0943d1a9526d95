/*
 * Butter Knife binding for UserInformFragment: it finds the avatar, name and phone views, stores
 * them in the fragment, and routes clicks on each one to the matching fragment method. The raw
 * views are also kept in fields of their own. That lets unbind remove the click listeners after
 * clearing the fragment's references.
 */
package com.calmeren.school.ui.main.fragment.utils;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.idl.face.platform.ui.widget.CircleImageView;
import com.calmeren.school.R;

public class UserInformFragment_ViewBinding implements Unbinder {
  public UserInformFragment target;

  public View imgIconView;

  public View tvNameView;

  public View tvPhoneNumberView;

  public UserInformFragment_ViewBinding(final UserInformFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent and castView then checks the type, so one lookup
    // serves as both the field and the click source.
    view = Utils.findRequiredView(source, R.id.img_icon, "field 'imgIcon' and method 'onImgIconClicked'");
    target.imgIcon = Utils.castView(view, R.id.img_icon, "field 'imgIcon'", CircleImageView.class);
    imgIconView = view;
    // The debouncing listener drops a repeat click that arrives before the first one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImgIconClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'onTvNameClicked'");
    target.tvName = Utils.castView(view, R.id.tv_name, "field 'tvName'", TextView.class);
    tvNameView = view;
    // Because of the debouncing, a quick double tap on the name runs onTvNameClicked once and so
    // opens one dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvNameClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_phone_number, "field 'tvPhoneNumber' and method 'onTvPhoneNumberClicked'");
    target.tvPhoneNumber = Utils.castView(view, R.id.tv_phone_number, "field 'tvPhoneNumber'", TextView.class);
    tvPhoneNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvPhoneNumberClicked();
      }
    });
  }

  @Override
  public void unbind() {
    UserInformFragment target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgIcon = null;
    target.tvName = null;
    target.tvPhoneNumber = null;

    // Each anonymous listener captures the fragment, so removing it stops the views from holding
    // the fragment after unbind.
    imgIconView.setOnClickListener(null);
    imgIconView = null;
    tvNameView.setOnClickListener(null);
    tvNameView = null;
    tvPhoneNumberView.setOnClickListener(null);
    tvPhoneNumberView = null;
  }
}
